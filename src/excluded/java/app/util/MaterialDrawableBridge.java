/*
 * Singleton that returns the int produced by com.google.android.material.drawable.a_2.a().
 */
package app.util;

public final class MaterialDrawableBridge {
    public static final MaterialDrawableBridge INSTANCE = new MaterialDrawableBridge();

    public final int getDrawableValue() {
        return com.google.android.material.drawable.a_2.a();
    }
}
