/*
 * Reverses, in place, each run of chars accepted by IsArabicLetter, leaving the chars between runs
 * where they are. Both public methods run the same scan: the outer loop copies chars that cannot
 * start a run, and at a run start an inner loop looks ahead to find where the run ends, letting
 * spaces or '|' stay inside under look-ahead rules. Each finished run goes through
 * reverseSubStringLeftToRight, which reverses it and then restores numeric sequences with
 * reverseDigits and reverseDigitsBeforeDot. reverseStringLeftToRighthelp also masks a leading
 * space as '#' during the scan.
 */
package Utilities;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ReverseStringnum {

	/**
	 * Any predecessor below 32, such as '\n' or ESC, makes the char non-Arabic before its own code
	 * is looked at. Otherwise the accepted set covers '!' to '@' except '<', '[' to '`', '{', '}',
	 * '~', tab, 128 to 152, 219 to 222, the listed codes and the high ranges, so ASCII digits and
	 * punctuation count as run chars while space, '|' and Latin letters do not.
	 */
	private static boolean IsArabicLetter(char ch, char chbefore ) {
		int chLetter = ch;
		
		// a control character before never starts an arabic run
		if(chbefore < 32  )
			return false;
		
		if(chLetter == 60  )
			return false;
		if (chLetter >= 47 && chLetter <= 63)
			return true;
		if(((chLetter >= 176) & (chLetter <= 185)) || chLetter == 34 || chLetter == 8204
				)
			return true;
		
		if (chLetter == 163  || chLetter == 192 || chLetter == 164 || chLetter == 172 || chLetter == 187 || chLetter == 9 )
			return true;
		
		if (chLetter > 32 && chLetter <= 46)
			return true;
		if (chLetter >= 59 && chLetter <= 64)
			return true;
		if (chLetter >= 91 && chLetter <= 96)
			return true;
		if (chLetter >= 123 && ((chLetter <= 126)&(chLetter != 124)))
			return true;
		if (chLetter >= 128 && chLetter <= 152)
			return true;
		if (chLetter >= 219 && chLetter <= 222)
			return true;

	
		if (chLetter == 47 )
			return true;
		if (chLetter ==  44)
			return true;

		
		if (chLetter == 8205 ||  chLetter == 382 || chLetter == 8482 || chLetter == 353 || chLetter == 1681)
			return true;
		
		if (chLetter >= 1523 && chLetter <= 1618)
			return true;
		
		if (chLetter == 153 || chLetter == 154
				|| chLetter == 157 || chLetter == 158
				|| chLetter == 161 || chLetter == 162
				|| chLetter == 165 || chLetter == 159
				|| chLetter == 8204|| chLetter == 8206
				|| chLetter == 8482|| chLetter == 1681
				|| chLetter == 1726|| chLetter == 1613
				|| chLetter == 251 || chLetter == 1722
				)
			return true;
		
		if (chLetter >= 168 && chLetter <= 191)
			return true;
		if (chLetter >= 193 && chLetter <= 218)
			return true;
		if (chLetter >= 223 && chLetter <= 253)
			return true;
		return false;
	}

	/**
	 * Counts ESC (27) together with the ASCII letters; digits are not included.
	 */
	private static boolean IsEnglishLetter(char chLetter) {
		if ((chLetter >= 65 && chLetter <= 90)||(chLetter == 27))
			return true;
		if (chLetter >= 97 && chLetter <= 122)
			return true;
	return false;
	}
	   protected static boolean IsNewLine(char chLetter) { if(chLetter=='\n') return true;  return false; }
	   /**
	    * Only space and '|' are neutral; these are the chars the run scan can keep inside a run
	    * even though IsArabicLetter rejects them.
	    */
	   protected static boolean IsNeutralLetter(char chLetter) {
		   if (chLetter == 32  || chLetter == 124)
		   return true;
		    return false;
		   }
	   
	   /**
	    * Returns true at the first char that passes IsEnglishLetter, and false for an empty
	    * string.
	    */
	   private static boolean TextContainEnglish(String strText)
		 {
		 for (int index=0;index<strText.length();index++)
		   if (IsEnglishLetter(strText.charAt(index)))
		     return true;

		 return false;
		 }
	   
	   /**
	    * Runs the same scan as reverseStringLeftToRighthelp but without masking a leading space,
	    * so a leading space is copied rather than joining a run.
	    */
	   public static String reverseStringLeftToRighthelparabiconly(String strInput) {
		   StringBuffer sb = new StringBuffer();
		for (int iAraStrt=0;iAraStrt<strInput.length();iAraStrt++)
		    
		 {
			 
			 // At index 0 the char is its own predecessor, so the below-32 test in IsArabicLetter
			 // checks the first char itself.
			 char chbefor = strInput.charAt(iAraStrt);
			if(iAraStrt > 0) 
				  chbefor = strInput.charAt(iAraStrt-1);
		   	   	   // chbefor is not updated during the inner scan, so every IsArabicLetter call
		   	   	   // below judges chars against the char before the run start.
		   	   	   if (IsArabicLetter(strInput.charAt(iAraStrt),chbefor))
		   	   	 	   for (int iAraEnd=iAraStrt;iAraEnd<strInput.length();iAraEnd++)
		   	   	 	   {
		 
		   	   	 		 if (strInput.length() <= iAraEnd+1 )
		   	   	 		 {
		   	   	 		 int iRunEnd = IsArabicLetter(strInput.charAt(iAraEnd),chbefor) || IsNeutralLetter(strInput.charAt(iAraEnd)) ? iAraEnd+1 : iAraEnd;
		   	   	 		 sb.append(reverseSubStringLeftToRight(strInput.substring(iAraStrt,iRunEnd)));
		   	   	 		 iAraStrt=iRunEnd-1;
		   	   	 		 break;
		   	   	 		 }
		   	   	 		 // When the next char is '\n' the run ends with the current char; after
		   	   	 		 // the increment, iAraStrt equals the current index, so the outer loop
		   	   	 		 // resumes at the '\n', which is rejected and copied as is.
		   	   	 		 if (IsNewLine(strInput.charAt(iAraEnd+1)))
		   	   	 		 {
		   	   	 			sb.append(reverseSubStringLeftToRight(strInput.substring(iAraStrt,iAraEnd+1)));
		   	   	 		iAraEnd++;
		   	   		 		iAraStrt=iAraEnd-1;
		   	   		 		break;
		   	   	 		 }
		   	   	 		 // A rejected char that is neither space nor '|' ends the run before it,
		   	   	 		 // and iAraStrt = iAraEnd-1 makes the outer loop revisit that char.
		   	   	 		 if (!IsArabicLetter(strInput.charAt(iAraEnd),chbefor ))
		   	   	 		  {
		   	   	 		 	if (!IsNeutralLetter(strInput.charAt(iAraEnd)))
		   	   	 		 	{
		   	   	 		 		sb.append(reverseSubStringLeftToRight(strInput.substring(iAraStrt,iAraEnd)));
		   	   	 				iAraStrt=iAraEnd-1;
		   	   	 				break;  
		   	   	 		 	}
		   	   	 		 	// A space or '|' stays in the run only if the next char is accepted or
		   	   	 		 	// is a space, the char is not second-to-last, and the char two ahead
		   	   	 		 	// is not neutral; failing any of these ends the run before it.
		   	   	 		 	if (!IsArabicLetter(strInput.charAt(iAraEnd+1),chbefor) && strInput.charAt(iAraEnd+1)!=' ')
		   	   	 			{
		   	   	 				sb.append(reverseSubStringLeftToRight(strInput.substring(iAraStrt,iAraEnd)));
		   	   	 				iAraStrt=iAraEnd-1;
		   	   	 				break;
		   	   	 			}
		   	   	 		 	if (strInput.length() <= iAraEnd+2)
		   	   	 	   		   	 		 {
		   	 					sb.append(reverseSubStringLeftToRight(strInput.substring(iAraStrt,iAraEnd)));
		   	 					iAraStrt=iAraEnd-1;
		   	 					break;
		   	   	 	   		   	 }
		   	 	   		 	if (IsNeutralLetter(strInput.charAt(iAraEnd+2)))
		   	 			{
		   	 				sb.append(reverseSubStringLeftToRight(strInput.substring(iAraStrt,iAraEnd)));
		   	 				iAraStrt=iAraEnd-1;
		   	 				break;
		   	 			}
		   	 		 	
		   	   	 		  }
		   	   	 	}
		   	   	 else sb.append(strInput.charAt(iAraStrt));
		   	   }
			return sb.toString();
	   }
		/**
		 * Example, with A and B accepted by IsArabicLetter and c and d ASCII letters: "AB cd"
		 * becomes "BA cd", because the char after the space, 'c', is neither accepted nor a space,
		 * so only "AB" is reversed and the rest is copied. The input must not be empty, because
		 * charAt(0) is read first.
		 */
		public static String reverseStringLeftToRighthelp(String strInput) {	
			// '#' is accepted by IsArabicLetter while space is not, so a leading space can join
			// the first run; for example " AB" scans as "#AB", reverses to "BA#" and comes out as
			// "BA ".
			if(strInput.charAt(0) == ' ')
				strInput = new StringBuffer().append("#").append(strInput.substring(1)).toString();
			StringBuffer sb = new StringBuffer();
			for (int iAraStrt=0;iAraStrt<strInput.length();iAraStrt++)
			{
				char chbefor = strInput.charAt(iAraStrt);
				if(iAraStrt > 0) 
					  chbefor = strInput.charAt(iAraStrt-1);
				if (IsArabicLetter(strInput.charAt(iAraStrt), chbefor))
				{
					for (int iAraEnd=iAraStrt;iAraEnd<strInput.length();iAraEnd++)
					{
						// A run reaching the end of input is flushed including its last char, unless that
						// char is neither Arabic nor neutral; then the outer increment copies it.
						if (strInput.length() <= iAraEnd+1 )
						{
							int iRunEnd = IsArabicLetter(strInput.charAt(iAraEnd),chbefor) || IsNeutralLetter(strInput.charAt(iAraEnd)) ? iAraEnd+1 : iAraEnd;
							sb.append(reverseSubStringLeftToRight(strInput.substring(iAraStrt,iRunEnd)));
							iAraStrt=iRunEnd-1;
							break;
						}
						if (IsNewLine(strInput.charAt(iAraEnd+1)))
						{
							sb.append(reverseSubStringLeftToRight(strInput.substring(iAraStrt,iAraEnd+1)));
							iAraEnd++;
							iAraStrt=iAraEnd-1;
							break;
						}
						if (!IsArabicLetter(strInput.charAt(iAraEnd),chbefor ))
						{
							if (!IsNeutralLetter(strInput.charAt(iAraEnd)))
							{
								sb.append(reverseSubStringLeftToRight(strInput.substring(iAraStrt,iAraEnd)));
								iAraStrt=iAraEnd-1;
								break;  
							}
							if (!IsArabicLetter(strInput.charAt(iAraEnd+1),chbefor) && strInput.charAt(iAraEnd+1)!=' ')
							{
								sb.append(reverseSubStringLeftToRight(strInput.substring(iAraStrt,iAraEnd)));
								iAraStrt=iAraEnd-1;
								break;
							}
							if (strInput.length() <= iAraEnd+2)
							{
								sb.append(reverseSubStringLeftToRight(strInput.substring(iAraStrt,iAraEnd)));
								iAraStrt=iAraEnd-1;
								break;
							}
							// For "A BC" with all three letters accepted, the space passes every
							// test and the whole string reverses to "CB A"; in "A B" the space is
							// second-to-last, so "A" and "B" are reversed separately and the text
							// is unchanged.
							if (IsNeutralLetter(strInput.charAt(iAraEnd+2)))
							{
								sb.append(reverseSubStringLeftToRight(strInput.substring(iAraStrt,iAraEnd)));
								iAraStrt=iAraEnd-1;
								break;
							}
						}
					}
				}
				else sb.append(strInput.charAt(iAraStrt));
			}
			// Restores the masked leading space; every other '#' in the result becomes a space as
			// well.
			return sb.toString().replace("#", " ");
		}
	private static String reverseDigitsold(String s) {
		Matcher matcher = Pattern.compile("[0-9°-¹:/.,]+").matcher(s);
		if (!matcher.find())
			return s;
		String pre = s.substring(0, matcher.start());
		String number = matcher.group();
		number = new StringBuilder(number).reverse().toString();
		return new StringBuffer().append(pre).append(number).append(reverseDigits(s.substring(matcher.end())))
				.toString();
	}
	private static boolean IsNumberLetter(char chLetter) {
		if (chLetter >= 48 && chLetter <= 57)
			return true;
	return false;
	}
	/**
	 * True when every char equals the first one or is a space, so "aa a" gives true; an empty
	 * string throws from charAt(0).
	 */
	private static boolean allSameLetter(String str) {
		  char c1 = str.charAt(0);
		  for (int i=1; i<str.length(); i++) {
		    char temp = str.charAt(i);
		    if (c1!=temp && temp != ' ') {
		      return false;
		     	    }
		   
		  }
		  return true;
		}
	/**
	 * Example: a run "12" reverses to "21", reverseDigits flips it back to "12", and
	 * reverseDigitsBeforeDot leaves it alone because it has no '.'.
	 */
	private static String reverseSubStringLeftToRight(String originalString)
	 {
		 StringBuffer result = new StringBuffer(originalString.length());
		 for (int i=originalString.length()-1; i >= 0; i--) 
		 result.append(originalString.charAt(i));
		return reverseDigitsBeforeDot(reverseDigits(result.toString()));
		 }
	/**
	 * Each maximal match of ASCII digits, '°' to '¹', ':', '/', ',' or '.' is reversed once,
	 * moving left to right by recursion on the rest; with no match the string is returned as is.
	 */
	private static String reverseDigits(String s) {
		Matcher matcher = Pattern.compile("[0-9°-¹:/,.]+").matcher(s);
		if (!matcher.find())
			return s;
		String pre = s.substring(0, matcher.start());
		String number = matcher.group();
		number = new StringBuilder(number).reverse().toString();
		return new StringBuffer().append(pre).append(number).append(reverseDigits(s.substring(matcher.end())))
				.toString();
	}
	/**
	 * A match is zero or more '°' to '¹' chars followed by '.', so reversing it moves the dot in
	 * front of them; a lone '.' matches and stays unchanged.
	 */
	private static String reverseDigitsBeforeDot(String s) {
		Matcher matcher = Pattern.compile("[°-¹]*[.]").matcher(s);
		if (!matcher.find())
			return s;
		String pre = s.substring(0, matcher.start());
		String number = matcher.group();
		number = new StringBuilder(number).reverse().toString();
		return new StringBuffer().append(pre).append(number).append(reverseDigitsBeforeDot(s.substring(matcher.end())))
				.toString();
	}

}
