/*
 * Holds a text and a path, both fixed at construction.
 */
package model;

public final class FontSample {
    public final String text;
    public final String path;

    public FontSample(String text, String path) {
        this.text = text;
        this.path = path;
    }
}
