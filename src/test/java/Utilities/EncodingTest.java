package Utilities;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Expected values are code page 864 bytes as chars, read off the IBM864 glyphs by hand. */
public class EncodingTest {

    @Test
    public void encodeJoinsLamAlefAndStripsTashkeel() {
        // seen initial, lam-alef final after it, meem isolated, lam-alef isolated after a space
        assertEquals("\u00D3\u009E\u00EF \u009D", Encoding.encode_right("سَلامٌ لا"));
        // a mark between lam and alef is stripped first, so they still join
        assertEquals("\u009D", Encoding.encode_left("لَا"));
        // two newlines in a row become one
        assertEquals("a\nb", Encoding.encode_left("a\n\nb"));
    }

    @Test
    public void joiningFollowsEachLettersType() {
        UnicodeTable ut = new UnicodeTable();
        // dal joins only the beh before it, so the next beh is isolated
        assertEquals("\u00C8\u00CF\u00A9", ut.convertTo864("بدب"));
        // ain isolated, then initial, medial, final
        assertEquals("\u00DF \u00D9\u00EC\u00C5", ut.convertTo864("ع ععع"));
        // hamza joins neither side
        assertEquals("\u00A9\u00C1\u00A9", ut.convertTo864("بءب"));
    }

    @Test
    public void nonLettersMapOrPassThrough() {
        UnicodeTable ut = new UnicodeTable();
        assertEquals("Hello, 123\n\u001B|N", ut.convertTo864("Hello, 123\n\u001B|N"));
        assertEquals("\u00B0\u00B1\u00B2\u00B3\u00B4\u00B5\u00B6\u00B7\u00B8\u00B9\u00AC\u00BB\u00BF",
                ut.convertTo864("٠١٢٣٤٥٦٧٨٩،؛؟"));
    }
}
