/*
 * Holds a fixed table of named int constants, one per dimension name, laid out like the color
 * table beside it: static final fields set from literals, no methods and no instance state. As
 * compile-time constants, the numbers are copied into every class that reads them, so changing one
 * means recompiling those readers as well. Its 132 values are all distinct and fill every integer
 * from 2131296256 to 2131296387. That range lies wholly below the color table's lowest value of
 * 2131492864, so a dimension number never equals a color number.
 */
package li.vin.my;

/**
 * Final with only static fields, so like the color class it has nothing to override. The $ is part
 * of the plain class name.
 */
public final class R$dimen {
    /**
     * Fields are ordered alphabetically by name rather than by number. This field holds 2131296269
     * while the next one holds 2131296257, so lookups must go by field name, never by position or
     * by arithmetic on a neighbour's value.
     */
    public static final int abc_action_bar_content_inset_material = 2131296269;
    public static final int abc_action_bar_default_height_material = 2131296257;
    public static final int abc_action_bar_default_padding_end_material = 2131296270;
    public static final int abc_action_bar_default_padding_start_material = 2131296271;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131296282;
    public static final int abc_action_bar_overflow_padding_end_material = 2131296283;
    public static final int abc_action_bar_overflow_padding_start_material = 2131296284;
    public static final int abc_action_bar_progress_bar_size = 2131296258;
    public static final int abc_action_bar_stacked_max_height = 2131296285;
    public static final int abc_action_bar_stacked_tab_max_width = 2131296286;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131296287;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131296288;
    public static final int abc_action_button_min_height_material = 2131296289;
    public static final int abc_action_button_min_width_material = 2131296290;
    public static final int abc_action_button_min_width_overflow_material = 2131296291;
    /**
     * Holds the lowest value in the table, 2131296256. Values below 2131296282 are scattered among
     * the fields out of name order. From 2131296282
     * (abc_action_bar_icon_vertical_padding_material) upward, the numbers climb by one in
     * alphabetical order, skipping those scattered fields.
     */
    public static final int abc_alert_dialog_button_bar_height = 2131296256;
    public static final int abc_button_inset_horizontal_material = 2131296292;
    public static final int abc_button_inset_vertical_material = 2131296293;
    public static final int abc_button_padding_horizontal_material = 2131296294;
    public static final int abc_button_padding_vertical_material = 2131296295;
    public static final int abc_config_prefDialogWidth = 2131296261;
    public static final int abc_control_corner_material = 2131296296;
    public static final int abc_control_inset_material = 2131296297;
    public static final int abc_control_padding_material = 2131296298;
    public static final int abc_dialog_fixed_height_major = 2131296262;
    public static final int abc_dialog_fixed_height_minor = 2131296263;
    public static final int abc_dialog_fixed_width_major = 2131296264;
    public static final int abc_dialog_fixed_width_minor = 2131296265;
    public static final int abc_dialog_list_padding_vertical_material = 2131296299;
    public static final int abc_dialog_min_width_major = 2131296266;
    public static final int abc_dialog_min_width_minor = 2131296267;
    public static final int abc_dialog_padding_material = 2131296300;
    public static final int abc_dialog_padding_top_material = 2131296301;
    public static final int abc_disabled_alpha_material_dark = 2131296302;
    public static final int abc_disabled_alpha_material_light = 2131296303;
    public static final int abc_dropdownitem_icon_width = 2131296304;
    public static final int abc_dropdownitem_text_padding_left = 2131296305;
    public static final int abc_dropdownitem_text_padding_right = 2131296306;
    public static final int abc_edit_text_inset_bottom_material = 2131296307;
    public static final int abc_edit_text_inset_horizontal_material = 2131296308;
    public static final int abc_edit_text_inset_top_material = 2131296309;
    public static final int abc_floating_window_z = 2131296310;
    public static final int abc_list_item_padding_horizontal_material = 2131296311;
    public static final int abc_panel_menu_list_width = 2131296312;
    public static final int abc_search_view_preferred_width = 2131296313;
    public static final int abc_search_view_text_min_width = 2131296268;
    public static final int abc_seekbar_track_background_height_material = 2131296314;
    public static final int abc_seekbar_track_progress_height_material = 2131296315;
    public static final int abc_select_dialog_padding_start_material = 2131296316;
    /**
     * Another scattered low value, 2131296279. The fields on either side,
     * abc_select_dialog_padding_start_material at 2131296316 and abc_text_size_body_1_material at
     * 2131296317, continue the consecutive run around it.
     */
    public static final int abc_switch_padding = 2131296279;
    public static final int abc_text_size_body_1_material = 2131296317;
    public static final int abc_text_size_body_2_material = 2131296318;
    public static final int abc_text_size_button_material = 2131296319;
    public static final int abc_text_size_caption_material = 2131296320;
    public static final int abc_text_size_display_1_material = 2131296321;
    public static final int abc_text_size_display_2_material = 2131296322;
    public static final int abc_text_size_display_3_material = 2131296323;
    public static final int abc_text_size_display_4_material = 2131296324;
    public static final int abc_text_size_headline_material = 2131296325;
    public static final int abc_text_size_large_material = 2131296326;
    public static final int abc_text_size_medium_material = 2131296327;
    public static final int abc_text_size_menu_material = 2131296328;
    public static final int abc_text_size_small_material = 2131296329;
    public static final int abc_text_size_subhead_material = 2131296330;
    public static final int abc_text_size_subtitle_material_toolbar = 2131296259;
    public static final int abc_text_size_title_material = 2131296331;
    public static final int abc_text_size_title_material_toolbar = 2131296260;
    /**
     * This field holds 2131296281, while activity_vertical_margin on the next line holds
     * 2131296332. Names that look like a pair can sit far apart numerically.
     */
    public static final int activity_horizontal_margin = 2131296281;
    public static final int activity_vertical_margin = 2131296332;
    public static final int dataplans_page_margin = 2131296333;
    public static final int default_actionbarheight = 2131296334;
    public static final int design_appbar_elevation = 2131296335;
    public static final int design_fab_border_width = 2131296336;
    public static final int design_fab_content_size = 2131296337;
    public static final int design_fab_elevation = 2131296338;
    public static final int design_fab_size_mini = 2131296339;
    public static final int design_fab_size_normal = 2131296340;
    public static final int design_fab_translation_z_pressed = 2131296341;
    public static final int design_navigation_elevation = 2131296342;
    public static final int design_navigation_icon_padding = 2131296343;
    public static final int design_navigation_icon_size = 2131296344;
    public static final int design_navigation_max_width = 2131296345;
    public static final int design_navigation_padding_bottom = 2131296346;
    public static final int design_navigation_padding_top_default = 2131296280;
    public static final int design_navigation_separator_vertical_padding = 2131296347;
    public static final int design_snackbar_action_inline_max_width = 2131296272;
    public static final int design_snackbar_background_corner_radius = 2131296273;
    public static final int design_snackbar_elevation = 2131296348;
    public static final int design_snackbar_extra_spacing_horizontal = 2131296274;
    public static final int design_snackbar_max_width = 2131296275;
    public static final int design_snackbar_min_width = 2131296276;
    public static final int design_snackbar_padding_horizontal = 2131296349;
    public static final int design_snackbar_padding_vertical = 2131296350;
    public static final int design_snackbar_padding_vertical_2lines = 2131296277;
    public static final int design_snackbar_text_size = 2131296351;
    public static final int design_tab_max_width = 2131296352;
    public static final int design_tab_scrollable_min_width = 2131296278;
    public static final int design_tab_text_size = 2131296353;
    public static final int design_tab_text_size_2line = 2131296354;
    public static final int device_chooser_item_text_size = 2131296355;
    public static final int disabled_alpha_material_dark = 2131296356;
    public static final int disabled_alpha_material_light = 2131296357;
    /**
     * The name reads as a size, but the field holds 2131296358, not 8. The number is only this
     * table's key for that name, so using the int itself as a measurement would give a value over
     * two billion instead of a small size.
     */
    public static final int eight_dp = 2131296358;
    public static final int fifteen_dp = 2131296359;
    public static final int form_dialog_width = 2131296360;
    public static final int four_dp = 2131296361;
    public static final int fourteen_dp = 2131296362;
    public static final int fourtyeight_dp = 2131296363;
    public static final int highlight_alpha_material_colored = 2131296364;
    public static final int highlight_alpha_material_dark = 2131296365;
    public static final int highlight_alpha_material_light = 2131296366;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131296367;
    public static final int ninetysix_dp = 2131296368;
    public static final int notification_large_icon_height = 2131296369;
    public static final int notification_large_icon_width = 2131296370;
    public static final int notification_subtext_size = 2131296371;
    /**
     * Same pattern as eight_dp. one_dp is 2131296372 and two_dp is 2131296387, so the numbers
     * follow alphabetical position (o before t) rather than the size in the name. Comparing two of
     * these ints says nothing about which size is larger.
     */
    public static final int one_dp = 2131296372;
    public static final int orbital_body_size = 2131296373;
    public static final int serviceplans_page_margin = 2131296374;
    public static final int six_dp = 2131296375;
    public static final int sixteen_dp = 2131296376;
    public static final int sixtyfour_dp = 2131296377;
    public static final int standard_edge_margin = 2131296378;
    public static final int standard_toolbar_height = 2131296379;
    public static final int standard_vertical_increment = 2131296380;
    public static final int ten_dp = 2131296381;
    public static final int thirteen_dp = 2131296382;
    public static final int thirtytwo_dp = 2131296383;
    public static final int three_dp = 2131296384;
    public static final int twelve_dp = 2131296385;
    public static final int twentyfour_dp = 2131296386;
    /**
     * Last field and highest value, 2131296387, the top of the contiguous block. To keep every
     * number unique, a new field would need a value outside 2131296256 to 2131296387 that also
     * avoids the color table's values.
     */
    public static final int two_dp = 2131296387;

    /**
     * Explicit public empty constructor, the same as Java's default. Instances hold nothing
     * because every field is static.
     */
    public R$dimen() {
    }
}
