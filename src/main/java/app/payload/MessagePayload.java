/*
 * Marks a payload as text (mode 0, text kept) or as bytes (mode 1, text null, bytes required
 * non-null).
 */
package app.payload;

import java.util.Objects;

public final class MessagePayload {

    public final int mode;
    public final String text;

    public MessagePayload(String text) {
        this.text = text;
        mode = 0;
    }

    public MessagePayload(byte[] bytes) {
        text = null;
        mode = 1;
        Objects.requireNonNull(bytes);
    }
}
