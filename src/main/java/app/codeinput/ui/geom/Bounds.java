/*
 * Mutable rectangle of four float edges, set in the constructor and public afterwards.
 */
package app.codeinput.ui.geom;

public class Bounds
{
    public float left, top, right, bottom;

    public Bounds(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
