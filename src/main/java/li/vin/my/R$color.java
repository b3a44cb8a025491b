/*
 * Holds a fixed table of named int constants, one per color name, with no methods and no instance
 * state. Other code reads a field by name and gets back the number written here. Each field is
 * static final and set from a literal, so it is a compile-time constant that Java copies into
 * every class that reads it. A changed number therefore reaches those readers only after they are
 * recompiled too. The 148 values are all distinct and together fill every integer from 2131492864
 * to 2131493011, so each number maps back to exactly one name.
 */
package li.vin.my;

/**
 * Final and made only of static fields, so there is nothing to subclass or override. The $ is a
 * legal identifier character, so code refers to the class by exactly this name.
 */
public final class R$color {
    /**
     * Fields are ordered alphabetically by name, not by value. This first field holds 2131492994,
     * while abc_input_method_navigation_guard three lines down holds the lowest value, 2131492864.
     * Nothing may assume that neighbouring names have neighbouring numbers.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131492994;
    public static final int abc_background_cache_hint_selector_material_light = 2131492995;
    public static final int abc_color_highlight_material = 2131492996;
    /**
     * Lowest value in the table. The fields that follow climb by one from here in name order
     * (accent is 2131492868, background_floating_material_dark is 2131492871), except for a
     * separate run from 2131492994 upward that is interleaved among them.
     */
    public static final int abc_input_method_navigation_guard = 2131492864;
    public static final int abc_primary_text_disable_only_material_dark = 2131492997;
    public static final int abc_primary_text_disable_only_material_light = 2131492998;
    public static final int abc_primary_text_material_dark = 2131492999;
    public static final int abc_primary_text_material_light = 2131493000;
    /**
     * One of the 18 values from 2131492994 to 2131493011 that sit above the main run. They are
     * scattered through the alphabetical list (this one, common_google_signin_btn_text_dark,
     * switch_thumb_material_dark and others) rather than grouped. Adding a field therefore means
     * checking both runs to keep every number unique.
     */
    public static final int abc_search_url_text = 2131493001;
    public static final int abc_search_url_text_normal = 2131492865;
    public static final int abc_search_url_text_pressed = 2131492866;
    public static final int abc_search_url_text_selected = 2131492867;
    public static final int abc_secondary_text_material_dark = 2131493002;
    public static final int abc_secondary_text_material_light = 2131493003;
    public static final int accent = 2131492868;
    public static final int accent_material_dark = 2131492869;
    public static final int accent_material_light = 2131492870;
    public static final int background_floating_material_dark = 2131492871;
    public static final int background_floating_material_light = 2131492872;
    public static final int background_material_dark = 2131492873;
    public static final int background_material_light = 2131492874;
    public static final int bright_foreground_disabled_material_dark = 2131492875;
    public static final int bright_foreground_disabled_material_light = 2131492876;
    public static final int bright_foreground_inverse_material_dark = 2131492877;
    public static final int bright_foreground_inverse_material_light = 2131492878;
    public static final int bright_foreground_material_dark = 2131492879;
    public static final int bright_foreground_material_light = 2131492880;
    public static final int button_material_dark = 2131492881;
    public static final int button_material_light = 2131492882;
    /**
     * The common_google_signin and common_plus_signin groups each mix both runs. Their four base
     * names hold 2131493004 to 2131493007 from the upper run, while their _default, _disabled,
     * _focused and _pressed variants run consecutively from 2131492883 to 2131492898.
     */
    public static final int common_google_signin_btn_text_dark = 2131493004;
    public static final int common_google_signin_btn_text_dark_default = 2131492883;
    public static final int common_google_signin_btn_text_dark_disabled = 2131492884;
    public static final int common_google_signin_btn_text_dark_focused = 2131492885;
    public static final int common_google_signin_btn_text_dark_pressed = 2131492886;
    public static final int common_google_signin_btn_text_light = 2131493005;
    public static final int common_google_signin_btn_text_light_default = 2131492887;
    public static final int common_google_signin_btn_text_light_disabled = 2131492888;
    public static final int common_google_signin_btn_text_light_focused = 2131492889;
    public static final int common_google_signin_btn_text_light_pressed = 2131492890;
    public static final int common_plus_signin_btn_text_dark = 2131493006;
    public static final int common_plus_signin_btn_text_dark_default = 2131492891;
    public static final int common_plus_signin_btn_text_dark_disabled = 2131492892;
    public static final int common_plus_signin_btn_text_dark_focused = 2131492893;
    public static final int common_plus_signin_btn_text_dark_pressed = 2131492894;
    public static final int common_plus_signin_btn_text_light = 2131493007;
    public static final int common_plus_signin_btn_text_light_default = 2131492895;
    public static final int common_plus_signin_btn_text_light_disabled = 2131492896;
    public static final int common_plus_signin_btn_text_light_focused = 2131492897;
    public static final int common_plus_signin_btn_text_light_pressed = 2131492898;
    public static final int contact_sms_clr = 2131492899;
    public static final int contact_voice_clr = 2131492900;
    public static final int dark_header_color = 2131492901;
    public static final int dark_header_text_color = 2131492902;
    public static final int design_fab_shadow_end_color = 2131492903;
    public static final int design_fab_shadow_mid_color = 2131492904;
    public static final int design_fab_shadow_start_color = 2131492905;
    public static final int design_fab_stroke_end_inner_color = 2131492906;
    public static final int design_fab_stroke_end_outer_color = 2131492907;
    public static final int design_fab_stroke_top_inner_color = 2131492908;
    public static final int design_fab_stroke_top_outer_color = 2131492909;
    public static final int design_snackbar_background_color = 2131492910;
    public static final int design_textinput_error_color = 2131492911;
    public static final int dim_foreground_disabled_material_dark = 2131492912;
    public static final int dim_foreground_disabled_material_light = 2131492913;
    public static final int dim_foreground_material_dark = 2131492914;
    public static final int dim_foreground_material_light = 2131492915;
    public static final int divider = 2131492916;
    public static final int drawer_light_bg = 2131492917;
    public static final int ecall_header_color = 2131492918;
    public static final int foreground_material_dark = 2131492919;
    public static final int foreground_material_light = 2131492920;
    /**
     * The field holds the number 2131492921 shown here, not any color data, so the name alone says
     * nothing about the number it carries.
     */
    public static final int green = 2131492921;
    public static final int highlighted_text_material_dark = 2131492922;
    public static final int highlighted_text_material_light = 2131492923;
    public static final int hint_foreground_material_dark = 2131492924;
    public static final int hint_foreground_material_light = 2131492925;
    public static final int icons = 2131492926;
    public static final int material_blue_grey_800 = 2131492927;
    public static final int material_blue_grey_900 = 2131492928;
    public static final int material_blue_grey_950 = 2131492929;
    public static final int material_deep_teal_200 = 2131492930;
    public static final int material_deep_teal_500 = 2131492931;
    public static final int material_grey_100 = 2131492932;
    public static final int material_grey_300 = 2131492933;
    public static final int material_grey_50 = 2131492934;
    public static final int material_grey_600 = 2131492935;
    public static final int material_grey_800 = 2131492936;
    public static final int material_grey_850 = 2131492937;
    public static final int material_grey_900 = 2131492938;
    public static final int primary = 2131492939;
    public static final int primary_dark = 2131492940;
    public static final int primary_dark_material_dark = 2131492941;
    public static final int primary_dark_material_light = 2131492942;
    public static final int primary_light = 2131492943;
    public static final int primary_material_dark = 2131492944;
    public static final int primary_material_light = 2131492945;
    public static final int primary_text = 2131492946;
    public static final int primary_text_default_material_dark = 2131492947;
    public static final int primary_text_default_material_light = 2131492948;
    public static final int primary_text_disabled_material_dark = 2131492949;
    public static final int primary_text_disabled_material_light = 2131492950;
    public static final int ripple_darken = 2131492951;
    public static final int ripple_lighten = 2131492952;
    public static final int ripple_material_dark = 2131492953;
    public static final int ripple_material_light = 2131492954;
    public static final int secondary_text = 2131492955;
    public static final int secondary_text_default_material_dark = 2131492956;
    public static final int secondary_text_default_material_light = 2131492957;
    public static final int secondary_text_disabled_material_dark = 2131492958;
    public static final int secondary_text_disabled_material_light = 2131492959;
    public static final int splash_dot_sel = 2131492960;
    public static final int splash_dot_unsel = 2131492961;
    public static final int splash_signin_clr = 2131492962;
    public static final int splash_signup_clr = 2131492963;
    public static final int switch_thumb_disabled_material_dark = 2131492964;
    public static final int switch_thumb_disabled_material_light = 2131492965;
    /**
     * This field sits in the upper run at 2131493008, while the similarly named
     * switch_thumb_normal_material_dark two lines down is 2131492966 in the main run. Similar
     * names give no hint about where a value falls.
     */
    public static final int switch_thumb_material_dark = 2131493008;
    public static final int switch_thumb_material_light = 2131493009;
    public static final int switch_thumb_normal_material_dark = 2131492966;
    public static final int switch_thumb_normal_material_light = 2131492967;
    public static final int thumbColor = 2131492968;
    public static final int vinli_accent_lightblue = 2131492969;
    public static final int vinli_accent_lightblue_almosttrans = 2131492970;
    public static final int vinli_accent_lightblue_darkened = 2131492971;
    public static final int vinli_accent_lightblue_semitrans = 2131492972;
    public static final int vinli_alert_orange = 2131492973;
    public static final int vinli_antitheft_dkblue = 2131492974;
    public static final int vinli_antitheft_orange = 2131492975;
    public static final int vinli_bg_lightgrey = 2131492976;
    public static final int vinli_bg_lightgrey_darkened = 2131492977;
    public static final int vinli_bg_lightgrey_trans = 2131492978;
    public static final int vinli_div_darken = 2131492979;
    public static final int vinli_div_lighten = 2131492980;
    public static final int vinli_div_lightgrey = 2131492981;
    public static final int vinli_negative_red = 2131492982;
    public static final int vinli_negative_red_darkened = 2131492983;
    public static final int vinli_negative_red_semitrans = 2131492984;
    public static final int vinli_text_blue_semitrans_selected = 2131493010;
    public static final int vinli_text_darkgrey = 2131492985;
    public static final int vinli_text_darkgrey_semitrans = 2131492986;
    public static final int vinli_text_darkgrey_semitrans_selected = 2131493011;
    public static final int vinli_text_lightgrey = 2131492987;
    public static final int vinli_text_medgrey = 2131492988;
    public static final int vinli_toolbar_darkgrey = 2131492989;
    public static final int vinli_trans_darkened = 2131492990;
    public static final int vinli_white_darkened = 2131492991;
    public static final int vinli_white_semitrans = 2131492992;
    /**
     * Last field and the highest value of the main alphabetical run, 2131492993. The upper run
     * begins at the very next integer, 2131492994, so the two runs together leave no gaps.
     */
    public static final int window_background = 2131492993;

    /**
     * Explicit public no-argument constructor with an empty body, equivalent to the default one
     * Java would supply. An instance carries no state, since every field is static and is read
     * through the class name.
     */
    public R$color() {
    }
}
