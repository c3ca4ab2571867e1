package app.codeinput;

public final class CoreAreaAttrs {
    /**
     * The array order matters: each core_area_* constant below is an index into it.
     */
    public final static int[] core_area = {2130968815, 2130969111, 2130969112, 2130969133, 2130969134, 2130969471, 2130969684, 2130969711, 2130969712, 2130969892, 2130969893, 2130969965, 2130969966, 2130969967};
    /**
     * Indexes run from 0 to 13, one per array entry; adding an entry means adding an index.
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
