/*
 * Reorders each line of text for right-to-left display. reverseStringLeftToRighthelp walks every
 * line char by char and splits it into alternating runs that it classes as Arabic or non-Arabic.
 * It inserts each finished run at the front of the line, so the run order is reversed. Arabic runs
 * are also reversed char by char through reverseSubStringLeftToRight, whose helpers reverseDigits
 * and reverseDigitsBeforeDot then restore numeric sequences; non-Arabic runs keep their order. All
 * members are static and keep no state between calls.
 */
package Utilities;

import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ReverseStringARLTRTotal {

	/**
	 * Returns true for 8205, for the range 1523 to 1618, for the listed single codes and for three
	 * ranges between 168 and 253; every other char gives false.
	 */
	private static boolean IsArabicLetter(char ch) {
		int chLetter = ch;
		if (chLetter == 8205)  return true;
		if (chLetter >= 1523 && chLetter <= 1618)  return true;
		
		if (chLetter == 153  || chLetter == 154
				|| chLetter == 157 || chLetter == 158
				|| chLetter == 161 || chLetter == 162
				|| chLetter == 165 || chLetter == 159
				|| chLetter == 8204|| chLetter == 8206
				|| chLetter == 1726|| chLetter == 1613
				|| chLetter == 251 || chLetter == 1722
		)
			return true;
		
		if (chLetter >= 168 && chLetter <= 191)  return true;
		if (chLetter >= 193 && chLetter <= 218)  return true;
		if (chLetter >= 223 && chLetter <= 253)  return true;
		return false;

	}

	/**
	 * Accepts the ASCII digits and the letters 'A' to 'Z' and 'a' to 'z'.
	 */
	private static boolean IsEnglishLetter(char chLetter) {
		if (chLetter >= 48 && chLetter <= 57)
			return true;
		if (chLetter >= 65 && chLetter <= 90)
			return true;
		if (chLetter >= 97 && chLetter <= 122)
			return true;
	return false;
	}
	   private static boolean IsNewLine(char chLetter) { if(chLetter=='\n') return true;  return false; }
	   /**
	    * ESC (27), '|' and '<' are rejected before the range tests, which matters for '<' because
	    * it lies inside 58 to 64; space is not neutral because the first range starts above 32,
	    * while tab is listed explicitly.
	    */
	   private static boolean IsNeutralLetter(char chLetter) {
		   if (chLetter == 27 || chLetter == 124 || chLetter == 60)
		   return false;
		   if (chLetter == 163 || chLetter == 192 || chLetter == 164 || chLetter == 172 || chLetter == 187 || chLetter == 9 )
		   return true;
		   if (chLetter > 32 && chLetter <= 58)
		   return true;
		   if (chLetter >= 58 && chLetter <= 64)
		   return true;
		   if (chLetter >= 91 && chLetter <= 96)
		   return true;
		   if (chLetter >= 123 && chLetter <= 126)
		   return true;
		   if (chLetter >= 128 && chLetter <= 152)
		   return true;
		   if (chLetter >= 219 && chLetter <= 222)
		   return true;
		   return false;
		   
	   }
	 /**
	  * StringTokenizer skips empty tokens, so every line has at least one char and charAt(0) is
	  * safe; processed lines are appended back to back with no '\n' between them. Example, with A
	  * and B any chars at or above 128: "AB xy" gives "xy BA", since the space stays in the Arabic
	  * run, 'x' flushes that run reversed as " BA", and the final "xy" is inserted in front of it.
	  */
	 public static String reverseStringLeftToRighthelp(String str) {
			
			// mask the escape sequence while the lines are processed
			str = str.replace("\u001B3<", "\u001B|N");
			StringBuffer sb = new StringBuffer();
			StringTokenizer st = new StringTokenizer(str, "\n");
			while (st.hasMoreElements()) {
				StringBuffer newLine = new StringBuffer();
				String line = st.nextToken();
				// Starting as true means a line whose first char is non-Arabic first flushes an
				// empty Arabic run, which inserts nothing.
				boolean arabic = true; // if the first letter is arabic...
				StringBuffer sentence = new StringBuffer();
				boolean startsWithSeparator = false;
				// startsWithSeparator marks a line starting with space, '!' or one of ':' to '>',
				// and selects which of the two punctuation branches below applies.
				if(((line.charAt(0) >= 32) && (line.charAt(0) < 34)) || ((line.charAt(0) >= 58) && (line.charAt(0) < 63)))
					startsWithSeparator = true;
				else
					startsWithSeparator = false;
				for (int i = 0; i < line.length(); i++) {
					int charbefore = 0;
					if(i>0)
						charbefore = line.charAt(i - 1);
					// Chars at or above 128, digits '0' to '8', and neutral chars not preceded by
					// a char in 16..31 belong to an Arabic run. At i == 0, charbefore is 0, which
					// isControlChar rejects.
					if ((line.charAt(i) >= 128 && line.charAt(i) < 176)  || ((line.charAt(i) >= 48) && (line.charAt(i) < 57)) || line.charAt(i) >=176  || (IsNeutralLetter(line.charAt(i)) & (!isControlChar(charbefore)) ) ) {
						
						// A non-Arabic run has just ended; it goes in front unchanged, left of
						// every run already placed.
						if (!arabic) {
							newLine.insert(0, sentence.toString());
							sentence.setLength(0);
							arabic = true;
						}
					} else
					if((!startsWithSeparator) && (((line.charAt(i) >= 32) && (line.charAt(i) < 34)) || ((line.charAt(i) >= 58) && (line.charAt(i) < 63))))
					{
						// Only reached with i > 0: at i == 0 the range test above matches exactly
						// when startsWithSeparator is true.
						if ((((line.charAt(i - 1) >= 128) && (line.charAt(i - 1) < 176)) || line.charAt(i - 1) >= 186 || (( line.charAt(i - 1) >= 32) && (line.charAt(i - 1) < 33))
								|| ((line.charAt(i - 1) >= 59) && (line.charAt(i - 1) < 63)) ) && !arabic) {
							// The separator closes a pending non-Arabic run only when the char
							// before it is at or above 128 (except 176 to 185), a space, or one of
							// ';' to '>'; otherwise it stays inside that run.
							newLine.insert(0, sentence.toString());
							sentence.setLength(0);
							arabic = true;
						}
					}else
					if(startsWithSeparator && i!=0 && (((line.charAt(i) >= 32) && (line.charAt(i) < 33)) || ((line.charAt(i) >= 59) && (line.charAt(i) < 63)))   )
					{
						// Here startsWithSeparator is true, so the guard reduces to !arabic: a space or
						// one of ';' to '>' always closes a pending non-Arabic run.
						if ((((line.charAt(i - 1) >= 128) && (line.charAt(i - 1) < 176)) || line.charAt(i - 1) >= 186|| (((line.charAt(i - 1) >= 32) && (line.charAt(i - 1) < 33)) )
								|| ((line.charAt(i - 1) >= 59) && (line.charAt(i - 1) < 63)) || startsWithSeparator) && !arabic) {
							newLine.insert(0, sentence.toString());
							sentence.setLength(0);
							arabic = true;
						}
					} else {
						// Any other char starts a non-Arabic run, so the pending Arabic run is
						// reversed before it goes in front.
						if (arabic) {
							newLine.insert(0, reverseSubStringLeftToRight(sentence.toString()));
							sentence.setLength(0);
							arabic = false;
						}
					}
					// The char is appended after any flush above, so a flushed run never contains
					// the char that ended it.
					sentence.append(line.charAt(i));
				}
				// insert the remaining sentence to the left
				if (arabic) {
					newLine.insert(0, reverseSubStringLeftToRight(sentence.toString()));
				} else {
					newLine.insert(0, sentence.toString());
				}
				sb.append(newLine);
			}
			return sb.toString().replace("\u001B|N", "\u001B3<");
		}

		/**
		 * Example, with P, Q and R chars from '°' to '¹': the run "P.QR" reverses to "RQ.P",
		 * reverseDigits flips that whole match back to "P.QR", and reverseDigitsBeforeDot flips
		 * "P." to give ".PQR".
		 */
		private static String reverseSubStringLeftToRight(String originalString) {
			StringBuffer result = new StringBuffer(originalString.length());
			for (int i = originalString.length() - 1; i >= 0; i--)
				result.append(originalString.charAt(i));
			return reverseDigitsBeforeDot(reverseDigits(result.toString()));
		}

		private static String reverseDigits(String s) {
			// Finds the first maximal run of ASCII digits, '°' to '¹', ':', '/', ',' or '.',
			// reverses it and recurses on the text after it, so each run is reversed exactly once;
			// text with no match is returned unchanged.
			Matcher matcher = Pattern.compile("[0-9°-¹:/,.]+").matcher(s);
			if (!matcher.find())
				return s;
			String pre = s.substring(0, matcher.start());
			String number = matcher.group();
			number = new StringBuilder(number).reverse().toString();
			return new StringBuffer().append(pre).append(number).append(reverseDigits(s.substring(matcher.end())))
					.toString();
		}
		private static String reverseDigitsBeforeDot(String s) {
			// A match is zero or more chars from '°' to '¹' followed by one '.', so reversing it
			// moves the dot in front of those chars; recursion repeats this past each match.
			Matcher matcher = Pattern.compile("[°-¹]*[.]").matcher(s);
			if (!matcher.find())
				return s;
			String pre = s.substring(0, matcher.start());
			String number = matcher.group();
			number = new StringBuilder(number).reverse().toString();
			return new StringBuffer().append(pre).append(number).append(reverseDigitsBeforeDot(s.substring(matcher.end())))
					.toString();
		}
		/**
		 * Codes 16 to 31; a neutral char right after one of these does not join an Arabic run.
		 */
		private static boolean isControlChar(int charbefore) {
			if(charbefore >= 16 && charbefore <32)
				return true;
			else
				return false;
		}
}
