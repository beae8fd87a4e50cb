package Utilities;

/**
 * Prepares text for output: strips marks and rewrites lam-alef pairs on Unicode input, then hands
 * the result to UnicodeTable.convertTo864 as the last step.
 */
public class Encoding {

    private static String encode(String str, boolean is_rtl) {
        UnicodeTable ut = new UnicodeTable();
        // The order matters. Marks are removed before lam-alef joining, so a mark between lam
        // and alef does not keep the pair from being joined.
        str = handleTwoSubsequentNewLines(str);
        str = removeTashkeel(str);
        str = handleLamAlef(str);

        str = ut.convertTo864(str);
        return str;
    }

    public static String encode_left(String str) {
        return encode(str, false);
    }

    public static String encode_right(String str) {
        return encode(str, true);
    }

    /**
     * Counts as Arabic the Unicode range 1523–1618, a list of single values, the raw ranges
     * 168–175, 186–191, 193–218 and 223–253, and the double-quote char 34.
     */
    private static boolean IsArabicLetter(char ch) {
        int chLetter = ch;
        if ((chLetter >= 1523 && chLetter <= 1618) || chLetter == 1681 || chLetter == 34 || chLetter == 8205)
            return true;

        if (chLetter == 153 || chLetter == 154 || chLetter == 157 || chLetter == 158 || chLetter == 161 || chLetter == 162 || chLetter == 165 || chLetter == 159 || chLetter == 8204 || chLetter == 8206 || chLetter == 8482 || chLetter == 1726 || chLetter == 1613 || chLetter == 251 || chLetter == 1722 || chLetter == 1536)
            return true;
        // The non-short-circuit | and & give the same result as || and && here, because the
        // operands have no side effects.
        if (((chLetter >= 168) && (chLetter <= 175)) | ((chLetter >= 186) & (chLetter <= 191)))
            return true;


        if (chLetter >= 193 && chLetter <= 218)
            return true;

        if (chLetter >= 223 && chLetter <= 253)
            return true;

        return false;
    }

    /**
     * Mirrors brackets that touch Arabic, neutral or newline text. An opening (, <, { or [ becomes
     * its closing partner when the next char qualifies. A closing one becomes its opening partner
     * when the previous char qualifies. For example, '(' followed by an Arabic letter is written
     * as ')', while '(' followed by 'a' is kept. A closing bracket at index 0 is copied unchanged
     * because of the i > 0 guard.
     */
    private static String handleBrackets(String str) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) == '(' && (IsArabicLetter(str.charAt(i + 1)) || ReverseString.IsNeutralLetter(str.charAt(i + 1)) || ReverseString.IsNewLine(str.charAt(i + 1)))) {
                sb.append(')');
            } else if (str.charAt(i) == ')' && i > 0 && (IsArabicLetter(str.charAt(i - 1)) || ReverseString.IsNeutralLetter(str.charAt(i - 1)) || ReverseString.IsNewLine(str.charAt(i - 1)))) {
                sb.append('(');
            } else if (str.charAt(i) == '<' && (IsArabicLetter(str.charAt(i + 1)) || ReverseString.IsNeutralLetter(str.charAt(i + 1)) || ReverseString.IsNewLine(str.charAt(i + 1)))) {
                sb.append('>');
            } else if (str.charAt(i) == '>' && i > 0 && (IsArabicLetter(str.charAt(i - 1)) || ReverseString.IsNeutralLetter(str.charAt(i - 1)) || ReverseString.IsNewLine(str.charAt(i - 1)))) {
                sb.append('<');
            } else if (str.charAt(i) == '{' && (IsArabicLetter(str.charAt(i + 1)) || ReverseString.IsNeutralLetter(str.charAt(i + 1)) || ReverseString.IsNewLine(str.charAt(i + 1)))) {
                sb.append('}');
            } else if (str.charAt(i) == '}' && i > 0 && (IsArabicLetter(str.charAt(i - 1)) || ReverseString.IsNeutralLetter(str.charAt(i - 1)) || ReverseString.IsNewLine(str.charAt(i - 1)))) {
                sb.append('{');
            } else if (str.charAt(i) == '[' && (IsArabicLetter(str.charAt(i + 1)) || ReverseString.IsNeutralLetter(str.charAt(i + 1)) || ReverseString.IsNewLine(str.charAt(i + 1)))) {
                sb.append(']');
            } else if (str.charAt(i) == ']' && i > 0 && (IsArabicLetter(str.charAt(i - 1)) || ReverseString.IsNeutralLetter(str.charAt(i - 1)) || ReverseString.IsNewLine(str.charAt(i - 1)))) {
                sb.append('[');
            } else {
                sb.append(str.charAt(i));
            }
        }
        return sb.toString();
    }

    private static String handleLamAlef(String str) {
        str = str.replace("\u0644\u0625", "\u0644\u0623");
        str = str.replace("\u0644\u0627", "\u0644\u0623");
        str = str.replace("\u0644\u0622", "\u0644\u0623");

        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < str.length(); i++) {

            // lam followed by an alef form is joined into a single lam-alef character
            if (str.length() - i > 1 && str.charAt(i) == '\u0644' && str.charAt(i + 1) == '\u0627') {
                sb.append('\u0600');
                i++;
            } else if (str.length() - i > 1 && str.charAt(i) == '\u0644' && str.charAt(i + 1) == '\u0623') {
                sb.append('\u0600');
                i++;
            } else if (str.length() - i > 1 && str.charAt(i) == '\u0644' && str.charAt(i + 1) == '\u0625') {
                sb.append('\u0600');//الف لام
                i++;
            } else {
                sb.append(str.charAt(i));
            }
        }
        return sb.toString();
    }

    /**
     * Keeps every char up to U+064A or from U+065F on, so only U+064B–U+065E are dropped. Empty
     * input gives an empty string.
     */
    private static String removeTashkeel(String str) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) <= '\u064a' || str.charAt(i) >= '\u065f') {
                // Not tashkeel
                sb.append(str.charAt(i));
            }
        }
        return sb.toString();
    }

    private static String handleWrapBlock(String str, int numOfchars) {
        int lineLength = numOfchars;
        int count = 0;
        int asc;
        int count_lamalef = 0;

        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) == '\n' || str.charAt(i) == '\r') {
                if (count_lamalef != 0) {//New Line There some Arabic And Lam alef Should add space
                    for (int j = 0; j < count_lamalef; j++) {
                        sb.append(" ");
                    }
                    count_lamalef = 0;
                }
                sb.append(str.charAt(i));
                count = 0;
                continue;
            }
            // The break comes before the current char once the count has reached the limit. A
            // joined char added at limit minus one therefore leaves that line one column over.
            if (count >= lineLength) {//When reach to a New Line and There some Arabic And Lam alef Should add space
                if (count_lamalef != 0) {
                    for (int j = 0; j < count_lamalef; j++) {
                        sb.append(" ");
                    }
                    count_lamalef = 0;
                }
                sb.append('\n');
                count = 0;
            }
            asc = str.charAt(i);
            if (asc != 159)
                count++;
            if (asc == 1536 || asc == 1537 || asc == 1538) {//1536: Arabic joined: lam alef
                count_lamalef++;
                count++;
            }

            sb.append(str.charAt(i));

        }// for loop end
        // With no joined chars pending, the text is returned as built; otherwise the last line
        // gets one padding space per joined char.
        if (count_lamalef == 0)
            return sb.toString();
        for (int j = 0; j < count_lamalef; j++) {
            sb.append(" ");
        }
        count_lamalef = 0;
        return sb.toString();
    }

    private static String handleWrap(String str) {
        // Wraps the text into lines of at most lineLength characters, preferring to break at a delimiter

        int lineLength = 43;
        // count starts at 1 and goes back to 1 after each break. num counts the newlines written
        // to sb; it is added to lastDelimPos, which is an index into str, to estimate where that
        // delimiter sits in sb.
        int count = 1;
        int num = 1;
        char[] delims = new char[]{' ', ',', '.', '\n'};
        int lastDelimPos = 0;
        boolean flag = true;

        StringBuffer sb = new StringBuffer();
        // A string of exactly 40 chars is returned as it is, with none of the handling below.
        if (str.length() == 40)
            return str;

        for (int i = 0; i < str.length(); i++) {
            flag = true;
            int asc = str.charAt(i);

            if (asc != 159)
                count++;

            if (asc == 1536)// 1536: Arabic joined: lam alef
                count++;

            if (str.charAt(i) == '\n' || str.charAt(i) == '\r') {// this if condition assumes \n to be \n\r
                // A line break that follows one already in sb is dropped, so a "\n\r" pair gives a
                // single newline. A lone '\r' is written as '\n'.
                if (sb.charAt(sb.length() - 1) == '\n' || sb.charAt(sb.length() - 1) == '\r') {
                    count = 1;
                    flag = false;
                } else {
                    sb.append('\n');
                    count = 1;
                    flag = false;
                    lastDelimPos = i;
                    num++;
                }
            }

            for (int j = 0; j < delims.length; j++) {// to find the place of
                // the delimiter
                if (str.charAt(i) == delims[j]) {
                    lastDelimPos = i;
                    break;
                }
            }

            if (count >= lineLength) { // check if we reach the line wrap
                if (i - lastDelimPos >= lineLength) { // if there's no
                    // delimiter
                    sb.append('\n');
                    // The hard break above cuts the line before the current char, which flag still
                    // lets through afterwards; position i then counts as the last delimiter.
                    lastDelimPos = i;
                    num++;
                    count = 1;
                } else {
                    int asciicode = str.charAt(i);
                    // The line is broken right after the current char in three cases: the
                    // estimated delimiter position lies beyond sb, the last delimiter is 20 or
                    // more places back, or the char is an ASCII digit. A '\n' char is not followed
                    // by a second one.
                    if ((lastDelimPos + num > sb.length()) | (sb.length() - lastDelimPos >= 20)
                            | (asciicode >= 48 & asciicode <= 57)) {
                        sb.append(str.charAt(i));
                        flag = false;
                        if (str.charAt(i) != '\n')
                            sb.append('\n');
                        lastDelimPos = i;
                        count = 1;
                        num++;
                    } else {
                        // Otherwise the break goes after the current char when a space follows.
                        // When a newline follows, the char is written and the coming newline
                        // serves as the break. In any other case a newline is inserted after the
                        // last delimiter, moving the partial word to the next line.
                        if (str.charAt(i + 1) == ' ') {
                            sb.append(str.charAt(i));
                            flag = false;
                            sb.append('\n');
                            lastDelimPos = i;
                            count = 1;
                            num++;
                        } else if (str.charAt(i + 1) == '\n') {
                            sb.append(str.charAt(i));
                            flag = false;
                        } else {
                            sb.insert(lastDelimPos + num, '\n');
                        }
                    }

                    // Only the newline-follows and insert paths leave count above 1. On those
                    // paths num grows, and count is recomputed as i - lastDelimPos + 1, so the
                    // moved word's chars count toward the new line.
                    if (count != 1) {
                        num++;
                        count = i - lastDelimPos + 1;
                        lastDelimPos += num;
                    }
                }
            }

            // flag is false once the char has already been written or a line break has taken its
            // place.
            if (flag)
                sb.append(str.charAt(i));
        }

        return sb.toString();
    }


    /**
     * Collapses each "\n\n" pair into one newline, scanning left to right, so three or four
     * newlines both become two. '\r' is not considered.
     */
    private static String handleTwoSubsequentNewLines(String str) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < str.length(); i++) {
            if (str.length() - i > 1 && str.charAt(i) == '\n' && str.charAt(i + 1) == '\n') {
                sb.append("\n");
                i++;
            } else
                sb.append(str.charAt(i));
        }
        return sb.toString();
    }
}
