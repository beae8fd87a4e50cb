import Utilities.Encoding;
import Utilities.ReverseString;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Reads UTF-8 text from standard input and writes the code page 864 bytes a left-to-right printer
 * takes. Usage: java -cp target/classes examples/PrintText.java right|left < text.txt > out.bin
 */
public class PrintText {
    public static void main(String[] args) throws IOException {
        if (args.length != 1 || !(args[0].equals("right") || args[0].equals("left"))) {
            System.err.println("usage: java -cp target/classes examples/PrintText.java right|left < text.txt > out.bin");
            System.exit(2);
        }
        String text = new String(System.in.readAllBytes(), StandardCharsets.UTF_8);
        String out;
        if (args[0].equals("right"))
            out = ReverseString.reverseStringLeftToRight_Right(Encoding.encode_right(text));
        else
            out = ReverseString.reverseStringLeftToRight_left(Encoding.encode_left(text));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        for (int i = 0; i < out.length(); i++)
            bytes.write(out.charAt(i));
        System.out.write(bytes.toByteArray());
        System.out.flush();
    }
}
