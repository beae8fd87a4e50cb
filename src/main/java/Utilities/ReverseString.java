/*
 * Reorders mixed Arabic and Latin text line by line for left-to-right output. Input is split on
 * '\n', which drops trailing empty lines, and each line is classified. Lines without Arabic are
 * copied unchanged. Lines with both Arabic and Latin letters go to a run reverser. Arabic lines
 * without Latin letters go to a helper in ReverseStringnum or ReverseStringARLTRTotal. Results
 * from the two Arabic paths get escape-sequence fix-ups and parenthesis mirroring, and every
 * output line, the last one included, ends with '\n'.
 */
package Utilities;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ReverseString {

    /**
     * Same set as Encoding's test except the double-quote 34: Unicode 1523–1618, a list of single
     * values, and the raw ranges 168–175, 186–191, 193–218 and 223–253. It decides where runs
     * start and end in reverseStringLeftToRighthelp.
     */
    private static boolean IsArabicLetter(char ch) {
        int chLetter = ch;
        if ((chLetter >= 1523 && chLetter <= 1618) || chLetter == 1681 || chLetter == 8205)
            return true;
        if (chLetter == 172)
            return true;
        if (chLetter == 153 || chLetter == 154 || chLetter == 157 || chLetter == 158 || chLetter == 161 || chLetter == 162 || chLetter == 165 || chLetter == 159 || chLetter == 8204 || chLetter == 8206 || chLetter == 8482 || chLetter == 1726 || chLetter == 1613 || chLetter == 251 || chLetter == 1722 || chLetter == 1536)
            return true;
        if (((chLetter >= 168) && (chLetter <= 175)) | ((chLetter >= 186) & (chLetter <= 191)))
            return true;
        if (chLetter >= 193 && chLetter <= 218)
            return true;

        if (chLetter >= 223 && chLetter <= 253)
            return true;

        return false;
    }

    /**
     * Same as IsArabicLetter plus the double-quote char 34. handleBrackets uses it, so a quote
     * next to a parenthesis makes the parenthesis mirror.
     */
    private static boolean IsArabicLetteronly(char ch) {
        int chLetter = ch;
        if ((chLetter >= 1523 && chLetter <= 1618) || chLetter == 1681 || chLetter == 34 || chLetter == 8205)
            return true;
        if (chLetter == 153 || chLetter == 154 || chLetter == 157 || chLetter == 158 || chLetter == 161
                || chLetter == 162 || chLetter == 165 || chLetter == 159 || chLetter == 8204 || chLetter == 8206
                || chLetter == 8482 || chLetter == 1726 || chLetter == 1613 || chLetter == 251 || chLetter == 1722 || chLetter == 1536)
            return true;
        if (((chLetter >= 168) && (chLetter <= 175)) | ((chLetter >= 186) & (chLetter <= 191)))
            return true;


        if (chLetter >= 193 && chLetter <= 218)
            return true;

        if (chLetter >= 223 && chLetter <= 253)
            return true;

        return false;
    }

    /**
     * The space pads keep i - 1 and i + 1 in range, and the loop skips them so they are not
     * copied. Only parentheses are mirrored: '(' becomes ')' when followed by Arabic, neutral or
     * newline, and ')' becomes '(' when preceded by one. Since the pad is a neutral space, a '('
     * at the end of the line becomes ')' and a ')' at the start becomes '('.
     */
    private static String handleBrackets(String str) {
        str = " " + str + " ";
        StringBuffer sb = new StringBuffer();
        for (int i = 1; i < str.length() - 1; i++) {
            if (str.charAt(i) == '(' && (IsArabicLetteronly(str.charAt(i + 1)) ||
                    IsNeutralLetter(str.charAt(i + 1)) || IsNewLine(str.charAt(i + 1)))) {
                sb.append(')');
            } else if (str.charAt(i) == ')' && i > 0 && (IsArabicLetteronly(str.charAt(i - 1)) ||
                    IsNeutralLetter(str.charAt(i - 1)) || IsNewLine(str.charAt(i - 1)))) {
                sb.append('(');
            } else {
                sb.append(str.charAt(i));
            }
        }
        return sb.toString();
    }

    /**
     * Counts ASCII digits, ASCII letters and the raw range 176–185 as left-to-right chars.
     */
    private static boolean IsEnglishLetter(char chLetter) {
        if ((chLetter >= '0') && (chLetter <= '9'))
            return true;
        if (((chLetter >= 176) & (chLetter <= 185)))
            return true;
        if ((chLetter >= 'A') && (chLetter <= 'Z'))
            return true;
        if ((chLetter >= 'a') && (chLetter <= 'z'))
            return true;
        return false;
    }

    // checks for the new line character
    protected static boolean IsNewLine(char chLetter) {
        // Only '\n' counts; '\r' does not.
        if (chLetter == '\n')
            return true;

        return false;
    }

    // checks for the neutral letter that follows the Arabic format (right to
    // left)
    protected static boolean IsNeutralLetter(char chLetter) {
        // Besides tab, 27 and a few single values, accepts space and ASCII punctuation in 32–47
        // except '"', 58–64, 91–96 and 123–126, plus the raw ranges 128–152 and 219–222. ASCII
        // digits and letters never match.
        if (chLetter == 27 || chLetter == 9 || chLetter == 163 || chLetter == 192 || chLetter == ',' || chLetter == 164 || chLetter == 187 || chLetter == 124)
            return true;

        if (chLetter >= 32 && chLetter <= 47 && chLetter != '"')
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
     * Returns on the first Arabic char; empty input gives false.
     */
    private static boolean TextContainArabic(String str) {
        int index = 0;
        for (index = 0; index < str.length(); index++)
            if (IsArabicLetter(str.charAt(index)) == true)
                return true;
        return false;

    }

    /**
     * Returns on the first digit or letter; empty input gives false.
     */
    private static boolean TextContainEnglish(String strText) {
        int index = 0;
        for (index = 0; index < strText.length(); index++) {
            if (IsEnglishLetter(strText.charAt(index)) == true)
                return true;
        }
        return false;

    }

    /**
     * Accepts the same values as IsArabicLetter. codePointAt is called at each char index, so for
     * a Basic Multilingual Plane char it equals the char value. A surrogate pair yields values
     * above every tested one and never matches.
     */
    private static boolean isProbablyArabic(String s) {
        for (int i = 0; i < s.length(); i++) {
            int chLetter = s.codePointAt(i);
            if (chLetter == 8205 || chLetter == 8204) {
                return true;
            } else if ((chLetter >= 1523 && chLetter <= 1618) || chLetter == 1681) {
                return true;
            } else if (chLetter == 153 || chLetter == 154 || chLetter == 157 || chLetter == 158 || chLetter == 161
                    || chLetter == 162 || chLetter == 165 || chLetter == 159 || chLetter == 8204 || chLetter == 8206
                    || chLetter == 8482 || chLetter == 1726 || chLetter == 1613
                    || chLetter == 251 || chLetter == 1722)
                return true;
            else if (((chLetter >= 168) && (chLetter <= 175)) | ((chLetter >= 186) & (chLetter <= 191)))
                return true;
            else if (chLetter >= 193 && chLetter <= 218)
                return true;
            else if (chLetter >= 223 && chLetter <= 253)
                return true;
        }
        return false;
    }

    /**
     * True when any ASCII digit, comma or raw 176–185 char appears that does not directly follow
     * char 27. The first char is compared with itself as its predecessor. For example, "\33" + "5"
     * gives false and "a5" gives true.
     */
    private static boolean isProbablyNumber(String s) {
        for (int i = 0; i < s.length(); i++) {
            int asci = s.codePointAt(i);
            int ascibefore = asci;
            if (i > 0) {
                ascibefore = s.codePointAt(i - 1);
            }
            if (((((asci >= 176) & (asci <= 185))) || (asci == 44) || (((asci >= 48) & (asci <= 57)))) && ascibefore != 27) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when an ASCII letter appears whose two preceding chars are both above 31 and neither is
     * '|'. At the start of the string, the letter itself stands in for the missing predecessors.
     * So "\33|N" gives false, while "\33|Nab" gives true at 'b', whose predecessors are 'a' and
     * 'N'.
     */
    private static boolean isProbablyEnglish(String s) {
        for (int i = 0; i < s.length(); i++) {
            int asci = s.codePointAt(i);
            int ascibefore = asci;
            int ascibefore2 = asci;
            if (i > 0) {
                ascibefore = s.codePointAt(i - 1);
            }
            if (i > 1) {
                ascibefore2 = s.codePointAt(i - 2);
            }
            if ((asci >= 65 && asci <= 90) && ascibefore > 31 && ascibefore2 > 31 && ascibefore != 124 && ascibefore2 != 124) {
                return true;
            } else if ((asci >= 97 && asci <= 122) && ascibefore > 31 && ascibefore2 > 31 && ascibefore != 124 && ascibefore2 != 124) {
                return true;
            }
        }
        return false;
    }

    /**
     * Mixed lines go through the local reverser, and Arabic lines without English go to
     * ReverseStringnum. Lines that are neither, including empty ones between consecutive newlines,
     * are copied unchanged.
     */
    public static String reverseStringLeftToRight_left(String strInput) {
        String[] alltext = strInput.split("\n");
        StringBuffer finalstr = new StringBuffer();
        for (int i = 0; i < alltext.length; i++) {
            if (isProbablyArabic(alltext[i]) && isProbablyEnglish(alltext[i])) {
                String reversedLine = reverseStringLeftToRighthelp(alltext[i]);
                // Every "|N" gets char 27 put in front, but only when no "\33|N" is present yet.
                // If one already exists, nothing is changed.
                if (reversedLine.contains("|N") && !reversedLine.contains("\33|N")) {
                    reversedLine = reversedLine.replace("|N", "\33|N");
                }
                reversedLine = handleBrackets(reversedLine);
                finalstr.append(reversedLine);
                finalstr.append("\n");
            } else if (isProbablyArabic(alltext[i]) && !isProbablyEnglish(alltext[i])) {
                String tosend = ReverseStringnum.reverseStringLeftToRighthelparabiconly(alltext[i]);
                // Under the same condition, "\33N|" is turned into "\33|N".
                if (tosend.contains("\33N|") && !tosend.contains("\33|N")) {
                    tosend = tosend.replace("\33N|", "\33|N");
                }
                if (tosend.contains("\33<3") && !tosend.contains("\33|N")) {
                    // This swaps "<3" after char 27 into "3<".
                    tosend = tosend.replace("\33<3", "\u001B3<");
                }
                // '#' becomes a space only on this Arabic-only path. As a regex, "#" matches the
                // literal char.
                tosend = tosend.replaceAll("#", " ");
                tosend = handleBrackets(tosend);
                finalstr.append(tosend);
                finalstr.append("\n");
            } else {
                finalstr.append(alltext[i]);
                finalstr.append("\n");
            }


        }
        return finalstr.toString();

    }


    /**
     * Same line classification and fix-ups as the left variant, but both Arabic paths use
     * ReverseStringARLTRTotal's helper. They differ only in post-processing: the Arabic-only path
     * also rewrites "\33N|", "\33<3" and '#'.
     */
    public static String reverseStringLeftToRight_Right(String strInput) {

        String[] alltext = strInput.split("\n");
        StringBuffer finalstr = new StringBuffer();
        for (int i = 0; i < alltext.length; i++) {
            if (isProbablyArabic(alltext[i]) && isProbablyEnglish(alltext[i])) {
                String reversedLine = ReverseStringARLTRTotal.reverseStringLeftToRighthelp(alltext[i]);
                if (reversedLine.contains("|N") && !reversedLine.contains("\33|N")) {
                    reversedLine = reversedLine.replace("|N", "\33|N");
                }
                reversedLine = handleBrackets(reversedLine);
                finalstr.append(reversedLine);
                finalstr.append("\n");


            } else if (isProbablyArabic(alltext[i]) && !isProbablyEnglish(alltext[i])) {
                String tosend = ReverseStringARLTRTotal.reverseStringLeftToRighthelp(alltext[i]);
                if (tosend.contains("\33N|") && !tosend.contains("\33|N")) {
                    tosend = tosend.replace("\33N|", "\33|N");
                }
                if (tosend.contains("\33<3") && !tosend.contains("\33|N")) {
                    tosend = tosend.replace("\33<3", "\u001B3<");
                }
                tosend = tosend.replaceAll("#", " ");
                tosend = handleBrackets(tosend);
                finalstr.append(tosend);
                finalstr.append("\n");
            } else {
                finalstr.append(alltext[i]);
                finalstr.append("\n");
            }
        }

        return finalstr.toString();
    }

    /**
     * Reverses each maximal run of digits, chars 176–185 ('°' to '¹'), ':', '/', ',' or '.',
     * leaves the rest in place, and recurses on the text after each run. For example, "ab12:30c"
     * gives "ab03:21c". Recursion depth grows with the number of runs.
     */
    private static String reverseDigits(String s) {
        Pattern pattern = Pattern.compile("[0-9°-¹:/,.]+");
        Matcher matcher = pattern.matcher(s);
        if (!matcher.find()) return s;
        String pre = s.substring(0, matcher.start());
//Reverse group:
        String number = matcher.group();
        number = new StringBuilder(number).reverse().toString();
//Reverse substring that follows:
        return pre + number + reverseDigits(s.substring(matcher.end()));
    }

    /**
     * Copies non-Arabic chars as they are and reverses each Arabic run in place. A run starts at
     * an Arabic char and ends before a non-Arabic, non-neutral char, before a newline, or at the
     * end of the string. A neutral char stays inside the run when an Arabic char or a space
     * follows and the char after that is not neutral. With A to D standing for Arabic letters, "hi
     * AB" gives "hi BA" and "AB CD" gives "DC BA".
     */
    private static String reverseStringLeftToRighthelp(String strInput) {
        StringBuffer sb = new StringBuffer();

        for (int iAraStrt = 0; iAraStrt < strInput.length(); iAraStrt++) {
            if (IsArabicLetter(strInput.charAt(iAraStrt))) {
                for (int iAraEnd = iAraStrt; iAraEnd < strInput.length(); iAraEnd++) {
                    if (strInput.length() <= iAraEnd + 1) {
                        // A last char that is neither Arabic nor neutral is copied after the run.
                        int iRunEnd = IsArabicLetter(strInput.charAt(iAraEnd)) || IsNeutralLetter(strInput.charAt(iAraEnd)) ? iAraEnd + 1 : iAraEnd;
                        sb.append(reverseSubStringLeftToRight(strInput.substring(iAraStrt, iRunEnd)));
                        // iAraStrt is set one before the next unhandled index so the outer loop's
                        // increment resumes there. At each run end, the char that stopped the run
                        // is then copied by the outer else branch.
                        iAraStrt = iRunEnd - 1;
                        break;
                    }
                    if (IsNewLine(strInput.charAt(iAraEnd + 1))) {
                        // The char before a newline stays in the run, and the outer loop resumes
                        // at the newline itself.
                        sb.append(reverseSubStringLeftToRight(strInput.substring(iAraStrt, iAraEnd + 1)));
                        iAraEnd++;
                        iAraStrt = iAraEnd - 1;
                        break;
                    }
                    if (IsArabicLetter(strInput.charAt(iAraEnd)) == false) {
                        if (IsNeutralLetter(strInput.charAt(iAraEnd)) == false) {
                            sb.append(reverseSubStringLeftToRight(strInput.substring(iAraStrt, iAraEnd)));
                            iAraStrt = iAraEnd - 1;
                            break;
                        } else {
                            // The neutral char is left outside the run when the next char is
                            // neither Arabic nor a space, when that next char is the last one, or
                            // when the char two ahead is neutral. So "AB C" gives "BA C".
                            if (IsArabicLetter(strInput.charAt(iAraEnd + 1)) == false && strInput.charAt(iAraEnd + 1) != ' ') {
                                sb.append(reverseSubStringLeftToRight(strInput.substring(iAraStrt, iAraEnd)));
                                iAraStrt = iAraEnd - 1;
                                break;
                            } else {
                                if (strInput.length() <= iAraEnd + 2) {
                                    sb.append(reverseSubStringLeftToRight(strInput.substring(iAraStrt, iAraEnd)));
                                    iAraStrt = iAraEnd - 1;
                                    break;
                                }
                                if (IsNeutralLetter(strInput.charAt(iAraEnd + 2))) {
                                    sb.append(reverseSubStringLeftToRight(strInput.substring(iAraStrt, iAraEnd)));
                                    iAraStrt = iAraEnd - 1;
                                    break;
                                }
                            }

                        }

                    }
                }
            } else {
                sb.append(strInput.charAt(iAraStrt));
            }

        }

        String text = sb.toString();


        // swap the two parts of comma-separated digit runs
        String returnbuffer = "";
        String temp = "";
        for (int i = 0; i < text.length(); i++) {
            // Runs of IsNumberLetter chars are gathered in temp. At the first other char, i steps
            // back by one so that char is handled again with temp empty and is then copied.
            if (IsNumberLetter(text.charAt(i))) {
                temp += text.charAt(i);
            } else {
                // temp == "" compares references. It matches because temp is only ever reset to
                // the interned literal "", while any appended temp is a new object.
                if (temp == "") {
                    returnbuffer += text.charAt(i);
                } else {
                    i = i - 1;
                    // A flushed run is split on ','. With two or more parts, it is written as the
                    // second part, a comma and the first part, and any further parts are left out.
                    String[] listoftemp = temp.split(",");
                    if (listoftemp.length > 1) {
                        returnbuffer += listoftemp[1];
                        returnbuffer += ",";
                        returnbuffer += listoftemp[0];
                        temp = "";
                    } else {
                        returnbuffer += temp;
                        temp = "";
                    }
                }

            }
            // At the last index, a run still held in temp is written as it is, without the comma
            // handling.
            if (i == text.length() - 1) {
                if (temp != "") {
                    returnbuffer += temp;
                }
            }
        }
        return returnbuffer;
    }

    /**
     * ASCII digits and the raw range 176–185 only; the comma is not included.
     */
    private static boolean IsNumberLetter(char chLetter) {
        int asci = chLetter;
        if (((((asci >= 176) & (asci <= 185))) | ((asci >= 48) & (asci <= 57))))

            return true;
        return false;
    }


    /**
     * Reverses char by char, working on UTF-16 units rather than code points.
     */
    private static String reverseSubStringLeftToRight(String originalString) {
        StringBuffer result = new StringBuffer(originalString.length());

        for (int i = originalString.length() - 1; i >= 0; --i)
            result.append(originalString.charAt(i));


        return result.toString();
    }
}//end class
