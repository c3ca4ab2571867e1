/*
 * An immutable pair of pixel dimensions, set once by the constructor.
 */
package app.camera.preview;

/**
 * A width and height in pixels, as scored by the app.fit strategies.
 */
public class Size {
    public final int width;
    public final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
