/*
 * Exposes the core_area styleable attribute array and the position of each of its attributes, so
 * styled attribute values can be read by index.
 */
package app.codeinput;

public final class CoreAreaAttrs {
    public final static int[] core_area = ir.lorvilor.www.meb_bank.R.styleable.core_area;
    /**
     * Indices run from 0 to 13 in alphabetical order of attribute name; they must match the order
     * of the core_area array or a read picks up the wrong attribute.
     */
    public final static int core_area_codes = 0;
    public final static int core_area_gain = 1;
    public final static int core_area_gain_color = 2;
    public final static int core_area_hint_color = 3;
    public final static int core_area_hint_text = 4;
    public final static int core_area_month = 5;
    public final static int core_area_show_underline = 6;
    public final static int core_area_spent = 7;
    public final static int core_area_spent_color = 8;
    public final static int core_area_text_color = 9;
    public final static int core_area_text_size = 10;
    public final static int core_area_type_face = 11;
    public final static int core_area_underline_color = 12;
    public final static int core_area_underline_selected_color = 13;
}
