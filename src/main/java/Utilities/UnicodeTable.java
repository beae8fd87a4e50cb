package Utilities;

/**
 * Gives each Arabic char its code page 864 value, in the form the letter takes at its place:
 * isolated, final, initial or medial. Char 1536 is the lam-alef that Encoding.handleLamAlef
 * leaves. Every other char is returned unchanged.
 */
public class UnicodeTable {

    // how a char joins its neighbours
    private static final int NONE = 0;
    private static final int RIGHT = 1; // joins the char before it only
    private static final int DUAL = 2; // joins both sides

    private static final int FIRST = 1536;
    private static final int LAST = 1641;

    // code page 864 values by char: isolated, final, initial, medial
    private final int[][] forms = new int[LAST - FIRST + 1][];
    private final int[] joining = new int[LAST - FIRST + 1];

    public UnicodeTable() {
        put(1536, RIGHT, 157, 158, 157, 158);   // lam-alef
        put(1548, NONE, 172, 172, 172, 172);    // comma
        put(1563, NONE, 187, 187, 187, 187);    // semicolon
        put(1567, NONE, 191, 191, 191, 191);    // question mark
        put(1569, NONE, 193, 193, 193, 193);    // hamza
        put(1570, RIGHT, 194, 162, 194, 162);   // alef madda
        put(1571, RIGHT, 195, 165, 195, 165);   // alef hamza above
        put(1572, RIGHT, 196, 196, 196, 196);   // waw hamza
        put(1573, RIGHT, 199, 168, 199, 168);   // alef hamza below takes the alef glyphs
        put(1574, DUAL, 198, 198, 198, 198);    // yeh hamza
        put(1575, RIGHT, 199, 168, 199, 168);   // alef
        put(1576, DUAL, 169, 169, 200, 200);    // beh
        put(1577, RIGHT, 201, 201, 201, 201);   // teh marbuta
        put(1578, DUAL, 170, 170, 202, 202);    // teh
        put(1579, DUAL, 171, 171, 203, 203);    // theh
        put(1580, DUAL, 173, 173, 204, 204);    // jeem
        put(1581, DUAL, 174, 174, 205, 205);    // hah
        put(1582, DUAL, 175, 175, 206, 206);    // khah
        put(1583, RIGHT, 207, 207, 207, 207);   // dal
        put(1584, RIGHT, 208, 208, 208, 208);   // thal
        put(1585, RIGHT, 209, 209, 209, 209);   // reh
        put(1586, RIGHT, 210, 210, 210, 210);   // zain
        put(1587, DUAL, 188, 188, 211, 211);    // seen
        put(1588, DUAL, 189, 189, 212, 212);    // sheen
        put(1589, DUAL, 190, 190, 213, 213);    // sad
        put(1590, DUAL, 235, 235, 214, 214);    // dad
        put(1591, DUAL, 215, 215, 215, 215);    // tah
        put(1592, DUAL, 216, 216, 216, 216);    // zah
        put(1593, DUAL, 223, 197, 217, 236);    // ain
        put(1594, DUAL, 238, 237, 218, 247);    // ghain
        put(1600, DUAL, 224, 224, 224, 224);    // tatweel
        put(1601, DUAL, 186, 186, 225, 225);    // feh
        put(1602, DUAL, 248, 248, 226, 226);    // qaf
        put(1603, DUAL, 252, 252, 227, 227);    // kaf
        put(1604, DUAL, 251, 251, 228, 228);    // lam
        put(1605, DUAL, 239, 239, 229, 229);    // meem
        put(1606, DUAL, 242, 242, 230, 230);    // noon
        put(1607, DUAL, 243, 243, 231, 244);    // heh
        put(1608, RIGHT, 232, 232, 232, 232);   // waw
        put(1609, RIGHT, 233, 245, 233, 245);   // alef maksura
        put(1610, DUAL, 253, 246, 234, 234);    // yeh
        for (int digit = 0; digit <= 9; digit++)
            put(1632 + digit, NONE, 176 + digit, 176 + digit, 176 + digit, 176 + digit);
    }

    private void put(int ch, int join, int isolated, int fin, int initial, int medial) {
        forms[ch - FIRST] = new int[]{isolated, fin, initial, medial};
        joining[ch - FIRST] = join;
    }

    private int joiningOf(int ch) {
        if (ch < FIRST || ch > LAST)
            return NONE;
        return joining[ch - FIRST];
    }

    public String convertTo864(String str) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < str.length(); i++) {
            int ch = str.charAt(i);
            if (ch < FIRST || ch > LAST || forms[ch - FIRST] == null) {
                sb.append(str.charAt(i));
                continue;
            }
            boolean joinsBefore = i > 0 && joiningOf(ch) != NONE && joiningOf(str.charAt(i - 1)) == DUAL;
            boolean joinsAfter = i < str.length() - 1 && joiningOf(ch) == DUAL && joiningOf(str.charAt(i + 1)) != NONE;
            sb.append((char) forms[ch - FIRST][(joinsAfter ? 2 : 0) + (joinsBefore ? 1 : 0)]);
        }
        return sb.toString();
    }
}
