package app.utf8;

import app.io.SourceBuffer;
import app.text.TextCharsets;

public abstract class Utf8Utils {

    // Reads the text before the newline at the given index and drops its "\r\n" or "\n" terminator.
    public static final String readUtf8Line(SourceBuffer buffer, long newline) {
        // Byte 13 is a carriage return. The newline > 0 check keeps index -1 from being read.
        // Example: for "ab\r\n" with newline 3, two bytes "ab" are read and two skipped.
        if (newline > 0L && buffer.getByte(newline - 1L) == (byte) 13) {
            String line = buffer.readString(newline - 1L, TextCharsets.UTF_8);
            buffer.skip(2L);
            return line;
        }
        String line = buffer.readString(newline, TextCharsets.UTF_8);
        buffer.skip(1L);
        return line;
    }

    /**
     * Lowercase hex digits as UTF-8 bytes, indexed by nibble value 0 to 15.
     */
    public static final byte[] HEX_DIGITS = "0123456789abcdef".getBytes(TextCharsets.UTF_8);
}
