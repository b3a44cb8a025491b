/*
 * Maps the app's string resource names to fixed int ids, held as 738 public static final int
 * constants in a final class with no methods. The ids form one ascending run from 2131165184 to
 * 2131165921, each field one above the field before it, so a field's value equals 2131165184 plus
 * its zero-based position in the class. The names fall into three runs sorted by name, and the
 * numbering follows place in the class across run boundaries rather than one overall name order.
 * There is no shared state and no call order, since every value is a compile-time constant.
 */
package li.vin.my;

/**
 * Declared final with no constructor of its own, so Java supplies a public no-argument one. An
 * instance would carry no state because every member is static, and the final modifier stops a
 * subclass from adding or hiding ids. Code reads a field through the class name and needs no
 * object.
 */
public final class R$string {
  /**
   * Starting point of the numbering: 2131165184, which is 0x7F070000 in hex. The upper sixteen
   * bits stay 0x7F07 down to the last field while the lower half counts up from 0x0000. A field's
   * position is therefore its value minus 2131165184, which is 0 here.
   */
  public static final int abc_action_bar_home_description = 2131165184;
  public static final int abc_action_bar_home_description_format = 2131165185;
  public static final int abc_action_bar_home_subtitle_description_format = 2131165186;
  public static final int abc_action_bar_up_description = 2131165187;
  public static final int abc_action_menu_overflow_description = 2131165188;
  public static final int abc_action_mode_done = 2131165189;
  public static final int abc_activity_chooser_view_see_all = 2131165190;
  public static final int abc_activitychooserview_choose_application = 2131165191;
  public static final int abc_capital_off = 2131165192;
  public static final int abc_capital_on = 2131165193;
  public static final int abc_search_hint = 2131165194;
  public static final int abc_searchview_description_clear = 2131165195;
  public static final int abc_searchview_description_query = 2131165196;
  public static final int abc_searchview_description_search = 2131165197;
  public static final int abc_searchview_description_submit = 2131165198;
  public static final int abc_searchview_description_voice = 2131165199;
  public static final int abc_shareactionprovider_share_with = 2131165200;
  public static final int abc_shareactionprovider_share_with_application = 2131165201;
  /**
   * Last of the abc_ fields, at position 18, holding 2131165184 + 18 = 2131165202. The next field
   * continues at 2131165203 with no gap.
   */
  public static final int abc_toolbar_collapse_description = 2131165202;
  /**
   * Still part of the first name-ordered run, because "abc_" sorts before "common_" ('a' comes
   * before 'c'). Names and numbers climb together here, and the run goes on through
   * status_bar_notification_info_overflow.
   */
  public static final int common_google_play_services_api_unavailable_text = 2131165203;
  public static final int common_google_play_services_enable_button = 2131165204;
  public static final int common_google_play_services_enable_text = 2131165205;
  public static final int common_google_play_services_enable_title = 2131165206;
  public static final int common_google_play_services_install_button = 2131165207;
  public static final int common_google_play_services_install_text_phone = 2131165208;
  public static final int common_google_play_services_install_text_tablet = 2131165209;
  public static final int common_google_play_services_install_title = 2131165210;
  public static final int common_google_play_services_invalid_account_text = 2131165211;
  public static final int common_google_play_services_invalid_account_title = 2131165212;
  public static final int common_google_play_services_network_error_text = 2131165213;
  public static final int common_google_play_services_network_error_title = 2131165214;
  public static final int common_google_play_services_notification_ticker = 2131165215;
  public static final int common_google_play_services_resolution_required_text = 2131165216;
  public static final int common_google_play_services_resolution_required_title = 2131165217;
  public static final int common_google_play_services_restricted_profile_text = 2131165218;
  public static final int common_google_play_services_restricted_profile_title = 2131165219;
  public static final int common_google_play_services_sign_in_failed_text = 2131165220;
  public static final int common_google_play_services_sign_in_failed_title = 2131165221;
  public static final int common_google_play_services_unknown_issue = 2131165222;
  public static final int common_google_play_services_unsupported_text = 2131165223;
  public static final int common_google_play_services_unsupported_title = 2131165224;
  public static final int common_google_play_services_update_button = 2131165225;
  public static final int common_google_play_services_update_text = 2131165226;
  public static final int common_google_play_services_update_title = 2131165227;
  public static final int common_google_play_services_updating_text = 2131165228;
  public static final int common_google_play_services_updating_title = 2131165229;
  public static final int common_google_play_services_wear_update_text = 2131165230;
  public static final int common_open_on_phone = 2131165231;
  public static final int common_signin_button_text = 2131165232;
  public static final int common_signin_button_text_long = 2131165233;
  /**
   * Closes the first run at position 50 with value 2131165234. The field after it, call_police,
   * sorts before "status" by name yet gets the higher id 2131165235, so the number follows place
   * in the class and not spelling.
   */
  public static final int status_bar_notification_info_overflow = 2131165234;
  /**
   * Opens a second, short run of 11 fields at positions 51 to 61, with values 2131165235 to
   * 2131165245, ordered by name within the run. Inside it, "theft_alert_" sorts ahead of
   * "theft_alerts" because the underscore has a lower character code than 's'.
   */
  public static final int call_police = 2131165235;
  public static final int engine_turned_off_at_x = 2131165236;
  public static final int last_location_received_at_x = 2131165237;
  public static final int theft_alert = 2131165238;
  public static final int theft_alert_desc = 2131165239;
  public static final int theft_alert_push_body = 2131165240;
  public static final int theft_alert_push_title = 2131165241;
  public static final int theft_alerts_are_disabled = 2131165242;
  public static final int theft_alerts_are_enabled = 2131165243;
  public static final int x_possessive_nissan = 2131165244;
  public static final int your_vehicle_was_started_while_away = 2131165245;
  /**
   * The third and longest run starts again at "a" and ends with zip_code at the end of the class:
   * 676 fields, values 2131165246 through 2131165921. Because the sorting restarts, a name here
   * can sort before a name in an earlier run and still hold a larger id. For example,
   * accident_response is 2131165246, while theft_alert is 2131165238.
   */
  public static final int accident_response = 2131165246;
  public static final int accident_response_premium = 2131165247;
  public static final int accident_response_premium_bullets = 2131165248;
  public static final int accident_response_premium_desc = 2131165249;
  public static final int account_created_successfully_exc = 2131165250;
  public static final int account_downgraded = 2131165251;
  public static final int account_updated = 2131165252;
  public static final int account_upgraded = 2131165253;
  public static final int activation_required = 2131165254;
  public static final int active_device = 2131165255;
  public static final int add = 2131165256;
  public static final int add_a_device = 2131165257;
  public static final int add_a_vinli_device = 2131165258;
  public static final int add_device = 2131165259;
  public static final int add_device_get_started_copy = 2131165260;
  public static final int add_payment = 2131165261;
  public static final int add_payment_prompt_copy = 2131165262;
  public static final int add_premium_contact = 2131165263;
  public static final int add_vehicle_details = 2131165264;
  public static final int add_your_device = 2131165265;
  public static final int add_your_device_prompt_copy = 2131165266;
  public static final int additional_offer = 2131165267;
  public static final int address = 2131165268;
  public static final int address_unknown = 2131165269;
  public static final int agreed_on_x = 2131165270;
  public static final int agreed_to_terms = 2131165271;
  public static final int agreed_to_terms_on_x = 2131165272;
  public static final int alert = 2131165273;
  public static final int already_have_account = 2131165274;
  public static final int app_info = 2131165275;
  /**
   * Worked position check: this field sits at position 92, and 2131165184 + 92 = 2131165276, which
   * matches its value. The same sum works for any field and gives a quick test that nothing above
   * it was skipped or repeated.
   */
  public static final int app_name = 2131165276;
  public static final int app_settings = 2131165277;
  public static final int appbar_scrolling_view_behavior = 2131165278;
  public static final int auto_renew_data = 2131165279;
  public static final int auto_renew_data_desc = 2131165280;
  /**
   * avg_kpl (2131165281) and avg_mpg (2131165282) are adjacent because 'k' sorts just before 'm'
   * and no name falls between them. The max_kpl/max_mpg pair further down is adjacent for the same
   * reason, at 2131165571 and 2131165572.
   */
  public static final int avg_kpl = 2131165281;
  public static final int avg_mpg = 2131165282;
  public static final int avg_speed = 2131165283;
  public static final int banner_bingeon_infocopy = 2131165284;
  public static final int basic = 2131165285;
  public static final int basic_free = 2131165286;
  public static final int battery_dead_or_stuck = 2131165287;
  public static final int battery_drain_disclaimer = 2131165288;
  public static final int bebasneue_regular = 2131165289;
  public static final int billing_cost_date_fmt = 2131165290;
  public static final int billing_information = 2131165291;
  public static final int binge_on = 2131165292;
  public static final int binge_on_tm = 2131165293;
  public static final int binge_upsell_prompt_cancel = 2131165294;
  public static final int binge_upsell_prompt_copy = 2131165295;
  public static final int binge_upsell_prompt_ok = 2131165296;
  public static final int binge_upsell_prompt_title = 2131165297;
  public static final int binge_wifi_disabled_prompt_copy = 2131165298;
  public static final int binge_wifi_disabled_prompt_title = 2131165299;
  public static final int bingeon_plan_six = 2131165300;
  public static final int bingeon_plan_two = 2131165301;
  public static final int bingeon_shopplans_copy = 2131165302;
  public static final int bingeon_shopplans_topcopy = 2131165303;
  public static final int bingeon_shopplans_topcopy_regtm = 2131165304;
  public static final int bingeon_trial_copy = 2131165305;
  public static final int bingeon_trial_topcopy = 2131165306;
  public static final int bingeon_trialended_copy = 2131165307;
  public static final int bingeon_trialprogress_copy = 2131165308;
  public static final int bingeonplans_card_discountcopy_fmt = 2131165309;
  /**
   * The bundle_extra_ fields hold int ids like every other field, 2131165310 through 2131165320
   * for the eleven of them. Nothing in this class carries the text behind an id, so code that
   * compares or stores these numbers works with ids, not with any key or value the names mention.
   */
  public static final int bundle_extra_access_token = 2131165310;
  public static final int bundle_extra_chip_id = 2131165311;
  public static final int bundle_extra_choose_device = 2131165312;
  public static final int bundle_extra_client_id = 2131165313;
  public static final int bundle_extra_device_icon = 2131165314;
  public static final int bundle_extra_device_id = 2131165315;
  public static final int bundle_extra_device_name = 2131165316;
  public static final int bundle_extra_error = 2131165317;
  public static final int bundle_extra_ignore_cache = 2131165318;
  public static final int bundle_extra_redirect_uri = 2131165319;
  public static final int bundle_extra_rssi = 2131165320;
  public static final int buy_now = 2131165321;
  public static final int buy_vinli = 2131165322;
  public static final int call = 2131165323;
  public static final int call_now = 2131165324;
  public static final int cancel = 2131165325;
  public static final int cancel_plan = 2131165326;
  public static final int cancel_service = 2131165327;
  public static final int cancel_setup = 2131165328;
  public static final int cancel_setup_prompt_copy = 2131165329;
  public static final int cancellation_date = 2131165330;
  public static final int case_id = 2131165331;
  public static final int change = 2131165332;
  public static final int change_password = 2131165333;
  public static final int change_plan = 2131165334;
  /**
   * Each field is public static final with a constant initializer, so Java treats it as a constant
   * variable and copies the number into every class that reads it when that class is compiled. A
   * reader compiled against an older numbering keeps the old value until it is recompiled, so any
   * renumbering here has to go with a rebuild of all readers.
   */
  public static final int character_counter_pattern = 2131165335;
  public static final int checkout = 2131165336;
  public static final int choose_active_device = 2131165337;
  public static final int city = 2131165338;
  public static final int clear_search_filters = 2131165339;
  public static final int cleared = 2131165340;
  public static final int click_here_to_find_out = 2131165341;
  public static final int close = 2131165342;
  public static final int com_crashlytics_android_build_id = 2131165343;
  public static final int coming_soon = 2131165344;
  public static final int complete = 2131165345;
  public static final int complete_purchase = 2131165346;
  public static final int complete_upgrade = 2131165347;
  public static final int confirm = 2131165348;
  public static final int confirm_downgrade_service = 2131165349;
  public static final int confirm_new_password = 2131165350;
  public static final int confirm_purchase = 2131165351;
  public static final int confirm_purchase_prompt_copy = 2131165352;
  public static final int connect_number = 2131165353;
  public static final int connecting = 2131165354;
  public static final int connection_successful = 2131165355;
  public static final int connectme_activate_disclaimer = 2131165356;
  public static final int connectme_link_copy = 2131165357;
  public static final int connectme_link_title = 2131165358;
  public static final int contact_name = 2131165359;
  public static final int contact_saved = 2131165360;
  public static final int contact_support = 2131165361;
  public static final int continue_device_chooser = 2131165362;
  public static final int continue_to_checkout = 2131165363;
  public static final int continue_to_my_vinli = 2131165364;
  public static final int continue_to_next_step = 2131165365;
  public static final int continue_to_wifi = 2131165366;
  /**
   * Names compare character by character, so continuee sorts after continue_to_wifi because '_'
   * (code 95) is lower than 'e' (code 101). It takes the next id, 2131165367, one above
   * continue_to_wifi's 2131165366.
   */
  public static final int continuee = 2131165367;
  public static final int could_not_begin_trial = 2131165368;
  public static final int could_not_connect_to_vinli = 2131165369;
  public static final int could_not_create_device = 2131165370;
  public static final int could_not_downgrade_service = 2131165371;
  public static final int could_not_generate_link = 2131165372;
  public static final int could_not_launch_browser_buy = 2131165373;
  public static final int could_not_launch_browser_privacy_policy = 2131165374;
  public static final int could_not_launch_browser_t_and_c = 2131165375;
  public static final int could_not_launch_browser_to_view_website = 2131165376;
  public static final int could_not_load_dashboard = 2131165377;
  public static final int could_not_load_icon = 2131165378;
  public static final int could_not_load_wifi_info = 2131165379;
  public static final int could_not_purchase_data = 2131165380;
  public static final int could_not_register_device = 2131165381;
  public static final int could_not_save_contact = 2131165382;
  public static final int could_not_select_plan = 2131165383;
  public static final int could_not_sign_in = 2131165384;
  public static final int could_not_test_contact = 2131165385;
  public static final int could_not_upgrade_service = 2131165386;
  public static final int create_account = 2131165387;
  public static final int create_account_conf_copy = 2131165388;
  public static final int create_account_password = 2131165389;
  public static final int create_an_account = 2131165390;
  public static final int create_ecall_contact_copy = 2131165391;
  public static final int create_pin = 2131165392;
  public static final int create_pin_copy = 2131165393;
  public static final int create_pin_title = 2131165394;
  public static final int credit_card_number = 2131165395;
  public static final int current_password = 2131165396;
  public static final int current_plan = 2131165397;
  public static final int current_plan_reselected = 2131165398;
  public static final int current_service_plan = 2131165399;
  public static final int customer_support = 2131165400;
  public static final int customer_support_subtitle = 2131165401;
  public static final int customize_device = 2131165402;
  public static final int daily_usage = 2131165403;
  public static final int daily_view = 2131165404;
  /**
   * Java rejects two fields with the same name but accepts two with the same value. Uniqueness of
   * these ids therefore rests only on the numbering staying one value per position, here
   * 2131165405 at position 221.
   */
  public static final int dash_dash = 2131165405;
  public static final int dashboard_no_device_location_subtitle = 2131165406;
  public static final int dashboard_no_device_location_title = 2131165407;
  public static final int dashboard_no_drivingperf_subtitle = 2131165408;
  public static final int dashboard_no_drivingperf_title = 2131165409;
  public static final int dashboard_no_drivingstats_subtitle = 2131165410;
  public static final int dashboard_no_drivingstats_title = 2131165411;
  public static final int dashboard_no_dtcerrs_subtitle = 2131165412;
  public static final int dashboard_no_dtcerrs_title = 2131165413;
  public static final int dashboard_no_meinekeloc_subtitle = 2131165414;
  public static final int dashboard_no_meinekeloc_title = 2131165415;
  public static final int dashboard_no_trips_subtitle = 2131165416;
  public static final int dashboard_no_trips_title = 2131165417;
  public static final int dashboard_no_wifihistory_subtitle = 2131165418;
  public static final int dashboard_no_wifihistory_title = 2131165419;
  public static final int data_plan = 2131165420;
  public static final int data_plan_disclaimer = 2131165421;
  public static final int data_plans = 2131165422;
  public static final int data_purchased = 2131165423;
  public static final int data_stash_regtm_usage = 2131165424;
  public static final int days_left = 2131165425;
  public static final int default_web_client_id = 2131165426;
  public static final int delete = 2131165427;
  public static final int delete_account = 2131165428;
  public static final int delete_account_mainsnark = 2131165429;
  public static final int delete_account_subsnark = 2131165430;
  public static final int delete_card = 2131165431;
  public static final int demo_body = 2131165432;
  public static final int demo_title = 2131165433;
  public static final int desc_device_chooser = 2131165434;
  public static final int details = 2131165435;
  public static final int device = 2131165436;
  public static final int device_created = 2131165437;
  public static final int device_id = 2131165438;
  public static final int device_name = 2131165439;
  public static final int device_service_component_name = 2131165440;
  public static final int device_setup = 2131165441;
  public static final int directions = 2131165442;
  public static final int disable_binge_disclaimer = 2131165443;
  public static final int dismiss = 2131165444;
  public static final int distance = 2131165445;
  public static final int dont_have_device_get_one_now = 2131165446;
  public static final int downgrade = 2131165447;
  public static final int downgrade_service = 2131165448;
  public static final int downgrade_service_format = 2131165449;
  public static final int downgrade_x = 2131165450;
  public static final int download_apps = 2131165451;
  public static final int download_apps_copy = 2131165452;
  public static final int drawer_close = 2131165453;
  public static final int drawer_open = 2131165454;
  public static final int driver_score = 2131165455;
  public static final int driver_score_nobreak = 2131165456;
  public static final int driving_performance = 2131165457;
  public static final int driving_stats = 2131165458;
  public static final int driving_time = 2131165459;
  public static final int dtc_row_fmt = 2131165460;
  public static final int ecall = 2131165461;
  public static final int ecall_desc = 2131165462;
  public static final int ecall_upsell_copy = 2131165463;
  public static final int edit = 2131165464;
  public static final int edit_personal_info = 2131165465;
  public static final int email = 2131165466;
  public static final int emergency_contact = 2131165467;
  public static final int emergency_contact_subtitle = 2131165468;
  public static final int enable_bt_activity_name = 2131165469;
  public static final int enable_location = 2131165470;
  public static final int enable_location_prompt_copy = 2131165471;
  public static final int end = 2131165472;
  public static final int engine_load = 2131165473;
  public static final int enhance_trips_phone_gps = 2131165474;
  public static final int env_active = 2131165475;
  public static final int env_demo = 2131165476;
  public static final int env_dev = 2131165477;
  public static final int env_prod = 2131165478;
  /**
   * These ints are constant expressions, so they are legal case labels in a switch, and a switch
   * listing two fields that share a value would fail to compile with a duplicate label. The env_
   * group spans 2131165475 to 2131165479, five consecutive values, so a switch over them has five
   * distinct cases.
   */
  public static final int env_qa = 2131165479;
  public static final int error = 2131165480;
  public static final int error_loading_performance = 2131165481;
  public static final int existing_tmobile_customer_q = 2131165482;
  public static final int exp_date = 2131165483;
  public static final int exp_date_mm_yyyy = 2131165484;
  public static final int failed_to_load_trips = 2131165485;
  public static final int featuring = 2131165486;
  public static final int fin_agree_tandc = 2131165487;
  public static final int finish_setup_later = 2131165488;
  public static final int firebase_database_url = 2131165489;
  public static final int first_name = 2131165490;
  public static final int forgot_password = 2131165491;
  public static final int forgot_password_q = 2131165492;
  public static final int forgot_password_subtitle = 2131165493;
  public static final int free = 2131165494;
  public static final int free_services = 2131165495;
  public static final int free_services_bullets = 2131165496;
  public static final int free_services_desc = 2131165497;
  public static final int free_trial = 2131165498;
  public static final int fuel_used = 2131165499;
  public static final int fuel_used_gal = 2131165500;
  public static final int fuel_used_l = 2131165501;
  public static final int gcm_defaultSenderId = 2131165502;
  public static final int get_directions = 2131165503;
  public static final int get_started = 2131165504;
  public static final int go_to_support = 2131165505;
  /**
   * Like its neighbours, this field is only the number 2131165506, the id at position 322. The
   * name says nothing about the field's content beyond that int.
   */
  public static final int google_api_key = 2131165506;
  public static final int google_app_id = 2131165507;
  public static final int google_crash_reporting_api_key = 2131165508;
  public static final int google_storage_bucket = 2131165509;
  public static final int hard_accel = 2131165510;
  public static final int hard_brakes = 2131165511;
  public static final int having_trouble_connecting = 2131165512;
  public static final int heres_what_to_do_next = 2131165513;
  public static final int hotspot_name = 2131165514;
  public static final int hotspot_password = 2131165515;
  public static final int hotspot_settings = 2131165516;
  public static final int hotspot_settings_subtitle = 2131165517;
  public static final int hours = 2131165518;
  public static final int i_agree = 2131165519;
  public static final int i_agree_to_the = 2131165520;
  public static final int i_agree_to_the_tandc = 2131165521;
  public static final int i_agree_to_the_tandc_linkpart = 2131165522;
  public static final int i_have_a_tire_issue = 2131165523;
  public static final int i_need_a_jump_winch = 2131165524;
  public static final int i_need_a_tow_truck = 2131165525;
  public static final int im_locked_out = 2131165526;
  public static final int imperial = 2131165527;
  public static final int included_in_current_plan = 2131165528;
  public static final int invalid_odometer_reading = 2131165529;
  public static final int invalid_odometer_unit = 2131165530;
  public static final int keep_current_plan = 2131165531;
  public static final int km_tracked = 2131165532;
  public static final int km_traveled = 2131165533;
  public static final int kpl_vs_load = 2131165534;
  /**
   * The fourteen fields beginning with l468_ occupy 2131165535 to 2131165548. They sort after
   * kpl_vs_load and before last_checked_x_hours_ago because '4' (code 52) is lower than any
   * lowercase letter, so "l4" comes before "la".
   */
  public static final int l468_cancelplanprompt_copy = 2131165535;
  public static final int l468_cancelplanprompt_title = 2131165536;
  public static final int l468_deletedevice_err_continue = 2131165537;
  public static final int l468_deletedevice_err_copy = 2131165538;
  public static final int l468_deletedevice_err_support = 2131165539;
  public static final int l468_deletedevice_err_title = 2131165540;
  public static final int l468_deleteuser_err_continue = 2131165541;
  public static final int l468_deleteuser_err_copy = 2131165542;
  public static final int l468_deleteuser_err_support = 2131165543;
  public static final int l468_deleteuser_err_title = 2131165544;
  public static final int l468_replacedevice_err_continue = 2131165545;
  public static final int l468_replacedevice_err_copy = 2131165546;
  public static final int l468_replacedevice_err_support = 2131165547;
  public static final int l468_replacedevice_err_title = 2131165548;
  public static final int last_checked_x_hours_ago = 2131165549;
  public static final int last_message = 2131165550;
  public static final int last_name = 2131165551;
  public static final int last_used_in_x = 2131165552;
  public static final int last_vehicle = 2131165553;
  public static final int latest_trips = 2131165554;
  public static final int launch_connectme = 2131165555;
  public static final int learn_about_premium_services = 2131165556;
  public static final int learn_about_premium_services_boldpart = 2131165557;
  public static final int learn_more = 2131165558;
  public static final int learn_more_about_plans = 2131165559;
  public static final int lets_go_to_activation = 2131165560;
  public static final int load_distribution_percent = 2131165561;
  /**
   * Name order places lorem_long, lorem_med, lorem_short, lorem_shorter and lorem_shortest at
   * 2131165562 through 2131165566. "short" comes before "shorter" because a string that is a
   * prefix of another sorts first.
   */
  public static final int lorem_long = 2131165562;
  public static final int lorem_med = 2131165563;
  public static final int lorem_short = 2131165564;
  public static final int lorem_shorter = 2131165565;
  public static final int lorem_shortest = 2131165566;
  public static final int make = 2131165567;
  public static final int manage_binge_on_trial = 2131165568;
  public static final int manage_my_subscription = 2131165569;
  public static final int map = 2131165570;
  public static final int max_kpl = 2131165571;
  public static final int max_mpg = 2131165572;
  public static final int max_speed = 2131165573;
  public static final int max_trip_speed = 2131165574;
  public static final int meineke = 2131165575;
  public static final int meineke_deletedevice_err_copy = 2131165576;
  public static final int meineke_deletedevice_err_title = 2131165577;
  public static final int meineke_deleteuser_err_copy = 2131165578;
  public static final int meineke_deleteuser_err_title = 2131165579;
  public static final int meineke_nonearby_cta = 2131165580;
  public static final int meineke_replacedevice_err_copy_fmt = 2131165581;
  public static final int meineke_replacedevice_err_title = 2131165582;
  public static final int meineke_replacedevice_phonenumber = 2131165583;
  public static final int message = 2131165584;
  public static final int metric = 2131165585;
  public static final int middlebullet_sep_fmt = 2131165586;
  public static final int miles_tracked = 2131165587;
  public static final int miles_traveled = 2131165588;
  public static final int model = 2131165589;
  public static final int mpg_vs_load = 2131165590;
  public static final int msisdn = 2131165591;
  public static final int must_agree_t_and_c = 2131165592;
  public static final int must_view_t_and_c = 2131165593;
  public static final int my_apps = 2131165594;
  public static final int my_devices = 2131165595;
  public static final int my_phone_number = 2131165596;
  public static final int my_profile = 2131165597;
  public static final int my_service_shop = 2131165598;
  public static final int my_services = 2131165599;
  public static final int my_vehicle_needs_fluid = 2131165600;
  public static final int my_vinli_package_name = 2131165601;
  public static final int my_vinli_services = 2131165602;
  public static final int my_vinli_url = 2131165603;
  public static final int name = 2131165604;
  public static final int name_on_card = 2131165605;
  public static final int need_help_locating_obd = 2131165606;
  public static final int need_more_data = 2131165607;
  public static final int need_more_data_subtitle = 2131165608;
  public static final int nevermind = 2131165609;
  public static final int new_case_id = 2131165610;
  public static final int new_password = 2131165611;
  public static final int next_billing = 2131165612;
  public static final int next_payment_amount = 2131165613;
  public static final int next_payment_card = 2131165614;
  public static final int next_payment_date = 2131165615;
  /**
   * An id means nothing beyond its position. ninety_days is 2131165616, while sixty_days is
   * 2131165752 and thirty_days is 2131165791, the reverse of the numbers the names spell, because
   * 'n' sorts before 's', which sorts before 't'.
   */
  public static final int ninety_days = 2131165616;
  public static final int no_changes_to_save = 2131165617;
  public static final int no_contacts_added = 2131165618;
  public static final int no_data_plans = 2131165619;
  public static final int no_data_plans_active = 2131165620;
  public static final int no_description = 2131165621;
  public static final int no_device_device_name = 2131165622;
  public static final int no_devices_added = 2131165623;
  public static final int no_locations_found = 2131165624;
  public static final int no_plan = 2131165625;
  public static final int no_recent_trips_found = 2131165626;
  public static final int no_results_found = 2131165627;
  public static final int no_thanks = 2131165628;
  /**
   * Reading one of these constants does not initialize this class, because Java resolves constant
   * variables without initializing the class that declares them. The class has no static
   * initializer with side effects, so nothing depends on when it loads. This field is at position
   * 445 with value 2131165629.
   */
  public static final int no_wifi_usage = 2131165629;
  public static final int oauth_activity_name = 2131165630;
  public static final int oauth_allowallow = 2131165631;
  public static final int oauth_allowcancel = 2131165632;
  public static final int oauth_email_hint = 2131165633;
  public static final int oauth_pass_hint = 2131165634;
  public static final int oauth_sign_in = 2131165635;
  public static final int oauth_sign_up = 2131165636;
  public static final int oauth_title = 2131165637;
  public static final int oauth_url = 2131165638;
  public static final int obd_port_locator = 2131165639;
  public static final int obd_two_error_log = 2131165640;
  public static final int odometer_reading = 2131165641;
  public static final int official_website = 2131165642;
  public static final int one_day_left = 2131165643;
  public static final int open = 2131165644;
  public static final int opensans_bold = 2131165645;
  public static final int opensans_regular = 2131165646;
  public static final int opensans_semibold = 2131165647;
  public static final int over_last_seven_days = 2131165648;
  public static final int password_too_short = 2131165649;
  public static final int pending_device_copy = 2131165650;
  public static final int pending_device_title = 2131165651;
  public static final int phone_call_made = 2131165652;
  public static final int phone_number = 2131165653;
  public static final int plan_change = 2131165654;
  public static final int plan_selected = 2131165655;
  public static final int please_fill_all_fields = 2131165656;
  public static final int please_provide_connect_number = 2131165657;
  public static final int please_provide_contact_name = 2131165658;
  public static final int please_provide_first_name = 2131165659;
  public static final int please_provide_last_name = 2131165660;
  public static final int please_provide_shorter_message = 2131165661;
  public static final int please_provide_valid_case_id = 2131165662;
  public static final int please_provide_valid_email = 2131165663;
  public static final int please_provide_valid_message = 2131165664;
  public static final int please_provide_valid_phone = 2131165665;
  public static final int please_provide_valid_pin = 2131165666;
  public static final int plug_in_copy = 2131165667;
  public static final int plug_in_your_device = 2131165668;
  public static final int plus_many_many_more = 2131165669;
  public static final int premium = 2131165670;
  public static final int premium_contacts = 2131165671;
  public static final int premium_contacts_desc = 2131165672;
  public static final int premium_service_bundle = 2131165673;
  public static final int premium_service_bundle_bullets = 2131165674;
  public static final int premium_service_bundle_desc = 2131165675;
  public static final int premium_services = 2131165676;
  public static final int primary_contact_name = 2131165677;
  public static final int primary_contact_phone = 2131165678;
  public static final int privacy_policy = 2131165679;
  public static final int proceed_to_setup = 2131165680;
  public static final int proceed_to_setup_copy = 2131165681;
  public static final int prorated_discount = 2131165682;
  public static final int provided_by_tmo = 2131165683;
  public static final int purchase = 2131165684;
  public static final int purchase_err_copy = 2131165685;
  public static final int purchase_err_title = 2131165686;
  public static final int purchase_now = 2131165687;
  /**
   * purchase_succcess_copy, spelled as it stands, sorts before purchase_success_title because
   * "succc" is lower than "succe". The two take 2131165688 and 2131165689.
   */
  public static final int purchase_succcess_copy = 2131165688;
  public static final int purchase_success_title = 2131165689;
  public static final int purchase_wifi = 2131165690;
  public static final int purchase_wifi_data = 2131165691;
  public static final int purchase_wifi_data_subtitle = 2131165692;
  public static final int rating_paren_fmt = 2131165693;
  public static final int recent_dtc_errors = 2131165694;
  public static final int refresh = 2131165695;
  public static final int register_caseid_copy = 2131165696;
  public static final int register_device = 2131165697;
  public static final int register_your_device = 2131165698;
  public static final int remaining_out_of_x = 2131165699;
  public static final int remaining_wifi = 2131165700;
  public static final int remaining_wifi_data = 2131165701;
  public static final int remind_me_later = 2131165702;
  public static final int replace = 2131165703;
  public static final int replace_device = 2131165704;
  public static final int replace_device_subtitle = 2131165705;
  public static final int request_assistance = 2131165706;
  public static final int request_tow_pickup = 2131165707;
  public static final int reset = 2131165708;
  public static final int reset_password = 2131165709;
  public static final int retry = 2131165710;
  public static final int retry_login = 2131165711;
  public static final int return_to_checkout = 2131165712;
  public static final int revoke = 2131165713;
  public static final int roadside_assistance = 2131165714;
  public static final int rpm_distribution = 2131165715;
  public static final int rsa_assistance_desc = 2131165716;
  public static final int rsa_desc = 2131165717;
  public static final int save_card = 2131165718;
  public static final int save_contact = 2131165719;
  public static final int save_device = 2131165720;
  public static final int save_settings = 2131165721;
  public static final int save_x_paren_exclam = 2131165722;
  public static final int schedule_appointment = 2131165723;
  public static final int search = 2131165724;
  public static final int search_hint = 2131165725;
  public static final int secondary_contact_name = 2131165726;
  public static final int secondary_contact_phone = 2131165727;
  public static final int security_code = 2131165728;
  public static final int see_popular_sites = 2131165729;
  public static final int select_device_icon = 2131165730;
  public static final int select_make = 2131165731;
  public static final int select_model = 2131165732;
  public static final int select_plan = 2131165733;
  public static final int select_year = 2131165734;
  public static final int service_plans = 2131165735;
  public static final int service_provided_by = 2131165736;
  public static final int service_settings = 2131165737;
  public static final int service_shop_desc = 2131165738;
  public static final int services_desc = 2131165739;
  public static final int settings = 2131165740;
  public static final int setup_services = 2131165741;
  public static final int setup_services_copy = 2131165742;
  public static final int sharedpref_userinfo_cache = 2131165743;
  public static final int shop_data_plans = 2131165744;
  public static final int shop_plans = 2131165745;
  public static final int sign_in = 2131165746;
  public static final int sign_out = 2131165747;
  public static final int sign_out_x = 2131165748;
  public static final int sign_up = 2131165749;
  public static final int sign_up_real = 2131165750;
  public static final int signed_out = 2131165751;
  public static final int sixty_days = 2131165752;
  public static final int skip_additional_offer = 2131165753;
  public static final int skip_customization = 2131165754;
  public static final int skip_data_plans = 2131165755;
  public static final int skip_device_setup = 2131165756;
  public static final int skip_registration = 2131165757;
  public static final int skip_sync_odometer = 2131165758;
  public static final int skip_vehicle_details = 2131165759;
  public static final int slashper_x = 2131165760;
  public static final int slashper_x_nospace = 2131165761;
  public static final int sms_contacts = 2131165762;
  public static final int sms_contacts_desc = 2131165763;
  public static final int splash_apps_copy = 2131165764;
  public static final int splash_root_copy = 2131165765;
  public static final int splash_services_copy = 2131165766;
  public static final int start = 2131165767;
  public static final int start_driving = 2131165768;
  public static final int start_driving_copy = 2131165769;
  public static final int state = 2131165770;
  /**
   * The step_ fields sort as four, one, three, two and take 2131165771 through 2131165774.
   * Comparing their ids therefore does not give the order that the number words in the names
   * suggest.
   */
  public static final int step_four = 2131165771;
  public static final int step_one = 2131165772;
  public static final int step_three = 2131165773;
  public static final int step_two = 2131165774;
  public static final int stops = 2131165775;
  public static final int street_address = 2131165776;
  public static final int subject = 2131165777;
  public static final int submit = 2131165778;
  /**
   * Worked hex check: subtotal sits at position 595, and 2131165184 + 595 = 2131165779, which is
   * 0x7F070253. The upper half is still 0x7F07, as at the start.
   */
  public static final int subtotal = 2131165779;
  public static final int successfully_setup_device = 2131165780;
  public static final int sync_odometer = 2131165781;
  public static final int sync_odometer_copy = 2131165782;
  public static final int t_and_c = 2131165783;
  public static final int terms_of_service = 2131165784;
  public static final int test = 2131165785;
  public static final int test_fake_install_flow_package = 2131165786;
  public static final int text = 2131165787;
  public static final int text_message_sent = 2131165788;
  public static final int thank_you_exc = 2131165789;
  public static final int third_party_sub_charges_may_apply = 2131165790;
  public static final int thirty_days = 2131165791;
  public static final int this_device = 2131165792;
  public static final int this_may_take_a_little_while = 2131165793;
  public static final int time = 2131165794;
  public static final int title_activity_sign_in = 2131165795;
  public static final int title_device_chooser = 2131165796;
  public static final int tmo_customer_discount = 2131165797;
  public static final int tmo_oauth_err_copy = 2131165798;
  public static final int tmo_oauth_err_title = 2131165799;
  public static final int tmo_purchase_disclaimer_deferred_fmt = 2131165800;
  public static final int tmo_purchase_disclaimer_deferred_nofmt = 2131165801;
  public static final int tmo_purchase_disclaimer_instant_fmt = 2131165802;
  public static final int tmo_purchase_disclaimer_instant_nofmt = 2131165803;
  public static final int tmo_terms_check_text = 2131165804;
  public static final int tmobile_account = 2131165805;
  public static final int tmobile_regtm = 2131165806;
  public static final int tmodiscount_conf_copy_fmt = 2131165807;
  public static final int tmodiscount_conf_copy_nofmt = 2131165808;
  public static final int tmodiscount_copy_fmt = 2131165809;
  public static final int tmodiscountconf_disclaimer = 2131165810;
  public static final int toggle_bingeon_infocopy = 2131165811;
  public static final int toggle_bingeon_infocopy_one = 2131165812;
  public static final int toggle_bingeon_infocopy_three = 2131165813;
  public static final int toggle_bingeon_infocopy_two = 2131165814;
  public static final int toggle_bingeon_trademark = 2131165815;
  public static final int total = 2131165816;
  public static final int trial_ends_in_x_days = 2131165817;
  public static final int trial_expires = 2131165818;
  public static final int triggered = 2131165819;
  public static final int trip_has_no_gps = 2131165820;
  public static final int trip_stats = 2131165821;
  public static final int try_it_free_for_thirty_days = 2131165822;
  public static final int uh_oh_outofdata = 2131165823;
  public static final int uh_oh_outofdata_fmt = 2131165824;
  public static final int uh_oh_outofdata_nofmt = 2131165825;
  public static final int uh_oh_outofdata_noupgrade_fmt = 2131165826;
  public static final int uh_oh_outofdata_noupgrade_nofmt = 2131165827;
  public static final int unable_to_connect_your_vinli = 2131165828;
  /**
   * The headroom before int overflow is large: the last id, 2131165921, lies 16317726 below
   * Integer.MAX_VALUE (2147483647). Extending the run by thousands of fields keeps every value a
   * positive int. This field is 2131165829 at position 645.
   */
  public static final int unable_to_connect_your_vinli_copy = 2131165829;
  public static final int units = 2131165830;
  public static final int unknown_address = 2131165831;
  public static final int unknown_app = 2131165832;
  public static final int unknown_plan = 2131165833;
  public static final int unnamed_device = 2131165834;
  public static final int unsaved_changes = 2131165835;
  public static final int unsaved_changes_prompt_copy = 2131165836;
  public static final int upcoming_plan = 2131165837;
  public static final int update_device = 2131165838;
  public static final int update_odometer_err_toast = 2131165839;
  public static final int update_profile = 2131165840;
  public static final int update_vehicle_err_toast = 2131165841;
  public static final int update_vehicle_none_toast = 2131165842;
  public static final int upgrade = 2131165843;
  public static final int upgrade_requires_billing = 2131165844;
  public static final int upgrade_service_format = 2131165845;
  public static final int upgrade_to = 2131165846;
  public static final int upgrade_x = 2131165847;
  public static final int upload_a_photo = 2131165848;
  public static final int user_already_exists = 2131165849;
  public static final int user_greeting_format = 2131165850;
  /**
   * vehicle_has_one_error (2131165851) and vehicle_has_x_errors (2131165852) are neighbours only
   * because "one" sorts just before "x_" here. Their ids carry no link between them beyond being
   * one apart.
   */
  public static final int vehicle_has_one_error = 2131165851;
  public static final int vehicle_has_x_errors = 2131165852;
  public static final int vehicle_health = 2131165853;
  public static final int vehicle_issue_meineke = 2131165854;
  public static final int vehicle_make = 2131165855;
  public static final int vehicle_model = 2131165856;
  public static final int vehicle_stats = 2131165857;
  public static final int vehicle_year = 2131165858;
  public static final int verify_email_to_delete_account = 2131165859;
  public static final int version = 2131165860;
  public static final int view_binge_on_plans = 2131165861;
  public static final int view_more = 2131165862;
  public static final int view_premium_packages = 2131165863;
  public static final int view_t_and_c = 2131165864;
  public static final int vinli = 2131165865;
  public static final int vinli_apps_desc = 2131165866;
  public static final int vinli_apps_desc_empty = 2131165867;
  public static final int vinli_apps_desc_single = 2131165868;
  public static final int vinlisync_info_copy = 2131165869;
  public static final int vinlisync_info_title = 2131165870;
  public static final int weekly_view = 2131165871;
  public static final int welcome_to = 2131165872;
  public static final int wifi_desc = 2131165873;
  public static final int wifi_desc_onlysettings = 2131165874;
  public static final int wifi_hotspot = 2131165875;
  public static final int wifi_hotspot_name = 2131165876;
  public static final int wifi_hotspot_password = 2131165877;
  public static final int wifi_on_the_go = 2131165878;
  /**
   * Reflection through Class.getFields promises no particular order. Code that reads these
   * constants reflectively cannot rely on the ascending order seen in the source, but sorting by
   * value restores it. The value here is 2131165879.
   */
  public static final int wifi_powered_by = 2131165879;
  public static final int wifi_usage = 2131165880;
  public static final int wifi_usage_subtitle = 2131165881;
  public static final int x_data = 2131165882;
  public static final int x_days = 2131165883;
  public static final int x_days_left = 2131165884;
  public static final int x_for = 2131165885;
  public static final int x_gal = 2131165886;
  public static final int x_hr_y_min = 2131165887;
  public static final int x_hrs_less_than_prev_week = 2131165888;
  public static final int x_hrs_more_than_prev_week = 2131165889;
  /**
   * x_km (2131165890) and x_mi (2131165898) differ by 8 because seven names sort between them.
   * fuel_used_gal (2131165500) and fuel_used_l (2131165501) are adjacent simply because no name
   * sorts between them.
   */
  public static final int x_km = 2131165890;
  public static final int x_km_away = 2131165891;
  public static final int x_km_less_than_prev_week = 2131165892;
  public static final int x_km_more_than_prev_week = 2131165893;
  public static final int x_kmh = 2131165894;
  public static final int x_kph_less_than_prev_week = 2131165895;
  public static final int x_kph_more_than_prev_week = 2131165896;
  public static final int x_liters = 2131165897;
  public static final int x_mi = 2131165898;
  public static final int x_miles_away = 2131165899;
  public static final int x_miles_less_than_prev_week = 2131165900;
  public static final int x_miles_more_than_prev_week = 2131165901;
  public static final int x_min = 2131165902;
  public static final int x_mph = 2131165903;
  public static final int x_mph_less_than_prev_week = 2131165904;
  public static final int x_mph_more_than_prev_week = 2131165905;
  public static final int x_signed_out = 2131165906;
  public static final int x_simple_choice = 2131165907;
  /**
   * Another position check: x_to_x is at position 724, and 2131165184 + 724 = 2131165908, which
   * matches its value.
   */
  public static final int x_to_x = 2131165908;
  public static final int x_with = 2131165909;
  public static final int year = 2131165910;
  public static final int you_drove_x_km_this_week = 2131165911;
  public static final int you_drove_x_miles_this_week = 2131165912;
  public static final int you_spent_x_hrs_in_your_car = 2131165913;
  public static final int your_avg_speed_was_x_kph = 2131165914;
  public static final int your_avg_speed_was_x_mph = 2131165915;
  public static final int your_trial_has_expired = 2131165916;
  public static final int your_trial_has_expired_sentence = 2131165917;
  public static final int your_vehicle_is_x_km_away = 2131165918;
  public static final int your_vehicle_is_x_miles_away = 2131165919;
  public static final int your_vinli_has_been_synced = 2131165920;
  /**
   * Final field: position 737, value 2131165921 (0x7F0702E1), for 738 fields in total. A field
   * appended after it would continue at 2131165922. Inserting one inside a run while keeping the
   * sequence unbroken means raising every later value by one, and readers compiled earlier would
   * then hold shifted ids.
   */
  public static final int zip_code = 2131165921;
}
