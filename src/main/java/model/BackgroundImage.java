/*
 * Pairs two resource ids; imageId is what becomes the editor's background.
 */
package model;

public final class BackgroundImage {
    public final int thumbnailId;
    public final int imageId;

    public BackgroundImage(int thumbnailId, int imageId) {
        this.thumbnailId = thumbnailId;
        this.imageId = imageId;
    }
}
