/*
 * Integer color resource ids for the code input views, kept as plain constants read by field name.
 */
package app.codeinput;

public final class ColorIds {
  public static final int hintColor = 2131099830;
  public static final int textColor = 2131100418;
  public static final int transparent = 2131100429;
  public static final int underline_default_color = 2131100430;
  public static final int underline_selected_color = 2131100431;
}
