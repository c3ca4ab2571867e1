/*
 * Integer dimension resource ids for the text, hint, underline and view sizes of the code input
 * views. Each is a static final int, so callers read it by field name and the resource value
 * itself is resolved elsewhere.
 */
package app.codeinput;

public final class DimenIds {
  public static final int hint_margin_bottom = 2131165375;
  public static final int hint_size = 2131165378;
  public static final int hint_small_size = 2131165379;
  public static final int section_reduction = 2131165844;
  public static final int space_text_underline = 2131165852;
  public static final int text_margin_bottom = 2131165872;
  public static final int text_size = 2131165873;
  public static final int text_size_card_no = 2131165874;
  public static final int underline_stroke_width = 2131165891;
  public static final int underline_width = 2131165892;
  public static final int view_height = 2131165894;
}
