package Utilities;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Expected values are code page 864 bytes as chars, in the order a left-to-right printer takes. */
public class ReverseStringTest {

    @Test
    public void leftReversesArabicRunsInPlace() {
        String text = Encoding.encode_left("Total الاجمالي 25.50\nالمبلغ 19 ريال");
        assertEquals("Total \u00F6\u00E4\u00A8\u00E5\u00CC\u009D\u00C7 25.50\n"
                        + "\u00FB\u00A8\u00EA\u00D1 19 \u00ED\u00E4\u00C8\u00E5\u00E4\u00C7\n",
                ReverseString.reverseStringLeftToRight_left(text));
        // a Latin letter that ends the line stays after the Arabic run
        assertEquals("Hi \u00EF\u00E2\u00D1A\n",
                ReverseString.reverseStringLeftToRight_left(Encoding.encode_left("Hi رقمA")));
    }

    @Test
    public void rightPutsTheWholeLineRightToLeft() {
        String text = Encoding.encode_right("السعر 25.50 SAR");
        assertEquals("SAR 25.50 \u00D1\u00EC\u00D3\u00E4\u00C7\n",
                ReverseString.reverseStringLeftToRight_Right(text));
    }

    @Test
    public void numHelpersKeepRunEdges() {
        assertEquals("\u00A8\u00C8 ", ReverseStringnum.reverseStringLeftToRighthelp(" \u00C8\u00A8"));
        // a space before a last single letter is kept
        assertEquals("\u00C8 \u00A8", ReverseStringnum.reverseStringLeftToRighthelp("\u00C8 \u00A8"));
        // a Latin letter that ends the line is not pulled into the run
        assertEquals("\u00A8\u00C8A", ReverseStringnum.reverseStringLeftToRighthelp("\u00C8\u00A8A"));
        assertEquals("\u00A8\u00C8A", ReverseStringnum.reverseStringLeftToRighthelparabiconly("\u00C8\u00A8A"));
    }

    @Test(expected = StringIndexOutOfBoundsException.class)
    public void numHelpThrowsOnEmptyLine() {
        ReverseStringnum.reverseStringLeftToRighthelp("");
    }

    @Test
    public void runBreakKeepsTheSpace() {
        // the Arabic-only helper and the mixed-line helper both split the run at the space
        assertEquals("\u009D \u009D\nabc \u009D \u009D\n",
                ReverseString.reverseStringLeftToRight_left(Encoding.encode_left("لا لا\nabc لا لا")));
    }

    @Test
    public void bracketsMirrorOnlyNextToArabic() {
        assertEquals("\u00A8\u00E6\u00E7 (5) \u00EF\u00E2\u00D1\n",
                ReverseString.reverseStringLeftToRight_left(Encoding.encode_left("رقم (5) هنا")));
        assertEquals("Hello (x) 12\n", ReverseString.reverseStringLeftToRight_Right("Hello (x) 12"));
    }
}
