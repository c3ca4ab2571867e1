/*
 * Lists five arc placements, each with a fixed index from 0 to 4.
 */
package app.arcmenu;

public enum ArcPosition {

    ARC_LEFT(0),
    ARC_RIGHT(1),
    ARC_TOP_LEFT(2),
    ARC_TOP_RIGHT(3),
    ARC_BOTTOM_RIGHT(4);


    public int index;

    ArcPosition(int index) {
        this.index = index;
    }
}
