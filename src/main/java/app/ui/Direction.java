/*
 * Three-valued direction marker: forwrd, backward or nothig.
 */
package app.ui;

public enum Direction {
    forwrd, backward, nothig;
}
