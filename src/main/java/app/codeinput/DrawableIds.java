/*
 * Integer drawable resource ids, one constant per icon, read by field name.
 */
package app.codeinput;

public final class DrawableIds {
  public static final int clear = 2131231054;
  public static final int copy = 2131231082;
  public static final int eye = 2131231126;
  public static final int eye_closed = 2131231127;
  public static final int paste = 2131231756;
}
