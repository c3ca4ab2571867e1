/*
 * Holds int identifiers as public static final constants, one per named text entry, for other code
 * to read; the class has no methods and no shared state beyond these values. Every field except
 * font is a compile-time constant, so javac copies its value into each class that reads it. font
 * is assigned in the static initializer instead and is read from this class at run time.
 */
package app.datepicker.ui;

/**
 * Declared final so it cannot be subclassed; its only declared members are static int fields.
 */
public final class StringIds {
    /**
     * Values are distinct and rise in declaration order but skip numbers, as from 2131820544 here
     * to 2131820546 for Month, so a neighbouring id cannot be found by adding one.
     */
    public static final int Day = 2131820544;
    public static final int Month = 2131820546;
    public static final int Year = 2131820547;
    public static final int abc_action_bar_home_description = 2131820548;
    public static final int abc_action_bar_up_description = 2131820549;
    public static final int abc_action_menu_overflow_description = 2131820550;
    public static final int abc_action_mode_done = 2131820551;
    public static final int abc_activity_chooser_view_see_all = 2131820552;
    public static final int abc_activitychooserview_choose_application = 2131820553;
    public static final int abc_capital_off = 2131820554;
    public static final int abc_capital_on = 2131820555;
    public static final int abc_menu_alt_shortcut_label = 2131820556;
    public static final int abc_menu_ctrl_shortcut_label = 2131820557;
    public static final int abc_menu_delete_shortcut_label = 2131820558;
    public static final int abc_menu_enter_shortcut_label = 2131820559;
    public static final int abc_menu_function_shortcut_label = 2131820560;
    public static final int abc_menu_meta_shortcut_label = 2131820561;
    public static final int abc_menu_shift_shortcut_label = 2131820562;
    public static final int abc_menu_space_shortcut_label = 2131820563;
    public static final int abc_menu_sym_shortcut_label = 2131820564;
    public static final int abc_prepend_shortcut_label = 2131820565;
    public static final int abc_search_hint = 2131820566;
    public static final int abc_searchview_description_clear = 2131820567;
    public static final int abc_searchview_description_query = 2131820568;
    public static final int abc_searchview_description_search = 2131820569;
    public static final int abc_searchview_description_submit = 2131820570;
    public static final int abc_searchview_description_voice = 2131820571;
    public static final int abc_shareactionprovider_share_with = 2131820572;
    public static final int abc_shareactionprovider_share_with_application = 2131820573;
    public static final int abc_toolbar_collapse_description = 2131820574;
    public static final int app_name = 2131820587;
    public static final int appbar_scrolling_view_behavior = 2131820589;
    public static final int bottom_sheet_behavior = 2131820609;
    public static final int cancel = 2131820611;
    public static final int character_counter_content_description = 2131820622;
    public static final int character_counter_pattern = 2131820624;
    public static final int fab_transformation_scrim_behavior = 2131820714;
    public static final int fab_transformation_sheet_behavior = 2131820715;
    /**
     * Blank final: the static block below must assign it exactly once, and since it is not a
     * constant expression it cannot serve as a switch case label.
     */
    public static final int font;
    public static final int hide_bottom_view_on_scroll_behavior = 2131820732;
    public static final int mtrl_chip_close_icon_content_description = 2131820830;
    public static final int password_toggle_content_description = 2131820884;
    public static final int path_password_eye = 2131820885;
    public static final int path_password_eye_mask_strike_through = 2131820886;
    public static final int path_password_eye_mask_visible = 2131820887;
    public static final int path_password_strike_through = 2131820888;
    public static final int search_menu_title = 2131820917;
    public static final int select = 2131820921;
    public static final int status_bar_notification_info_overflow = 2131820937;
    public static final int today = 2131820967;

    static {
        // Assigns 2131820719, which falls between the values of fab_transformation_sheet_behavior
        // and hide_bottom_view_on_scroll_behavior, matching where font is declared.
        font = 2131820719;
    }
}
