/*
 * Gives names to a long, ascending run of int identifiers, held in two kinds of field that act
 * differently for the classes that read them. A field with a literal beside its declaration is a
 * compile-time constant, so javac copies its number into every class that reads it. A field with
 * no initializer is a blank final that the static initializer at the end fills in when ViewIds is
 * initialized, so readers fetch it at run time. Both kinds draw from one sequence, and blank
 * finals take slots between their constant neighbours: Selectquestiontype_tv gets 2131296272,
 * between Scale at 2131296271 and TOP_END at 2131296273.
 */
package com.torvenix;

/**
 * A final class that holds only static int fields and no instance state, so callers read every
 * value as ViewIds.NAME. Field order matters only to a reader: the value of each field comes from
 * its own initializer or its single assignment in the static block, never from its position.
 */
public final class ViewIds {

  /**
   * This is the smallest value in the list, and each later name carries a larger number. The
   * literal makes it a constant variable, so a reference such as ViewIds.BOTTOM_END elsewhere
   * compiles to 2131296257 itself. Reading it does not run ViewIds' static initializer, and if the
   * number is edited here, other classes see the change only once they are recompiled.
   */
  public static final int BOTTOM_END = 2131296257;

  /**
   * Upper-case names come first because names are ordered by character code, where capitals come
   * before small letters. BOTTOM_START is 2131296258, and BaseQuickAdapter_databinding_support
   * follows at 2131296259 because 'O' in BOTTOM sorts below 'a' in Base.
   */
  public static final int BOTTOM_START = 2131296258;

  /**
   * The four BaseQuickAdapter_ names share a prefix and take the consecutive values 2131296259 to
   * 2131296262, ordered by their next word: databinding, dragging, swiping, viewholder.
   */
  public static final int BaseQuickAdapter_databinding_support = 2131296259;

  public static final int BaseQuickAdapter_dragging_support = 2131296260;

  public static final int BaseQuickAdapter_swiping_support = 2131296261;

  public static final int BaseQuickAdapter_viewholder_support = 2131296262;

  /**
   * FixedBehind at 2131296265 comes before FixedFront at 2131296266 because 'B' sorts below 'F'.
   * Both are literals, so both can serve as case labels in a switch.
   */
  public static final int FixedBehind = 2131296265;

  public static final int FixedFront = 2131296266;

  public static final int MatchLayout = 2131296268;

  /**
   * Scale is 2131296271. The next slot, 2131296272, goes to the blank final Selectquestiontype_tv,
   * which ends up between Scale and TOP_END because "Sc" sorts below "Se".
   */
  public static final int Scale = 2131296271;

  /**
   * This is the first field without an initializer. javac accepts it only because the static block
   * assigns it exactly once, to 2131296272. Dropping that assignment fails with "variable might
   * not have been initialized", and a second assignment fails too. It is not a constant
   * expression, so `case ViewIds.Selectquestiontype_tv:` or its use as an annotation value does
   * not compile; compare it with == in an if chain instead.
   */
  public static final int Selectquestiontype_tv;

  /**
   * TOP_END at 2131296273 and TOP_START at 2131296274 are ordered on "E" against "S", and
   * Translate at 2131296275 follows because 'O' in TOP sorts below 'r' in Translate.
   */
  public static final int TOP_END = 2131296273;

  public static final int TOP_START = 2131296274;

  /**
   * Translate closes the capitalised names at 2131296275. The first lower-case name,
   * aahl_dialog_button_left, continues the run at 2131296276.
   */
  public static final int Translate = 2131296275;

  /**
   * The twelve aahl_dialog_ names take 2131296276 to 2131296287 in one unbroken run, sorted by the
   * word after the prefix: button, imageview, linearlayout, listview, textview, view.
   */
  public static final int aahl_dialog_button_left = 2131296276;

  public static final int aahl_dialog_button_middle = 2131296277;

  public static final int aahl_dialog_button_right = 2131296278;

  public static final int aahl_dialog_imageview_close_icon = 2131296279;

  public static final int aahl_dialog_imageview_title_icon = 2131296280;

  public static final int aahl_dialog_linearlayout_bottom = 2131296281;

  public static final int aahl_dialog_linearlayout_middle = 2131296282;

  public static final int aahl_dialog_linearlayout_top = 2131296283;

  public static final int aahl_dialog_listview_middle = 2131296284;

  public static final int aahl_dialog_textview_middle = 2131296285;

  public static final int aahl_dialog_textview_title = 2131296286;

  public static final int aahl_dialog_view_divider = 2131296287;

  /**
   * about_des at 2131296288 sits just below the blank final about_version. The static block
   * assigns about_version 2131296289, and that keeps the sequence continuous.
   */
  public static final int about_des = 2131296288;

  /**
   * This is a blank final, assigned 2131296289 in the static block. Any class that reads it
   * triggers ViewIds' initialization on first use, and the JVM finishes that initialization before
   * the read returns, so no caller sees the default 0.
   */
  public static final int about_version;

  /**
   * accessibility_action_clickable_span takes 2131296290, right after about_version's 2131296289,
   * because "ab" sorts below "ac".
   */
  public static final int accessibility_action_clickable_span = 2131296290;

  /**
   * The numbered accessibility_custom_action_ names are ordered as text, not as numbers. _0 is
   * 2131296291 and _1 is 2131296292, but _10 comes next at 2131296293 because the string "10"
   * sorts between "1" and "2".
   */
  public static final int accessibility_custom_action_0 = 2131296291;

  public static final int accessibility_custom_action_1 = 2131296292;

  /**
   * This field shows the text ordering: _10 at 2131296293 takes the slot after _1, and _11 through
   * _19 follow up to 2131296302, all before _2.
   */
  public static final int accessibility_custom_action_10 = 2131296293;

  public static final int accessibility_custom_action_11 = 2131296294;

  public static final int accessibility_custom_action_12 = 2131296295;

  public static final int accessibility_custom_action_13 = 2131296296;

  public static final int accessibility_custom_action_14 = 2131296297;

  public static final int accessibility_custom_action_15 = 2131296298;

  public static final int accessibility_custom_action_16 = 2131296299;

  public static final int accessibility_custom_action_17 = 2131296300;

  public static final int accessibility_custom_action_18 = 2131296301;

  public static final int accessibility_custom_action_19 = 2131296302;

  /**
   * _2 only arrives at 2131296303, after _19 at 2131296302. Code that works out an action index by
   * subtracting the value of _0 from one of these fields would get 12 here, not 2.
   */
  public static final int accessibility_custom_action_2 = 2131296303;

  public static final int accessibility_custom_action_20 = 2131296304;

  public static final int accessibility_custom_action_21 = 2131296305;

  public static final int accessibility_custom_action_22 = 2131296306;

  public static final int accessibility_custom_action_23 = 2131296307;

  public static final int accessibility_custom_action_24 = 2131296308;

  public static final int accessibility_custom_action_25 = 2131296309;

  public static final int accessibility_custom_action_26 = 2131296310;

  public static final int accessibility_custom_action_27 = 2131296311;

  public static final int accessibility_custom_action_28 = 2131296312;

  public static final int accessibility_custom_action_29 = 2131296313;

  /**
   * _3 at 2131296314 follows _29 at 2131296313 for the same reason, and _30 and _31 come straight
   * after it at 2131296315 and 2131296316, before _4.
   */
  public static final int accessibility_custom_action_3 = 2131296314;

  public static final int accessibility_custom_action_30 = 2131296315;

  public static final int accessibility_custom_action_31 = 2131296316;

  public static final int accessibility_custom_action_4 = 2131296317;

  public static final int accessibility_custom_action_5 = 2131296318;

  public static final int accessibility_custom_action_6 = 2131296319;

  public static final int accessibility_custom_action_7 = 2131296320;

  public static final int accessibility_custom_action_8 = 2131296321;

  /**
   * _9 is the last of the numbered set at 2131296322. The next value, 2131296323, goes to the
   * blank final account_info.
   */
  public static final int accessibility_custom_action_9 = 2131296322;

  /**
   * account_info starts a run of seven blank finals, 2131296323 to 2131296329. The static block
   * assigns them in the same order, and no assignment reads another field, so the order of those
   * statements does not affect any value.
   */
  public static final int account_info;

  public static final int account_list_layout;

  public static final int account_list_scrollview;

  public static final int account_manage_btn_submit;

  public static final int account_manage_confirm_password;

  public static final int account_manage_current_password;

  public static final int account_name;

  /**
   * action0 at 2131296330 comes before action_bar at 2131296331 because the digit '0' has a
   * smaller character code than '_'.
   */
  public static final int action0 = 2131296330;

  public static final int action_bar = 2131296331;

  public static final int action_bar_activity_content = 2131296332;

  public static final int action_bar_container = 2131296333;

  /**
   * action_bar_fragment is a blank final set to 2131296334. It sits between the constants
   * action_bar_container (2131296333) and action_bar_root (2131296335), which shows that the two
   * kinds of field share one sequence.
   */
  public static final int action_bar_fragment;

  public static final int action_bar_root = 2131296335;

  public static final int action_bar_spinner = 2131296336;

  public static final int action_bar_subtitle = 2131296337;

  public static final int action_bar_title = 2131296338;

  public static final int action_container = 2131296339;

  public static final int action_context_bar = 2131296340;

  public static final int action_divider = 2131296341;

  public static final int action_image = 2131296342;

  public static final int action_menu_divider = 2131296343;

  public static final int action_menu_presenter = 2131296344;

  public static final int action_mode_bar = 2131296345;

  public static final int action_mode_bar_stub = 2131296346;

  public static final int action_mode_close_button = 2131296347;

  public static final int action_text = 2131296348;

  public static final int actions = 2131296349;

  public static final int activity_chooser_view_content = 2131296350;

  /**
   * add at 2131296351 precedes add_photo_layout (blank final, 2131296352): a name that is a prefix
   * of another sorts first.
   */
  public static final int add = 2131296351;

  public static final int add_photo_layout;

  public static final int adjust_height = 2131296353;

  public static final int adjust_width = 2131296354;

  /**
   * age_dialog_title is assigned 2131296355 in the static block. It is followed by alertTitle at
   * 2131296356 and all at 2131296357, because 'e' in alertTitle sorts below 'l' in all.
   */
  public static final int age_dialog_title;

  public static final int alertTitle = 2131296356;

  public static final int all = 2131296357;

  /**
   * all_background_head_image, a blank final at 2131296358, comes after all (2131296357) as a
   * longer name with the same prefix, and before always (2131296359) because "all_" and "alw"
   * differ at 'l' against 'w'.
   */
  public static final int all_background_head_image;

  public static final int always = 2131296359;

  public static final int async = 2131296360;

  /**
   * at_once_txt_view receives 2131296361 in the static block and sits between the literals async
   * (2131296360) and auto (2131296362).
   */
  public static final int at_once_txt_view;

  public static final int auto = 2131296362;

  /**
   * The four auto_tags fields take 2131296363 to 2131296366 after auto at 2131296362. automatic at
   * 2131296367 follows them all because '_' (95) sorts below 'm' (109).
   */
  public static final int auto_tags;

  public static final int auto_tags_online_play_details;

  public static final int auto_tags_online_play_item;

  public static final int auto_tags_who_love;

  public static final int automatic = 2131296367;

  public static final int back_btn;

  public static final int backward = 2131296369;

  public static final int banner_body = 2131296370;

  public static final int banner_content_root = 2131296371;

  public static final int banner_image = 2131296372;

  public static final int banner_root = 2131296373;

  public static final int banner_title = 2131296374;

  /**
   * baoli_gongji_tv is a blank final assigned 2131296375. Like every blank final in this class, it
   * can be compared in an if but not named as a switch case label.
   */
  public static final int baoli_gongji_tv;

  public static final int base_info_view_bottom_line;

  public static final int become_member_tv;

  public static final int befor_consume_diamond_num;

  public static final int beginning = 2131296380;

  public static final int bg_layout = 2131296381;

  public static final int blocking = 2131296382;

  public static final int blood_item_view;

  public static final int body_scroll = 2131296384;

  public static final int bootm_fenge_line = 2131296385;

  public static final int bottle_send_hint_tv;

  public static final int bottom = 2131296387;

  public static final int bottom_layout;

  public static final int bottom_sheet = 2131296389;

  public static final int box_count = 2131296390;

  public static final int browser_actions_header_text = 2131296391;

  public static final int browser_actions_menu_item_icon = 2131296392;

  public static final int browser_actions_menu_item_text = 2131296393;

  public static final int browser_actions_menu_items = 2131296394;

  public static final int browser_actions_menu_view = 2131296395;

  /**
   * btn_cancel (2131296396) and btn_delete_image (2131296397) are blank finals. They are followed
   * by the literal btn_dir_choose at 2131296398 and by btn_left and btn_left_2 at 2131296399 and
   * 2131296400.
   */
  public static final int btn_cancel;

  public static final int btn_delete_image;

  public static final int btn_dir_choose = 2131296398;

  public static final int btn_left = 2131296399;

  public static final int btn_left_2 = 2131296400;

  /**
   * btn_login opens a long run of blank finals, from 2131296401 to 2131296411. Their values arrive
   * only through the matching static-block lines, so a renamed field must be renamed in both
   * places or the build fails.
   */
  public static final int btn_login;

  public static final int btn_men;

  public static final int btn_men_layout;

  public static final int btn_men_tv;

  public static final int btn_message_send_failure;

  public static final int btn_message_send_failure_gift;

  public static final int btn_ok;

  public static final int btn_phone_login;

  public static final int btn_protocal;

  public static final int btn_register;

  public static final int btn_retrieve_password;

  /**
   * btn_right is a literal, 2131296412, set between two blank finals: btn_retrieve_password at
   * 2131296411 and btn_set_user_image at 2131296413. A switch over these ids can name btn_right
   * but neither of its neighbours.
   */
  public static final int btn_right = 2131296412;

  /**
   * btn_set_user_image gets 2131296413 and leads the blank finals up to btn_women_tv at
   * 2131296420. The literal button follows at 2131296421.
   */
  public static final int btn_set_user_image;

  public static final int btn_test_save;

  public static final int btn_video_card_sayhello;

  public static final int btn_video_card_sendmsg;

  public static final int btn_video_card_voice_chat;

  public static final int btn_women;

  public static final int btn_women_layout;

  public static final int btn_women_tv;

  public static final int button = 2131296421;

  public static final int buttonPanel = 2131296422;

  public static final int button_layout = 2131296423;

  public static final int buy_service_mbx_contnet;

  public static final int buy_service_vip_crown_iv;

  public static final int buy_vip_button;

  public static final int cameraview;

  public static final int cancel_action = 2131296428;

  public static final int cancel_button = 2131296429;

  public static final int cancel_tv;

  public static final int cancel_txt_view;

  public static final int card_content_root = 2131296432;

  public static final int card_gifts_im = 2131296433;

  public static final int card_notice_im = 2131296434;

  public static final int card_root = 2131296435;

  public static final int card_visitors_im = 2131296436;

  /**
   * cb_tag_type_list_item_option gets 2131296437 from the static block, between card_visitors_im
   * (2131296436) and center (2131296438).
   */
  public static final int cb_tag_type_list_item_option;

  public static final int center = 2131296438;

  public static final int center_horizontal = 2131296439;

  public static final int center_play_btn;

  public static final int center_vertical = 2131296441;

  public static final int charm_hint_vip_dialog_all_layout = 2131296443;

  public static final int charm_item_view;

  public static final int charm_new_diamonds_tv;

  public static final int charm_new_one_tv;

  public static final int charm_new_three_tv;

  public static final int charm_ranking_layout = 2131296448;

  /**
   * The capital V in charm_remind_View does not move it out of place: the name is decided at 'r'
   * against 'a' in charm_ranking_layout (2131296448), so it takes 2131296449, before
   * chat_float_layout at 2131296450.
   */
  public static final int charm_remind_View;

  public static final int chat_float_layout;

  public static final int checkbox = 2131296451;

  public static final int checkbox_item = 2131296452;

  public static final int checked = 2131296453;

  public static final int chevron = 2131296454;

  public static final int child_item_view;

  public static final int chip = 2131296456;

  public static final int chip_group = 2131296457;

  public static final int chronometer;

  /**
   * circleImageView is a blank final assigned 2131296459, placed after chronometer (2131296458)
   * because 'i' sorts below 'r'.
   */
  public static final int circleImageView;

  public static final int city_more;

  public static final int city_name;

  public static final int city_text;

  public static final int clear_text = 2131296463;

  public static final int clip_horizontal = 2131296464;

  public static final int clip_image_action_bar_fragment = 2131296465;

  public static final int clip_vertical = 2131296466;

  public static final int close_charm_vip_dialog_image;

  public static final int close_intercept_dialog_image;

  public static final int close_myraking_image;

  public static final int close_vip_tankuang_image;

  public static final int codepay_image;

  public static final int collapseActionView = 2131296472;

  public static final int collapse_button = 2131296473;

  public static final int com_facebook_body_frame = 2131296474;

  public static final int com_facebook_button_xout = 2131296475;

  public static final int com_facebook_device_auth_instructions = 2131296476;

  public static final int com_facebook_fragment_container = 2131296477;

  public static final int com_facebook_login_fragment_progress_bar = 2131296478;

  public static final int com_facebook_smart_instructions_0 = 2131296479;

  public static final int com_facebook_smart_instructions_or = 2131296480;

  public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131296481;

  public static final int com_facebook_tooltip_bubble_view_text_body = 2131296482;

  public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131296483;

  public static final int confirm_button = 2131296484;

  public static final int confirmation_code = 2131296485;

  /**
   * container is assigned 2131296486 and falls between confirmation_code (2131296485) and content
   * (2131296487), ordered on "nf", "nt" and the shorter prefix "content".
   */
  public static final int container;

  public static final int content = 2131296487;

  public static final int contentPanel = 2131296488;

  public static final int content_layout;

  public static final int control_layout;

  public static final int coordinator = 2131296491;

  public static final int country_image;

  public static final int custom = 2131296493;

  public static final int customPanel = 2131296494;

  public static final int cut = 2131296495;

  public static final int dark = 2131296496;

  public static final int date_picker_actions = 2131296497;

  public static final int decor_content_parent = 2131296498;

  public static final int default_activity_button = 2131296499;

  /**
   * delete (blank final, 2131296500) and delete_account (blank final, 2131296501) come before the
   * literal delete_img (2131296502): the bare prefix first, then 'a' below 'i'.
   */
  public static final int delete;

  public static final int delete_account;

  public static final int delete_img = 2131296502;

  public static final int desc_text_view;

  public static final int design_bottom_sheet = 2131296504;

  public static final int design_menu_item_action_area = 2131296505;

  public static final int design_menu_item_action_area_stub = 2131296506;

  public static final int design_menu_item_text = 2131296507;

  public static final int design_navigation_view = 2131296508;

  public static final int detel;

  public static final int dialog_body_bottom;

  public static final int dialog_body_up;

  public static final int dialog_button = 2131296512;

  public static final int dialog_desc = 2131296513;

  public static final int dialog_hint;

  public static final int dialog_message;

  public static final int dialog_msg_icon = 2131296516;

  public static final int dialog_msg_scroll = 2131296517;

  public static final int dialog_title = 2131296518;

  public static final int dialog_title_divider = 2131296519;

  public static final int diamond_intercept_dialog_layout = 2131296520;

  public static final int diamond_tv = 2131296521;

  public static final int diamond_zhekou_tv;

  public static final int diamonds_dialog_break_im;

  public static final int diamonds_dialog_ll;

  public static final int diamonds_google_ll;

  public static final int diamonds_ptm_ll;

  public static final int disableHome = 2131296529;

  public static final int display_always = 2131296530;

  public static final int disposable = 2131296531;

  public static final int divide;

  public static final int divide_search;

  public static final int download_count;

  public static final int drawerLayout;

  public static final int dropdown_menu = 2131296536;

  public static final int duration;

  public static final int dynamic_menu_view;

  public static final int dynamic_time;

  public static final int ed_wd_girl;

  public static final int edit_chat_layout;

  public static final int edit_layout;

  public static final int edit_query = 2131296543;

  public static final int edit_text;

  public static final int edittext_down_arrow;

  public static final int edittext_password_delete;

  public static final int education_item_view;

  /**
   * empty is a blank final set to 2131296548. The literal empty_view_button follows at 2131296549
   * as the longer name with the same prefix.
   */
  public static final int empty;

  public static final int empty_view_button = 2131296549;

  public static final int empty_view_detail = 2131296550;

  public static final int empty_view_loading = 2131296551;

  public static final int empty_view_title = 2131296552;

  public static final int end = 2131296553;

  public static final int end_padder = 2131296554;

  public static final int enterAlways = 2131296555;

  public static final int enterAlwaysCollapsed = 2131296556;

  public static final int error_layout;

  public static final int et_auth_identity_card;

  public static final int et_auth_identity_name;

  public static final int et_auth_phone_code;

  public static final int et_auth_phone_mobile;

  public static final int et_input_dialog_content;

  public static final int et_input_text_info;

  public static final int et_online_play_details_comment;

  public static final int et_phone_login_code;

  public static final int et_phone_login_phone;

  public static final int et_test_fid;

  public static final int exitUntilCollapsed = 2131296568;

  /**
   * The exo_ fields from exo_artwork (2131296569) to exo_track_selection_view (2131296589) are all
   * literals. exo_video_playview at 2131296590 is the only blank final in that group.
   */
  public static final int exo_artwork = 2131296569;

  public static final int exo_buffering = 2131296570;

  public static final int exo_content_frame = 2131296571;

  public static final int exo_controller = 2131296572;

  public static final int exo_controller_placeholder = 2131296573;

  public static final int exo_duration = 2131296574;

  public static final int exo_error_message = 2131296575;

  public static final int exo_ffwd = 2131296576;

  public static final int exo_next = 2131296577;

  public static final int exo_overlay = 2131296578;

  public static final int exo_pause = 2131296579;

  public static final int exo_play = 2131296580;

  public static final int exo_position = 2131296581;

  public static final int exo_prev = 2131296582;

  public static final int exo_progress = 2131296583;

  public static final int exo_repeat_toggle = 2131296584;

  public static final int exo_rew = 2131296585;

  public static final int exo_shuffle = 2131296586;

  public static final int exo_shutter = 2131296587;

  public static final int exo_subtitles = 2131296588;

  public static final int exo_track_selection_view = 2131296589;

  /**
   * exo_video_playview receives 2131296590 in the static block, so code that reads it sees the
   * value only after ViewIds is initialized, unlike the exo_ literals above it, which are copied
   * into their callers.
   */
  public static final int exo_video_playview;

  public static final int expand_activities_button = 2131296591;

  public static final int expand_collapse;

  public static final int expandable_text;

  public static final int expanded_menu = 2131296594;

  public static final int face_img;

  public static final int fade = 2131296596;

  public static final int fenge_line = 2131296597;

  public static final int fg_hot_banner_gridview = 2131296598;

  public static final int fg_my_photo;

  public static final int fg_space_private_photo;

  public static final int fg_visit_me_photo;

  public static final int fg_vist = 2131296602;

  public static final int fg_voice_on_line;

  public static final int fill = 2131296604;

  public static final int fillRipple = 2131296605;

  public static final int fill_horizontal = 2131296606;

  public static final int fill_vertical = 2131296607;

  public static final int filled = 2131296608;

  public static final int filter_chip = 2131296609;

  public static final int firend_title_icon;

  public static final int firend_title_name;

  public static final int first_experience;

  public static final int fit = 2131296613;

  public static final int fixed = 2131296615;

  public static final int fixed_height = 2131296616;

  public static final int fixed_width = 2131296617;

  public static final int float_super_light_view;

  public static final int float_super_like_view;

  public static final int footer_hint_text = 2131296620;

  public static final int footer_layout;

  public static final int footer_progressbar = 2131296622;

  public static final int forever = 2131296623;

  public static final int forward = 2131296624;

  public static final int fragment_container;

  public static final int friend_head_image;

  public static final int friend_head_name;

  public static final int friend_sex_image;

  public static final int friend_user_befor_consume_diamond_num;

  public static final int ghost_view = 2131296630;

  public static final int ghost_view_holder = 2131296631;

  public static final int gift_me_giftsgiven_lin;

  public static final int gift_me_given_count_tv;

  public static final int gift_me_given_tv;

  public static final int gift_me_received_count_tv;

  public static final int gift_me_received_lin;

  public static final int gift_me_received_tv;

  public static final int gifts_my_top_tab_lin;

  public static final int glide_custom_view_target_tag = 2131296639;

  public static final int go_back_image;

  public static final int go_back_iv_image;

  public static final int gone = 2131296642;

  public static final int grid_onkey_image;

  public static final int grid_user_space_video;

  public static final int grid_view_online_play_details;

  public static final int grid_view_online_play_item;

  public static final int grid_view_online_private;

  public static final int gridview;

  public static final int gridview_calle_end_gifts;

  public static final int gridview_calle_end_tags;

  public static final int group_divider = 2131296651;

  public static final int group_list_item_accessoryView = 2131296652;

  public static final int group_list_item_detailTextView = 2131296653;

  public static final int group_list_item_holder_after_title = 2131296654;

  public static final int group_list_item_holder_before_accessory = 2131296655;

  public static final int group_list_item_imageView = 2131296656;

  public static final int group_list_item_textView = 2131296657;

  public static final int group_list_item_tips_dot = 2131296658;

  public static final int group_list_item_tips_new = 2131296659;

  public static final int group_list_section_header_textView = 2131296660;

  public static final int guanggao_tv;

  public static final int has_played;

  public static final int have_like_me_layout;

  public static final int head_menu_icon;

  public static final int head_menu_text;

  public static final int header_arrow = 2131296667;

  public static final int header_content = 2131296668;

  public static final int header_hint_text = 2131296669;

  public static final int header_hint_time = 2131296670;

  public static final int header_progressbar = 2131296671;

  public static final int header_text_layout = 2131296672;

  public static final int header_view;

  public static final int height_item_view;

  public static final int help_deedback_rimv;

  public static final int help_feedback_rl = 2131296676;

  public static final int help_feedback_tv = 2131296677;

  public static final int help_feedback_web;

  public static final int hietory_call_yijieandweijie_image;

  public static final int home = 2131296681;

  public static final int homeAsUp = 2131296682;

  public static final int home_banner_item_head_im;

  public static final int home_banner_item_marker_tv;

  public static final int home_banner_itme_time_im;

  public static final int home_drawlayout_rly;

  public static final int home_hot_rl = 2131296687;

  public static final int home_hot_rl_commit_button = 2131296688;

  public static final int home_hot_tv_acall = 2131296689;

  public static final int home_item_address_im;

  public static final int home_item_address_tv;

  public static final int home_top_tab_lin;

  public static final int horizontal = 2131296693;

  public static final int horizontalscrollview_head_image = 2131296694;

  public static final int hot_banner_rly = 2131296695;

  public static final int hot_hello_dialog_refresh = 2131296696;

  public static final int hot_remind_View;

  public static final int house_state_item_view;

  public static final int icon = 2131296699;

  public static final int icon_group = 2131296700;

  public static final int icon_only = 2131296701;

  public static final int icons_photo;

  public static final int icons_vip;

  public static final int id_bottom_ly = 2131296704;

  public static final int id_choose_dir = 2131296705;

  public static final int id_clipImageLayout = 2131296706;

  public static final int id_dir_item_count = 2131296707;

  public static final int id_dir_item_image = 2131296708;

  public static final int id_dir_item_name = 2131296709;

  public static final int id_gridView = 2131296710;

  public static final int id_item_image = 2131296711;

  public static final int id_item_select = 2131296712;

  public static final int id_list_dir = 2131296713;

  public static final int id_media_controller;

  public static final int id_stickynavlayout_indicator;

  public static final int id_stickynavlayout_innerscrollview;

  public static final int id_stickynavlayout_topview;

  public static final int id_stickynavlayout_viewpager;

  public static final int id_topview;

  public static final int id_total_count = 2131296720;

  public static final int id_video_topview = 2131296721;

  public static final int id_videoview_appointment;

  public static final int ifRoom = 2131296723;

  public static final int im_user_info_photo_icon;

  public static final int im_user_space_hi_msg;

  /**
   * image (2131296726), imageView (2131296727) and image_content_root (2131296728) show capitals
   * sorting below '_': 'V' is 86 and '_' is 95.
   */
  public static final int image;

  /**
   * imageView is a blank final assigned 2131296727. Its capital V places it ahead of every image_
   * name that follows.
   */
  public static final int imageView;

  public static final int image_content_root = 2131296728;

  public static final int image_progress = 2131296729;

  public static final int image_root = 2131296730;

  public static final int image_selector_action_bar_fragment = 2131296731;

  public static final int image_view;

  public static final int image_view_check;

  public static final int img_binaji = 2131296734;

  public static final int img_call_end_head;

  public static final int img_call_shake;

  public static final int img_charm_hint;

  public static final int img_charm_hint_vip_yes;

  public static final int img_charm_im_live = 2131296739;

  public static final int img_charm_left;

  public static final int img_charm_me_pai;

  public static final int img_charm_rv_address;

  public static final int img_charm_rv_age;

  public static final int img_charm_rv_credit;

  public static final int img_charm_rv_head;

  public static final int img_charm_rv_name;

  public static final int img_charm_rv_value;

  public static final int img_discount = 2131296748;

  public static final int img_gift;

  public static final int img_gift_right = 2131296750;

  public static final int img_girl_wd_hint;

  public static final int img_girl_wd_left;

  public static final int img_head_dialog;

  public static final int img_head_one;

  public static final int img_head_one_layout = 2131296755;

  public static final int img_head_three;

  public static final int img_head_three_layout = 2131296757;

  public static final int img_head_two;

  public static final int img_head_two_layout = 2131296759;

  public static final int img_lock;

  public static final int img_love = 2131296761;

  public static final int img_love_right = 2131296762;

  public static final int img_love_you;

  public static final int img_map_near_rv_head;

  public static final int img_map_nearby_flicker_one;

  public static final int img_map_nearby_flicker_two;

  public static final int img_map_nearby_head;

  public static final int img_me_zuanshi_icon = 2131296768;

  public static final int img_mes_call;

  public static final int img_pai_close;

  public static final int img_pai_head;

  public static final int img_pair_love;

  public static final int img_phone_money = 2131296773;

  public static final int img_phone_no_right = 2131296774;

  public static final int img_re_meili;

  public static final int img_right_icon;

  public static final int img_rotate;

  public static final int img_rv_success;

  public static final int img_set = 2131296779;

  public static final int img_shiming_no_right = 2131296780;

  public static final int img_up_head;

  public static final int img_video_call_mes_call;

  public static final int img_video_chat;

  public static final int img_video_no_right = 2131296784;

  public static final int img_visitor = 2131296785;

  public static final int img_visitor_right = 2131296786;

  public static final int img_who_love_rv_head_no;

  public static final int img_yuanfen_hot_icon;

  public static final int in_app_chat_View;

  public static final int income_item_view;

  public static final int incompressible = 2131296791;

  /**
   * indicator is a blank final at 2131296792 and info is a literal at 2131296793, ordered on "d"
   * against "f".
   */
  public static final int indicator;

  public static final int info = 2131296793;

  public static final int info_content;

  public static final int info_desc;

  public static final int infomation_key;

  public static final int infomation_value;

  public static final int inline = 2131296798;

  public static final int input_account;

  public static final int input_password;

  public static final int intercept_tv1 = 2131296801;

  public static final int interest_image = 2131296802;

  public static final int invisible = 2131296803;

  public static final int italic = 2131296804;

  public static final int item_draw_world_tv;

  public static final int item_id;

  public static final int item_my_heipfeed_go_im = 2131296807;

  public static final int item_my_heipfeed_view = 2131296808;

  public static final int item_text;

  public static final int item_touch_helper_previous_elevation = 2131296810;

  public static final int iv_about_logo = 2131296811;

  public static final int iv_attention_icon_search;

  public static final int iv_banner_item_photo_voice;

  public static final int iv_buy_second_level_codepay_select;

  public static final int iv_buy_second_level_doky_select;

  public static final int iv_buy_second_level_google_select;

  public static final int iv_call_camera_finish;

  public static final int iv_call_camera_image;

  public static final int iv_call_chat_big_image;

  public static final int iv_chat_voice_btn;

  public static final int iv_diamond_meal;

  public static final int iv_diamond_space_back;

  public static final int iv_diamond_space_content;

  public static final int iv_evaluate_gift_image;

  public static final int iv_float_charm_remind_head;

  public static final int iv_float_hot_remind_gift;

  public static final int iv_float_hot_remind_head;

  public static final int iv_float_remind_head;

  public static final int iv_float_super_light_icon;

  public static final int iv_float_super_like_icon;

  public static final int iv_from_enga_icon;

  public static final int iv_from_map_icon;

  public static final int iv_from_qa_icon;

  public static final int iv_from_voice_icon;

  public static final int iv_gift;

  public static final int iv_gift_send_icon;

  public static final int iv_gift_send_item;

  public static final int iv_grid_item_layout_1;

  public static final int iv_grid_item_sayhello_icon_1;

  public static final int iv_grid_item_sendmsg_icon_1;

  public static final int iv_grid_item_voice_icon_1;

  public static final int iv_hi_icon_search;

  public static final int iv_hot_banner_add = 2131296843;

  public static final int iv_hot_banner_dialog_close = 2131296844;

  public static final int iv_hot_banner_dialog_icon = 2131296845;

  public static final int iv_hot_banner_head = 2131296846;

  public static final int iv_hot_banner_item_head;

  public static final int iv_icon_highcredit;

  public static final int iv_icon_idcard;

  public static final int iv_icon_midcredit;

  public static final int iv_icon_voice;

  public static final int iv_loading = 2131296852;

  public static final int iv_map_dialog_head;

  public static final int iv_map_dialog_sayhello;

  public static final int iv_map_dialog_sex;

  public static final int iv_map_dialog_voice;

  public static final int iv_mask;

  public static final int iv_match_msg_top_helper_head = 2131296858;

  public static final int iv_match_msgbox_item_head;

  public static final int iv_match_msgbox_item_source;

  public static final int iv_match_success_bigbg;

  public static final int iv_match_success_head_one;

  public static final int iv_match_success_head_two;

  public static final int iv_match_success_super_love_icon;

  public static final int iv_match_success_title = 2131296865;

  public static final int iv_message_content_gift;

  public static final int iv_msg_chat_img_gift;

  public static final int iv_msg_chat_match_card_img;

  public static final int iv_my_photo_item;

  public static final int iv_nearby_person_item_headphoto;

  public static final int iv_nearby_person_item_hi;

  public static final int iv_nearby_person_item_map = 2131296872;

  public static final int iv_nearby_person_item_sex;

  public static final int iv_nearby_person_item_voice;

  public static final int iv_onkey_hello_item;

  public static final int iv_online_play_comment_item_head;

  public static final int iv_online_play_comment_item_sex;

  public static final int iv_online_play_details_head;

  public static final int iv_online_play_details_online;

  public static final int iv_online_play_details_praise;

  public static final int iv_online_play_details_sex;

  public static final int iv_online_play_image_item;

  public static final int iv_online_play_image_item_play;

  public static final int iv_online_play_image_item_view;

  public static final int iv_online_play_item_comment;

  public static final int iv_online_play_item_head;

  public static final int iv_online_play_item_online;

  public static final int iv_online_play_item_praise;

  public static final int iv_online_play_item_sex;

  public static final int iv_online_private_item_image;

  public static final int iv_online_private_item_layer;

  public static final int iv_online_private_item_play;

  public static final int iv_online_private_item_praise;

  public static final int iv_online_private_video_back;

  public static final int iv_online_private_video_grenn;

  public static final int iv_online_private_video_head;

  public static final int iv_online_private_video_img;

  public static final int iv_online_private_video_layer_view;

  public static final int iv_online_private_video_play_icon;

  public static final int iv_online_private_video_praise;

  public static final int iv_online_private_video_sex;

  public static final int iv_pay_voice_icon = 2131296902;

  public static final int iv_phone_login_pwd_icon = 2131296903;

  public static final int iv_pop_msg_image;

  public static final int iv_pop_video_image;

  public static final int iv_poster_item_poster;

  public static final int iv_private_info_item_icon;

  public static final int iv_qa_msg_answer_icon = 2131296908;

  public static final int iv_recall_back_dialog_close;

  public static final int iv_recall_back_dialog_img;

  public static final int iv_red_wrap_get_dialog_close;

  public static final int iv_right = 2131296912;

  public static final int iv_service_item_crown;

  public static final int iv_space_photo_item;

  public static final int iv_space_photo_suo_im;

  public static final int iv_super_light_hint_icon;

  public static final int iv_super_like_dialog_head;

  public static final int iv_super_like_dialog_sex;

  public static final int iv_super_like_dialog_title = 2131296919;

  public static final int iv_upload_head_guide_dialog_close;

  public static final int iv_user_green;

  public static final int iv_user_space_back;

  public static final int iv_user_space_content;

  public static final int iv_user_space_head_big;

  public static final int iv_user_space_identity_icon;

  public static final int iv_user_space_images_item_image;

  public static final int iv_user_space_info_images_item_play;

  public static final int iv_user_space_other;

  public static final int iv_user_space_sex;

  public static final int iv_user_space_video_icon;

  public static final int iv_user_space_video_item_image;

  public static final int iv_user_space_video_item_layer;

  public static final int iv_user_space_video_item_lock;

  public static final int iv_user_space_video_item_play;

  public static final int iv_user_space_vip_icon;

  public static final int iv_video_audio;

  public static final int iv_video_back;

  public static final int iv_video_big_head;

  public static final int iv_video_call_btn;

  public static final int iv_video_cancel;

  public static final int iv_video_card_head;

  public static final int iv_video_card_im;

  public static final int iv_video_card_img;

  public static final int iv_video_card_play;

  public static final int iv_video_card_sayhello;

  public static final int iv_video_card_sex;

  public static final int iv_video_card_voice_icon;

  public static final int iv_video_head;

  public static final int iv_video_refuse;

  public static final int iv_video_switch_camera;

  public static final int iv_video_userhead;

  public static final int iv_vip_open_hint_icon = 2131296952;

  public static final int iv_vip_renew_dialog_close;

  public static final int iv_visit_head;

  public static final int iv_voice_hf;

  public static final int iv_voice_icon;

  public static final int iv_voice_minimize;

  public static final int iv_voice_on_line_call_shake;

  public static final int iv_voice_on_line_item_grenn;

  public static final int iv_voice_on_line_item_head;

  public static final int iv_voice_strategy_head;

  public static final int iv_window_top;

  public static final int jiangbei_image = 2131296963;

  public static final int labeled = 2131296964;

  public static final int large = 2131296965;

  public static final int largeLabel = 2131296966;

  public static final int layout_content;

  public static final int left = 2131296968;

  /**
   * leftButton is assigned 2131296969 between left (2131296968) and left_center (2131296970). The
   * 'B' sorts below '_', as 'V' does for imageView.
   */
  public static final int leftButton;

  public static final int left_center = 2131296970;

  public static final int light = 2131296971;

  public static final int like_me_age_layout = 2131296972;

  public static final int like_me_listview;

  public static final int like_me_sign_layout;

  public static final int like_me_user_age_tv;

  public static final int like_me_user_icon;

  public static final int like_me_user_sign;

  public static final int like_oppisition_item_view;

  public static final int lin_ada_item_wd;

  public static final int lin_gift_send_btn_lin;

  public static final int lin_gift_send_lin;

  public static final int lin_hint_onlock_love;

  public static final int lin_love_num;

  public static final int lin_me_inform_hint;

  public static final int lin_me_my_bianji;

  public static final int lin_me_my_renzheng;

  public static final int lin_me_my_who_love;

  public static final int lin_pai = 2131296988;

  public static final int lin_up_pic;

  /**
   * line (2131296990), line1 (2131296991) and line3 (2131296992) come before line_1 and line_2
   * (2131296993, 2131296994) because digits sort below '_'.
   */
  public static final int line = 2131296990;

  public static final int line1 = 2131296991;

  public static final int line3 = 2131296992;

  /**
   * line_1 and line_2 are blank finals. Although they look like siblings of line1 and line3, only
   * those two literals can be case labels.
   */
  public static final int line_1;

  public static final int line_2;

  public static final int listMode = 2131296995;

  public static final int list_item = 2131296996;

  public static final int list_view;

  public static final int ll = 2131296998;

  public static final int ll_big_frame;

  public static final int ll_buy_second_level_select_codepay;

  public static final int ll_buy_second_level_select_doky;

  public static final int ll_buy_second_level_select_google;

  public static final int ll_des;

  public static final int ll_diamond_space_top_title = 2131297004;

  public static final int ll_dot_gift;

  public static final int ll_float_remind_view;

  public static final int ll_from_enga_icon;

  public static final int ll_from_map_icon;

  public static final int ll_from_match_icon;

  public static final int ll_from_qa_icon;

  public static final int ll_from_voice_icon;

  public static final int ll_hot_banner_btn = 2131297012;

  public static final int ll_item_frame;

  public static final int ll_lately_vist = 2131297014;

  public static final int ll_match_msg_top_love_head = 2131297015;

  public static final int ll_match_success_user = 2131297016;

  public static final int ll_message_chat_content_gift = 2131297017;

  public static final int ll_my_diamond_top = 2131297018;

  public static final int ll_my_photo_item_examine;

  public static final int ll_new_pk_greet;

  public static final int ll_online_play_details_content;

  public static final int ll_online_play_item;

  public static final int ll_online_play_item_address_layout;

  public static final int ll_online_play_item_voice_chat;

  public static final int ll_online_play_name = 2131297025;

  public static final int ll_online_play_star = 2131297026;

  public static final int ll_online_private_video_info_base;

  public static final int ll_online_private_video_info_praise;

  public static final int ll_online_private_video_info_voice;

  public static final int ll_phone_login_body = 2131297030;

  public static final int ll_qa_msg_answer_content = 2131297031;

  public static final int ll_recharge;

  public static final int ll_reg_lead_fb;

  public static final int ll_reply_ask_contact;

  public static final int ll_s = 2131297035;

  public static final int ll_search_list_item_user_attention;

  public static final int ll_search_list_item_user_hello;

  public static final int ll_service_privilege_1 = 2131297038;

  public static final int ll_service_privilege_2 = 2131297039;

  public static final int ll_service_privilege_3 = 2131297040;

  public static final int ll_service_privilege_4 = 2131297041;

  public static final int ll_service_privilege_5 = 2131297042;

  public static final int ll_service_privilege_6 = 2131297043;

  public static final int ll_service_privilege_7 = 2131297044;

  public static final int ll_super_light_body;

  public static final int ll_super_like_dialog_age;

  public static final int ll_svip_service_roll;

  public static final int ll_tags_user_space_view;

  public static final int ll_two_map_nearby;

  public static final int ll_user_space_age;

  public static final int ll_user_space_monologue_view;

  public static final int ll_user_space_private_photo;

  public static final int ll_user_space_private_photo_top_line;

  public static final int ll_user_space_top_title = 2131297054;

  public static final int ll_user_space_video;

  public static final int ll_video_back_top;

  public static final int ll_video_bottom_btn = 2131297057;

  public static final int ll_video_card_green;

  public static final int ll_video_play_roll;

  public static final int ll_vip_meal_layout;

  public static final int ll_vip_open_hint_body = 2131297061;

  public static final int ll_visit_look;

  public static final int ll_visit_me_vip;

  public static final int ll_voice_audio;

  public static final int ll_voice_hf;

  public static final int ll_voice_on_line;

  public static final int ll_voice_refuse;

  public static final int ll_who_love_name_desc;

  public static final int ll_window_body;

  public static final int ll_window_top_body;

  public static final int llt_root;

  public static final int load_more_load_complete_view = 2131297072;

  public static final int load_more_load_end_view = 2131297073;

  public static final int load_more_load_fail_view = 2131297074;

  public static final int load_more_loading_view = 2131297075;

  /**
   * loading (2131297076) and loadingView (2131297077) are blank finals, ordered ahead of the
   * literal loading_dialog_complete (2131297078) for the same capital-before-underscore reason.
   */
  public static final int loading;

  public static final int loadingView;

  public static final int loading_dialog_complete = 2131297078;

  public static final int loading_dialog_progressBar = 2131297079;

  public static final int loading_layout;

  public static final int loading_message = 2131297081;

  public static final int loading_progress = 2131297082;

  public static final int loading_text = 2131297083;

  public static final int local_video_view_container;

  public static final int location_city;

  public static final int location_city_image = 2131297086;

  public static final int login_input_area = 2131297087;

  public static final int login_regist_button;

  public static final int lv_gift_send_list;

  public static final int lv_match_msgbox_list_view;

  public static final int lv_online_play_listview;

  public static final int lv_red_wrap_list_view;

  public static final int lv_tag_type_dialog_list;

  /**
   * mSurfaceView gets 2131297094 and comes before main_left (2131297095), since the capital 'S'
   * sorts below 'a'. Both are blank finals.
   */
  public static final int mSurfaceView;

  public static final int main_left;

  public static final int main_top_view = 2131297096;

  public static final int man_upload_userportrait_cancle;

  public static final int man_upload_userportrait_ok;

  public static final int map_dialog_layout;

  public static final int map_icon;

  public static final int map_play_tab_indicator;

  public static final int map_tab_menu_view;

  public static final int map_tab_pager;

  public static final int marriage_item_view;

  public static final int masked = 2131297105;

  public static final int mbx_contnet;

  public static final int media_actions = 2131297107;

  public static final int member_obj;

  public static final int message;

  public static final int message_body = 2131297110;

  public static final int message_chat_content;

  public static final int message_chat_content_layout;

  public static final int message_chat_hint;

  public static final int message_chat_send_time;

  public static final int message_chat_send_time_gift;

  public static final int message_chat_tail;

  public static final int message_chat_voice_content;

  public static final int message_chat_voice_hint;

  public static final int message_chat_voice_icon;

  public static final int message_chat_voice_time;

  public static final int message_content_report_image;

  public static final int message_content_title_layout = 2131297122;

  public static final int message_content_top_view_layout;

  public static final int message_image;

  public static final int message_member_image;

  public static final int message_member_image_gift;

  public static final int message_member_name;

  public static final int message_member_name_gift;

  public static final int message_title = 2131297129;

  public static final int message_title_layout = 2131297130;

  public static final int messgae_chat_diamonds_tips;

  public static final int messsage_rl;

  public static final int messsgae_top_horn = 2131297133;

  public static final int messsgae_top_right;

  public static final int microphone;

  public static final int middle = 2131297136;

  public static final int mini = 2131297137;

  public static final int mini_content_protection = 2131297138;

  public static final int modal_content_root = 2131297139;

  public static final int modal_root = 2131297140;

  public static final int monologue_item_view;

  public static final int monologue_text_view;

  public static final int month_grid = 2131297143;

  public static final int month_navigation_bar = 2131297144;

  public static final int month_navigation_fragment_toggle = 2131297145;

  public static final int month_navigation_next = 2131297146;

  public static final int month_navigation_previous = 2131297147;

  public static final int month_title = 2131297148;

  public static final int more_city_icon_layout;

  public static final int more_city_image_layout;

  public static final int more_city_text;

  public static final int msg_answer_listview;

  public static final int msg_close;

  public static final int msg_empty;

  public static final int msg_qa_container_layout;

  public static final int msg_qa_listview;

  public static final int msg_qa_wait_reply_tv;

  public static final int msg_reply_title_tv;

  public static final int msg_video_icon;

  public static final int mtrl_calendar_day_selector_frame = 2131297160;

  public static final int mtrl_calendar_days_of_week = 2131297161;

  public static final int mtrl_calendar_frame = 2131297162;

  public static final int mtrl_calendar_main_pane = 2131297163;

  public static final int mtrl_calendar_months = 2131297164;

  public static final int mtrl_calendar_selection_frame = 2131297165;

  public static final int mtrl_calendar_text_input_frame = 2131297166;

  public static final int mtrl_calendar_year_selector_frame = 2131297167;

  public static final int mtrl_card_checked_layer_id = 2131297168;

  public static final int mtrl_child_content_container = 2131297169;

  public static final int mtrl_internal_children_alpha_tag = 2131297170;

  public static final int mtrl_picker_fullscreen = 2131297171;

  public static final int mtrl_picker_header = 2131297172;

  public static final int mtrl_picker_header_selection_text = 2131297173;

  public static final int mtrl_picker_header_title_and_selection = 2131297174;

  public static final int mtrl_picker_header_toggle = 2131297175;

  public static final int mtrl_picker_text_input_date = 2131297176;

  public static final int mtrl_picker_text_input_range_end = 2131297177;

  public static final int mtrl_picker_text_input_range_start = 2131297178;

  public static final int mtrl_picker_title_text = 2131297179;

  public static final int multiply = 2131297180;

  public static final int my_imge_manage_layout;

  public static final int my_info_advertise_iv;

  public static final int my_inform_view = 2131297183;

  public static final int my_qa_layout;

  public static final int my_ranking_list_title_layout = 2131297185;

  public static final int my_ranking_touxiang_layout;

  public static final int my_space_body_layout;

  public static final int my_space_card_gifts;

  public static final int my_space_card_notices;

  public static final int my_space_card_visitors;

  public static final int my_space_country_icon;

  public static final int my_space_diamond_number_tv;

  public static final int my_space_goto_im = 2131297193;

  public static final int my_space_head_rl;

  public static final int my_space_ll_one = 2131297195;

  public static final int my_space_ll_two;

  public static final int my_space_meun_diamond_im = 2131297197;

  public static final int my_space_meun_diamond_rlt;

  public static final int my_space_meun_member_im = 2131297199;

  public static final int my_space_meun_member_rlt;

  public static final int my_space_meun_setting_im = 2131297201;

  public static final int my_space_meun_setting_rlt;

  public static final int my_space_update_autograph_icon;

  public static final int my_tweet_top_view = 2131297204;

  public static final int myspace_menu_view;

  public static final int navigation_header_container = 2131297206;

  public static final int nearby_top_view = 2131297207;

  public static final int neglect_not_read;

  public static final int never = 2131297209;

  public static final int never_display = 2131297210;

  public static final int nick_name;

  public static final int nick_name_item_view;

  public static final int no_data_ranking_image = 2131297214;

  public static final int no_data_ranking_layout;

  public static final int no_gifts_layout;

  public static final int no_message_iv = 2131297217;

  public static final int no_message_layout;

  public static final int no_video_history_data_layout;

  public static final int no_vip_show_text;

  public static final int no_visitor_data_image;

  public static final int none = 2131297222;

  public static final int normal = 2131297223;

  public static final int not_long_ago_layout = 2131297224;

  public static final int notificationImage = 2131297225;

  public static final int notificationPercent;

  public static final int notificationProgress;

  public static final int notificationTitle;

  public static final int notification_background = 2131297229;

  public static final int notification_main_column = 2131297230;

  public static final int notification_main_column_container = 2131297231;

  public static final int notifyContent;

  public static final int notifyIcon;

  public static final int notifyIconFrom;

  public static final int notifyTitle;

  public static final int notify_message_image;

  public static final int np__decrement;

  public static final int np__increment;

  public static final int np__numberpicker_input;

  /**
   * num_down_1 (blank final, 2131297240) comes before the literals num_down_day, num_down_month
   * and num_down_year (2131297241 to 2131297243), since '1' sorts below 'd'. The same order holds
   * for num_up_ and number_picker_.
   */
  public static final int num_down_1;

  public static final int num_down_day = 2131297241;

  public static final int num_down_month = 2131297242;

  public static final int num_down_year = 2131297243;

  public static final int num_up_1;

  public static final int num_up_day = 2131297245;

  public static final int num_up_month = 2131297246;

  public static final int num_up_year = 2131297247;

  /**
   * number_picker_1 is assigned 2131297248, directly below the literal number_picker_day at
   * 2131297249.
   */
  public static final int number_picker_1;

  public static final int number_picker_day = 2131297249;

  public static final int number_picker_month = 2131297250;

  public static final int number_picker_year = 2131297251;

  public static final int off = 2131297252;

  public static final int on = 2131297253;

  public static final int one_ranking = 2131297255;

  public static final int online_layout;

  public static final int online_play_details_comment_other;

  public static final int online_play_details_comment_self;

  public static final int online_play_tab_indicator;

  public static final int online_play_tab_menu_view = 2131297260;

  public static final int online_play_tab_pager;

  public static final int online_private_sr_layout;

  public static final int online_private_video_loadingView;

  public static final int open_graph = 2131297264;

  public static final int other_space_live_item_view;

  public static final int outline = 2131297266;

  public static final int packed = 2131297267;

  public static final int page = 2131297268;

  public static final int pager;

  public static final int parallax = 2131297270;

  public static final int parent = 2131297271;

  public static final int parentPanel = 2131297272;

  public static final int parent_matrix = 2131297273;

  public static final int partent_item_view;

  public static final int password_toggle = 2131297275;

  public static final int percent = 2131297277;

  public static final int picture_head = 2131297278;

  public static final int pin = 2131297279;

  public static final int popup_top_msg_view;

  public static final int popup_upload_image_view;

  public static final int popup_video_view;

  public static final int primary_button = 2131297283;

  public static final int progress;

  public static final int progress_bar = 2131297285;

  public static final int progress_circular = 2131297286;

  public static final int progress_horizontal = 2131297287;

  public static final int qa_answer_listview;

  public static final int qa_answers_item_tv;

  public static final int qita_tv;

  public static final int qmui_bottom_sheet_cancel = 2131297291;

  public static final int qmui_bottom_sheet_title = 2131297292;

  public static final int qmui_click_debounce_action = 2131297293;

  public static final int qmui_click_timestamp = 2131297294;

  public static final int qmui_dialog_content_id = 2131297295;

  public static final int qmui_dialog_edit_input = 2131297296;

  public static final int qmui_dialog_edit_right_icon = 2131297297;

  public static final int qmui_dialog_operator_layout_id = 2131297298;

  public static final int qmui_dialog_title_id = 2131297299;

  public static final int qmui_do_not_intercept_keyboard_inset = 2131297300;

  public static final int qmui_popup_close_btn_id = 2131297301;

  public static final int qmui_skin_adapter = 2131297302;

  public static final int qmui_skin_apply_listener = 2131297303;

  public static final int qmui_skin_current = 2131297304;

  public static final int qmui_skin_default_attr_provider = 2131297305;

  public static final int qmui_skin_skip_for_maker = 2131297306;

  public static final int qmui_skin_value = 2131297307;

  public static final int qmui_tab_segment_item_id = 2131297308;

  public static final int qmui_topbar_item_left_back = 2131297309;

  public static final int qmui_view_can_not_cache_tag = 2131297310;

  public static final int qmui_view_offset_helper = 2131297311;

  public static final int qmui_window_inset_keyboard_area_consumer = 2131297312;

  public static final int question_title;

  /**
   * radio at 2131297314 follows the blank final question_title at 2131297313, which the static
   * block fills in.
   */
  public static final int radio = 2131297314;

  public static final int radiobutton_item = 2131297315;

  public static final int ranking_all_layout = 2131297316;

  public static final int rb_banner_ripplr;

  public static final int rb_float_remind_ripplr;

  public static final int rb_mes_ripplr;

  public static final int rb_mes_ripplrs;

  public static final int rb_online_play_details_star;

  public static final int rb_online_play_item_ripplr;

  public static final int rb_online_play_item_star;

  public static final int rb_person_ripplr;

  public static final int rb_video_ripplr;

  public static final int rb_voice_on_line_ripplr;

  public static final int recently_visitor;

  public static final int recycler;

  public static final int recycler_video_play;

  public static final int recycler_view_diamond;

  public static final int recycler_view_nearby;

  public static final int red_wrap_View;

  public static final int refresh_layout_video_play;

  public static final int relative;

  public static final int remind_View;

  public static final int remote_video_view_container;

  public static final int reply_ask_contact_iv;

  public static final int reply_ask_contact_layout;

  public static final int reply_ask_contact_tv;

  public static final int reply_img;

  public static final int reply_lin_hint;

  public static final int reportEdit = 2131297342;

  public static final int report_feedback_image;

  public static final int report_layout;

  public static final int report_name = 2131297345;

  public static final int right = 2131297346;

  public static final int right_arrow = 2131297347;

  public static final int right_icon = 2131297348;

  public static final int right_side = 2131297349;

  public static final int right_title;

  public static final int ripplr_map_nearby;

  public static final int rl = 2131297352;

  public static final int rl_auto_tags_add;

  public static final int rl_head = 2131297354;

  public static final int rl_head_top = 2131297355;

  public static final int rl_normal_bottom;

  public static final int rl_one_map_nearby;

  public static final int rl_pop_msg;

  public static final int rl_renzheng_phone;

  public static final int rl_renzheng_shiming;

  public static final int rl_renzheng_video;

  public static final int rl_rv_item_map_nearby;

  public static final int rl_three_map_nearby;

  public static final int round_icon = 2131297364;

  public static final int rounded = 2131297365;

  public static final int rv_1 = 2131297366;

  public static final int rv_about_platform;

  public static final int rv_about_private;

  public static final int rv_about_reg;

  public static final int rv_banner_item_voice;

  public static final int rv_buy_second_level_top_card;

  public static final int rv_call_end_head = 2131297372;

  public static final int rv_charm;

  public static final int rv_charm_title = 2131297374;

  public static final int rv_diamond_item;

  public static final int rv_discount;

  public static final int rv_evaluate_gift_item;

  public static final int rv_float_charm_remind_view;

  public static final int rv_float_red_wrap_view;

  public static final int rv_gift_activity;

  public static final int rv_girl_wd;

  public static final int rv_head_layout = 2131297382;

  public static final int rv_little_helper_inform;

  public static final int rv_map_dialog_layout;

  public static final int rv_map_nearby;

  public static final int rv_match_msg_helper;

  public static final int rv_match_msg_love;

  public static final int rv_match_msgbox_item_layout;

  public static final int rv_match_success_head_one_bg;

  public static final int rv_match_success_head_two_bg;

  public static final int rv_me_inform;

  public static final int rv_membership_service = 2131297392;

  public static final int rv_msg_del_dialog_layout;

  public static final int rv_myspace_title = 2131297394;

  public static final int rv_nearby_person_item;

  public static final int rv_nearby_person_item_distance;

  public static final int rv_nearby_person_item_headphoto = 2131297397;

  public static final int rv_nearby_person_item_name = 2131297398;

  public static final int rv_nearby_person_item_online;

  public static final int rv_nearby_person_item_sex;

  public static final int rv_nearby_person_item_voice;

  public static final int rv_online_play_details_comment = 2131297402;

  public static final int rv_online_play_details_head;

  public static final int rv_online_play_item_anim;

  public static final int rv_online_play_item_head;

  public static final int rv_online_play_name = 2131297406;

  public static final int rv_online_private_item;

  public static final int rv_pai_head;

  public static final int rv_red_wrap_item_layout;

  public static final int rv_red_wrap_item_top = 2131297410;

  public static final int rv_reg_layout;

  public static final int rv_right_image = 2131297412;

  public static final int rv_service_item;

  public static final int rv_setting_about;

  public static final int rv_setting_help;

  public static final int rv_setting_online_service;

  public static final int rv_setting_safety;

  public static final int rv_setting_switch_user;

  public static final int rv_setting_userinfo;

  public static final int rv_space_photo_item_layout;

  public static final int rv_super_light_hint_icon;

  public static final int rv_svip_meal_item;

  public static final int rv_svip_meal_item_off;

  public static final int rv_test_env;

  public static final int rv_title_prview;

  public static final int rv_video_answer_after;

  public static final int rv_video_answer_before;

  public static final int rv_video_card_head = 2131297428;

  public static final int rv_video_card_im = 2131297429;

  public static final int rv_video_card_item_sex;

  public static final int rv_video_play_item;

  public static final int rv_voice_on_line_item_in;

  public static final int rv_who_love_me;

  public static final int rv_window_top;

  public static final int save;

  public static final int save_non_transition_alpha = 2131297436;

  public static final int save_overlay_view = 2131297437;

  public static final int say_hello_anim_view;

  public static final int scale = 2131297439;

  public static final int scale_button;

  public static final int screen = 2131297441;

  public static final int scroll = 2131297442;

  public static final int scrollIndicatorDown = 2131297443;

  public static final int scrollIndicatorUp = 2131297444;

  /**
   * scrollView takes 2131297445, after scrollIndicatorDown and scrollIndicatorUp (2131297443,
   * 2131297444) on 'I' against 'V', and before scroll_buy_service_view (2131297446) on 'V' against
   * '_'.
   */
  public static final int scrollView;

  public static final int scroll_buy_service_view;

  public static final int scroll_video_play_view;

  public static final int scroll_view;

  public static final int scroll_view_user_space;

  /**
   * scrollable at 2131297450 comes after all the scroll_ names (the last is scroll_view_user_space
   * at 2131297449) because '_' (95) sorts below 'a' (97).
   */
  public static final int scrollable = 2131297450;

  public static final int search_badge = 2131297451;

  public static final int search_bar = 2131297452;

  public static final int search_button = 2131297453;

  public static final int search_close_btn = 2131297454;

  public static final int search_edit_frame = 2131297455;

  public static final int search_fragment_layout_result;

  public static final int search_fragment_net_error_tv;

  public static final int search_go_btn = 2131297458;

  public static final int search_list_item_user_age;

  public static final int search_list_item_user_area;

  public static final int search_list_item_user_chracter;

  public static final int search_list_item_user_headphoto;

  public static final int search_list_item_user_height;

  public static final int search_list_item_user_hello;

  public static final int search_list_item_user_hobby;

  public static final int search_list_item_user_income;

  public static final int search_list_item_user_nickname;

  public static final int search_list_item_user_photos;

  public static final int search_list_item_user_say_hello_text;

  public static final int search_list_item_user_vip;

  public static final int search_mag_icon = 2131297471;

  public static final int search_plate = 2131297472;

  public static final int search_src_text = 2131297473;

  public static final int search_voice_btn = 2131297474;

  public static final int secondary_button = 2131297475;

  public static final int seekbar;

  public static final int select_city_more_image;

  public static final int select_city_more_layout;

  public static final int select_dialog_listview = 2131297479;

  public static final int selected = 2131297480;

  public static final int send_btn;

  public static final int send_conversation;

  public static final int send_message_progress;

  public static final int send_message_progress_gift;

  public static final int seqing_tv;

  public static final int service_user_agreement;

  public static final int setting_item_icon_lock;

  public static final int setting_user_info_id;

  public static final int setting_userinfo_hint;

  public static final int setting_userinfo_passwd;

  public static final int setting_userinfo_passwd_layout;

  public static final int setting_userinfo_username;

  public static final int sex_item_view;

  public static final int shield_swbutton;

  public static final int shortcut = 2131297495;

  public static final int showCustom = 2131297496;

  public static final int showHome = 2131297497;

  public static final int showTitle = 2131297498;

  public static final int show_bottom_dialog;

  public static final int show_city_image;

  public static final int show_copywriting_tv;

  public static final int show_more_city_layout;

  public static final int show_more_city_recyclerview;

  public static final int show_time;

  public static final int size;

  public static final int slide = 2131297507;

  public static final int small = 2131297508;

  public static final int smallLabel = 2131297509;

  public static final int smiley_view;

  public static final int smiley_view_layout;

  public static final int snackbar_action = 2131297512;

  public static final int snackbar_text = 2131297513;

  public static final int snap = 2131297514;

  public static final int some_love_move;

  public static final int space_age_friend;

  public static final int spacer = 2131297518;

  public static final int split_action_bar = 2131297519;

  public static final int spread = 2131297520;

  public static final int spread_inside = 2131297521;

  public static final int spuer_light_View;

  public static final int spuer_like_View;

  public static final int sr_diamond_layout;

  public static final int sr_nearby_layout;

  public static final int src_atop = 2131297526;

  public static final int src_in = 2131297527;

  public static final int src_over = 2131297528;

  public static final int srl_classics_arrow = 2131297529;

  public static final int srl_classics_center = 2131297530;

  public static final int srl_classics_progress = 2131297531;

  public static final int srl_classics_title = 2131297532;

  public static final int srl_classics_update = 2131297533;

  public static final int srl_me_inform;

  public static final int srl_paring_little_helper;

  public static final int srl_tag = 2131297536;

  public static final int srl_who_love_me;

  public static final int st_call_end;

  public static final int standard = 2131297539;

  /**
   * star01 to star05 (2131297540 to 2131297544), star_border01 to 05 (2131297545 to 2131297549)
   * and star_container01 to 05 (2131297550 to 2131297554) are all blank finals in three runs of
   * five. The two-digit suffixes keep each run in numeric order.
   */
  public static final int star01;

  public static final int star02;

  public static final int star03;

  public static final int star04;

  public static final int star05;

  public static final int star_border01;

  public static final int star_border02;

  public static final int star_border03;

  public static final int star_border04;

  public static final int star_border05;

  public static final int star_container01;

  public static final int star_container02;

  public static final int star_container03;

  public static final int star_container04;

  public static final int star_container05;

  /**
   * start, a literal at 2131297555, follows star_container05 because '_' (95) sorts below 't'
   * (116).
   */
  public static final int start = 2131297555;

  public static final int status_bar_latest_event_content = 2131297556;

  public static final int stretch = 2131297557;

  public static final int strokeRipple = 2131297559;

  public static final int submenuarrow = 2131297560;

  public static final int submit_area = 2131297561;

  public static final int submit_report;

  public static final int sure;

  public static final int surface_view = 2131297564;

  public static final int switcher = 2131297565;

  public static final int tabMode = 2131297566;

  public static final int tab_bar_fragment;

  public static final int tab_content_pager = 2131297568;

  public static final int tab_extension_layout = 2131297569;

  public static final int tab_index = 2131297570;

  public static final int tab_middle_button = 2131297571;

  public static final int tab_mode_obj = 2131297572;

  public static final int tab_rb = 2131297573;

  /**
   * tab_rb_layout_0 to tab_rb_layout_4 take 2131297574 to 2131297578, so the literal for index n
   * is 2131297574 + n. Single-digit suffixes keep that true only while the count stays below ten.
   */
  public static final int tab_rb_layout_0 = 2131297574;

  public static final int tab_rb_layout_1 = 2131297575;

  public static final int tab_rb_layout_2 = 2131297576;

  public static final int tab_rb_layout_3 = 2131297577;

  public static final int tab_rb_layout_4 = 2131297578;

  public static final int tabs_rg = 2131297579;

  public static final int tabs_rg_layout = 2131297580;

  public static final int tag_accessibility_actions = 2131297581;

  public static final int tag_accessibility_clickable_spans = 2131297582;

  public static final int tag_accessibility_heading = 2131297583;

  public static final int tag_accessibility_pane_title = 2131297584;

  /**
   * tag_is_unread, tag_msg_position, tag_obj and tag_position are blank finals, 2131297585 to
   * 2131297588. tag_position_id, right after them at 2131297589, is a literal.
   */
  public static final int tag_is_unread;

  public static final int tag_msg_position;

  public static final int tag_obj;

  public static final int tag_position;

  public static final int tag_position_id = 2131297589;

  public static final int tag_screen_reader_focusable = 2131297590;

  public static final int tag_transition_group = 2131297591;

  public static final int tag_unhandled_key_event_manager = 2131297592;

  public static final int tag_unhandled_key_listeners = 2131297593;

  public static final int tag_unread_view;

  public static final int tags_user_space_view;

  public static final int tangkuang_vip_layout = 2131297596;

  public static final int test_checkbox_android_button_tint = 2131297597;

  public static final int test_checkbox_app_button_tint = 2131297598;

  /**
   * text (2131297599) and text2 (2131297600) are literals. textSpacerNoButtons follows at
   * 2131297602, ordered on '2' and 'S' against the shorter name.
   */
  public static final int text = 2131297599;

  public static final int text2 = 2131297600;

  public static final int textSpacerNoButtons = 2131297602;

  public static final int textSpacerNoTitle = 2131297603;

  public static final int text_input_end_icon = 2131297605;

  public static final int text_input_start_icon = 2131297606;

  /**
   * text_view and text_view_cause are blank finals at 2131297607 and 2131297608, and
   * textinput_counter follows at 2131297609 because '_' sorts below 'i'.
   */
  public static final int text_view;

  public static final int text_view_cause;

  public static final int textinput_counter = 2131297609;

  public static final int textinput_error = 2131297610;

  public static final int textinput_helper_text = 2131297611;

  public static final int texture_view = 2131297612;

  public static final int textview;

  public static final int textview_item = 2131297614;

  public static final int the_terms_tv;

  public static final int three_ranking = 2131297616;

  public static final int time = 2131297617;

  public static final int time_text_view;

  public static final int title;

  public static final int titleDividerNoCustom = 2131297620;

  public static final int title_layout = 2131297621;

  public static final int title_name;

  public static final int title_part;

  public static final int title_template = 2131297624;

  public static final int top = 2131297625;

  public static final int topPanel = 2131297626;

  public static final int top_dynamic_menu_view;

  public static final int topview = 2131297628;

  public static final int touch_outside = 2131297629;

  public static final int transition_current_scene = 2131297630;

  public static final int transition_layout_save = 2131297631;

  public static final int transition_position = 2131297632;

  public static final int transition_scene_layoutid_cache = 2131297633;

  public static final int transition_transform = 2131297634;

  public static final int turn_button;

  public static final int tv_area_pai_num;

  public static final int tv_attention_icon_search;

  public static final int tv_auth_identity_no;

  public static final int tv_auth_identity_yes;

  public static final int tv_auth_phone_des;

  public static final int tv_auth_phone_getcode;

  public static final int tv_auth_phone_no;

  public static final int tv_auth_phone_yes;

  public static final int tv_banner_item_nick_1;

  public static final int tv_bofangvideo_number;

  public static final int tv_bubble;

  public static final int tv_buy_second_level_agreement;

  public static final int tv_buy_second_level_card_desc;

  public static final int tv_buy_second_level_card_icon;

  public static final int tv_buy_second_level_card_open_desc;

  public static final int tv_buy_second_level_card_service_desc;

  public static final int tv_buy_second_level_card_service_title;

  public static final int tv_buy_second_level_card_title;

  public static final int tv_buy_second_level_redwrap_price;

  public static final int tv_buy_second_level_select_buy;

  public static final int tv_buy_second_level_total_price;

  public static final int tv_buy_service_roll_item_content;

  public static final int tv_buy_who_love;

  public static final int tv_call_camera_change;

  public static final int tv_call_camera_close;

  public static final int tv_call_camera_desc;

  public static final int tv_call_camera_name;

  public static final int tv_call_end_money;

  public static final int tv_call_end_num;

  public static final int tv_call_end_satisfaction;

  public static final int tv_call_end_yes;

  public static final int tv_charm_fr_day;

  public static final int tv_charm_fr_week;

  public static final int tv_charm_hint;

  public static final int tv_charm_rv_f_ranking;

  public static final int tv_chat;

  public static final int tv_chat_float_time;

  public static final int tv_count_down;

  public static final int tv_count_gift_send_item;

  public static final int tv_day_pai_num;

  public static final int tv_desc;

  public static final int tv_diamond_lin_bg;

  public static final int tv_diamond_meal_item_amount;

  public static final int tv_diamond_meal_item_count;

  public static final int tv_diamond_meal_item_icon;

  public static final int tv_diamond_meal_item_phone_bill;

  public static final int tv_diamond_meal_item_rl;

  public static final int tv_diamonds;

  public static final int tv_distance;

  public static final int tv_float_charm_remind_btn;

  public static final int tv_float_charm_remind_content;

  public static final int tv_float_hot_remind_content;

  public static final int tv_float_remind_content;

  public static final int tv_float_super_light_content;

  public static final int tv_float_super_like_content;

  public static final int tv_float_who_like_content;

  public static final int tv_from_super_light_icon;

  public static final int tv_from_super_like_icon;

  public static final int tv_gift_diamonds;

  public static final int tv_gift_name;

  public static final int tv_gift_send_btn_text;

  public static final int tv_gift_send_btn_vip;

  public static final int tv_gift_send_btn_vip_girl;

  public static final int tv_gift_send_count;

  public static final int tv_gift_send_error;

  public static final int tv_gift_send_price;

  public static final int tv_gift_send_title;

  public static final int tv_gifts_num;

  public static final int tv_girl_ada_desc;

  public static final int tv_girl_ada_dia;

  public static final int tv_girl_ada_money;

  public static final int tv_girl_ada_money_extra;

  public static final int tv_give;

  public static final int tv_grid_item_nick_1;

  public static final int tv_hangup;

  public static final int tv_head_commit_yes;

  public static final int tv_hello_item_age;

  public static final int tv_hello_item_name;

  public static final int tv_hi_icon_search;

  /**
   * tv_hint is a literal at 2131297715 among blank finals. The blank final tv_hi_icon_search at
   * 2131297714 comes before it, because "hi_" sorts below "hin" on '_' against 'n'.
   */
  public static final int tv_hint = 2131297715;

  public static final int tv_hot_banner_desc = 2131297716;

  public static final int tv_hot_banner_dialog_ok = 2131297717;

  public static final int tv_hot_banner_item_name;

  public static final int tv_input_text_cancel;

  public static final int tv_input_text_ok;

  public static final int tv_input_text_title;

  public static final int tv_listen;

  public static final int tv_little_helper_date;

  public static final int tv_login_des_one = 2131297724;

  public static final int tv_login_des_two = 2131297725;

  public static final int tv_look;

  public static final int tv_map_dialog_age;

  public static final int tv_map_dialog_distance;

  public static final int tv_map_dialog_name;

  public static final int tv_map_dialog_sayhello_desc;

  public static final int tv_map_near_rv_address;

  public static final int tv_map_near_rv_name;

  public static final int tv_map_nearby_svip_btn;

  public static final int tv_map_neary_random_one;

  public static final int tv_map_neary_random_two;

  public static final int tv_match_msg_top_helper_content;

  public static final int tv_match_msg_top_love_count;

  public static final int tv_match_msgbox_hint;

  public static final int tv_match_msgbox_item_content;

  public static final int tv_match_msgbox_item_name;

  public static final int tv_match_msgbox_item_time;

  public static final int tv_match_msgbox_item_unread;

  public static final int tv_match_success_chat;

  public static final int tv_match_success_close;

  public static final int tv_match_success_des;

  public static final int tv_me_inf_ada_content;

  public static final int tv_me_love_hint;

  public static final int tv_me_signature;

  public static final int tv_message_content_set_reply;

  public static final int tv_message_send_success;

  public static final int tv_message_video_back_btn;

  public static final int tv_message_video_back_desc;

  public static final int tv_message_video_back_time;

  public static final int tv_msg_chat_content_gift;

  public static final int tv_msg_chat_des_gift;

  public static final int tv_msg_chat_match_card_desc;

  public static final int tv_msg_chat_match_card_name;

  public static final int tv_msg_del_dialog_del;

  public static final int tv_msg_num_tab = 2131297759;

  public static final int tv_msg_text_roll;

  public static final int tv_my_diamond_count;

  public static final int tv_name_gift_send_item;

  public static final int tv_nearby_hint;

  public static final int tv_nearby_person_item_age;

  public static final int tv_nearby_person_item_desc;

  public static final int tv_nearby_person_item_distance;

  public static final int tv_nearby_person_item_nickname;

  public static final int tv_one_credit;

  public static final int tv_one_name;

  public static final int tv_online_play_comment_item_age;

  public static final int tv_online_play_comment_item_comment;

  public static final int tv_online_play_comment_item_name;

  public static final int tv_online_play_comment_item_time;

  public static final int tv_online_play_comment_title;

  public static final int tv_online_play_details_address;

  public static final int tv_online_play_details_age;

  public static final int tv_online_play_details_comment_send;

  public static final int tv_online_play_details_content;

  public static final int tv_online_play_details_name;

  public static final int tv_online_play_details_praise_count;

  public static final int tv_online_play_details_talkrate;

  public static final int tv_online_play_details_time;

  public static final int tv_online_play_hint;

  public static final int tv_online_play_item_address;

  public static final int tv_online_play_item_age;

  public static final int tv_online_play_item_content;

  public static final int tv_online_play_item_name;

  public static final int tv_online_play_item_online_desc;

  public static final int tv_online_play_item_praise_count;

  public static final int tv_online_play_item_talkrate;

  public static final int tv_online_play_more_dialog_close;

  public static final int tv_online_play_more_dialog_ok;

  public static final int tv_online_private_error;

  public static final int tv_online_private_item_praise_count;

  public static final int tv_online_private_video_age;

  public static final int tv_online_private_video_name;

  public static final int tv_online_private_video_praise_count;

  public static final int tv_online_private_video_sign_desc;

  public static final int tv_pai_yes;

  public static final int tv_pay_intercept_dialog_cancel;

  public static final int tv_pay_intercept_dialog_content;

  public static final int tv_pay_intercept_dialog_sure;

  public static final int tv_pay_voice_name = 2131297803;

  public static final int tv_pay_voice_price = 2131297804;

  public static final int tv_permission_dialog_cancel;

  public static final int tv_permission_dialog_content;

  public static final int tv_permission_dialog_open;

  public static final int tv_permission_dialog_title;

  public static final int tv_phone_login_getcode;

  public static final int tv_pop_msg_content;

  public static final int tv_pop_msg_name;

  public static final int tv_pop_video_age;

  public static final int tv_pop_video_cons;

  public static final int tv_pop_video_height;

  public static final int tv_pop_video_name;

  public static final int tv_pop_video_one;

  public static final int tv_pop_video_two;

  public static final int tv_pric_num;

  public static final int tv_private_info_item_content;

  public static final int tv_prompt = 2131297820;

  public static final int tv_qa_answer_header;

  public static final int tv_qa_item_answer;

  public static final int tv_qa_item_question;

  public static final int tv_recall_back_dialog_address;

  public static final int tv_recall_back_dialog_age;

  public static final int tv_recall_back_dialog_cancel;

  public static final int tv_recall_back_dialog_content;

  public static final int tv_recall_back_dialog_name;

  public static final int tv_recall_back_dialog_sure;

  public static final int tv_red_wrap_get_dialog_amount;

  public static final int tv_red_wrap_get_dialog_desc;

  public static final int tv_red_wrap_get_dialog_use;

  public static final int tv_red_wrap_hint;

  public static final int tv_red_wrap_hint_layout;

  public static final int tv_red_wrap_item_amount;

  public static final int tv_red_wrap_item_desc;

  public static final int tv_red_wrap_item_icon = 2131297837;

  public static final int tv_red_wrap_item_use;

  public static final int tv_reg_lead_privacy;

  public static final int tv_reg_lead_protocal;

  public static final int tv_reg_lead_register;

  public static final int tv_reg_title = 2131297842;

  public static final int tv_rv_day;

  public static final int tv_send_gift_hint;

  public static final int tv_service_item_amount;

  public static final int tv_service_item_des_four;

  public static final int tv_service_item_des_one;

  public static final int tv_service_item_des_three;

  public static final int tv_service_item_des_two;

  public static final int tv_service_item_phone_bill;

  public static final int tv_shiming_no_des;

  public static final int tv_small_bell;

  public static final int tv_some_love_you_text;

  public static final int tv_some_love_you_yes;

  public static final int tv_super_light_hint_close;

  public static final int tv_super_light_hint_content;

  public static final int tv_super_light_hint_ok;

  public static final int tv_super_like_dialog_address;

  public static final int tv_super_like_dialog_age;

  public static final int tv_super_like_dialog_close;

  public static final int tv_super_like_dialog_name;

  public static final int tv_super_like_dialog_ok;

  public static final int tv_svip_meal_item_desc;

  public static final int tv_svip_meal_item_name;

  public static final int tv_svip_meal_item_off;

  public static final int tv_svip_meal_item_open;

  public static final int tv_svip_meal_item_tag;

  public static final int tv_tag_type_dialog_cancel;

  public static final int tv_tag_type_dialog_ok;

  public static final int tv_tag_type_dialog_title;

  public static final int tv_tag_type_list_item_name;

  public static final int tv_tags_des;

  public static final int tv_test_env;

  public static final int tv_text_tag;

  public static final int tv_three_credit;

  public static final int tv_three_name;

  public static final int tv_two_credit;

  public static final int tv_two_name;

  public static final int tv_up_head_yes;

  public static final int tv_upload_head_guide_dialog_btn;

  public static final int tv_user_space_age;

  public static final int tv_user_space_const = 2131297882;

  public static final int tv_user_space_credit;

  public static final int tv_user_space_monologue;

  public static final int tv_user_space_name;

  public static final int tv_user_space_photo_count;

  public static final int tv_user_space_photo_permission;

  public static final int tv_user_space_religion;

  public static final int tv_user_space_tag;

  public static final int tv_user_space_title;

  public static final int tv_user_space_work;

  public static final int tv_video_audio_des;

  public static final int tv_video_card_age;

  public static final int tv_video_card_content;

  public static final int tv_video_card_im;

  public static final int tv_video_card_name;

  public static final int tv_video_card_sayhello;

  public static final int tv_video_desc;

  public static final int tv_video_listen;

  public static final int tv_video_name;

  public static final int tv_video_nick_name;

  public static final int tv_video_play_roll_item_content;

  public static final int tv_video_refuse;

  public static final int tv_video_refuse_des;

  public static final int tv_video_switch_camera_des;

  public static final int tv_video_time;

  public static final int tv_video_wait_dialog_cancel;

  public static final int tv_video_wait_dialog_pay;

  public static final int tv_video_yes;

  public static final int tv_vip_end_time;

  public static final int tv_vip_lin_bg;

  public static final int tv_vip_open_hint_close;

  public static final int tv_vip_open_hint_content;

  public static final int tv_vip_open_hint_ok;

  public static final int tv_vip_renew_dialog_renew;

  public static final int tv_visit_me_count;

  public static final int tv_visit_me_des;

  public static final int tv_visit_me_dess;

  public static final int tv_visit_me_desss;

  public static final int tv_visit_me_dessss;

  public static final int tv_visit_me_empty;

  public static final int tv_visit_me_name;

  public static final int tv_visitor_num;

  public static final int tv_voice_desc_two = 2131297924;

  public static final int tv_voice_end_dialog_cancel;

  public static final int tv_voice_end_dialog_open;

  public static final int tv_voice_follow;

  public static final int tv_voice_hf_des;

  public static final int tv_voice_hint;

  public static final int tv_voice_strategy_listen;

  public static final int tv_voice_strategy_name;

  public static final int tv_voice_strategy_refuse;

  public static final int tv_waiting_hint;

  public static final int tv_wd_girl_gift;

  public static final int tv_wd_hint_back;

  public static final int tv_who_love_rv_date;

  public static final int tv_who_love_rv_desc;

  public static final int tv_who_love_rv_name;

  public static final int tv_who_love_rv_pair;

  public static final int tv_who_love_title;

  public static final int tv_window_app_name;

  public static final int tv_window_close;

  public static final int tv_window_content;

  public static final int tv_window_logo = 2131297944;

  public static final int tv_window_name;

  public static final int tv_window_top_age;

  public static final int tv_window_top_close;

  public static final int tv_window_top_height;

  public static final int tv_window_top_look;

  public static final int tv_window_top_name;

  public static final int two_ranking = 2131297951;

  /**
   * typeTextview is assigned 2131297952, ahead of the literals type_circle (2131297953) and
   * type_rect (2131297954), because 'T' sorts below '_'.
   */
  public static final int typeTextview;

  public static final int type_circle = 2131297953;

  public static final int type_rect = 2131297954;

  public static final int uload_head_guide_ll = 2131297955;

  public static final int uload_head_guide_tv;

  public static final int ultraviewpager_page_container = 2131297957;

  public static final int umsgcnt;

  public static final int unchecked = 2131297959;

  public static final int uniform = 2131297960;

  public static final int unknown = 2131297961;

  public static final int unlabeled = 2131297962;

  public static final int unlock_vip_all_layout;

  public static final int unread_voice_messages;

  public static final int up = 2131297965;

  public static final int upgraded_members;

  public static final int upload_photo_img;

  public static final int upold_report_certificate_iv;

  public static final int upold_report_certificate_tv;

  public static final int useLogo = 2131297970;

  public static final int user_age;

  public static final int user_age_layout;

  public static final int user_agreement;

  public static final int user_height;

  public static final int user_icon;

  public static final int user_ll = 2131297976;

  public static final int user_name;

  public static final int user_report_et;

  public static final int user_report_gv;

  public static final int user_report_rv;

  public static final int user_space_info_like;

  public static final int user_space_info_say_hi_image;

  public static final int user_space_info_say_hi_tv;

  public static final int user_space_info_send_message_layout;

  public static final int user_space_info_tv;

  public static final int user_space_info_video_call_image;

  public static final int user_space_info_video_call_layout;

  public static final int user_space_info_video_call_tv;

  public static final int user_space_info_vip_layout;

  public static final int user_space_like_text = 2131297990;

  public static final int user_space_ll;

  public static final int user_space_myid;

  public static final int user_space_myid_layout = 2131297993;

  public static final int user_space_photo_line = 2131297994;

  public static final int user_space_private_info_layout;

  public static final int user_space_title_line = 2131297996;

  public static final int user_space_video_item_layout;

  public static final int username_and_userage_layout = 2131297998;

  public static final int usper_space_diamond_num_tv;

  public static final int v_dot;

  public static final int vertical = 2131298001;

  public static final int video_call_left;

  public static final int video_call_right;

  public static final int video_call_user_background;

  public static final int video_chat_report_image;

  public static final int video_history_car_user_icon;

  public static final int video_history_car_user_name;

  public static final int video_history_chat_action_bar_fragment;

  public static final int video_history_chat_listview;

  public static final int video_history_icon_layout = 2131298010;

  public static final int video_history_item_layout = 2131298011;

  public static final int video_history_times_tv;

  public static final int video_history_user_age = 2131298013;

  public static final int video_history_user_id = 2131298014;

  public static final int video_history_user_signature;

  public static final int video_image_icon;

  public static final int video_paly_guanzhu_image;

  public static final int video_play_mbx_contnet;

  public static final int video_rl = 2131298019;

  public static final int video_top_view = 2131298020;

  public static final int videoview_chat;

  public static final int videoview_video_space;

  public static final int view_home_status_bar = 2131298023;

  public static final int view_line = 2131298024;

  public static final int view_message_content_status_bar;

  public static final int view_message_status_bar;

  public static final int view_myspace_status_bar;

  public static final int view_nearby_status_bar;

  public static final int view_offset_helper = 2131298029;

  public static final int view_video_status_bar;

  public static final int viewpager_user_space_info;

  public static final int vip_members_tv;

  public static final int visible = 2131298033;

  public static final int voice_chat_report_image;

  public static final int voice_hint_btn;

  public static final int voice_img;

  public static final int vp_gift;

  public static final int vp_svip_service_auto_loop;

  public static final int vw_boy;

  public static final int vw_girl;

  public static final int vw_map_nearby_bg;

  /**
   * web_Parent is a blank final at 2131298042 and comes before webview (2131298043), since '_'
   * (95) sorts below 'v' (118).
   */
  public static final int web_Parent;

  public static final int webview = 2131298043;

  public static final int webview_new;

  public static final int weight_item_view;

  public static final int wheelView;

  public static final int who_like_you_view;

  public static final int wide = 2131298048;

  public static final int withText = 2131298049;

  public static final int woman_dialog_content;

  public static final int woman_upload_userportrait_cancle;

  public static final int woman_upload_userportrait_ok;

  public static final int word_count_limit;

  public static final int work_item_view;

  public static final int wrap = 2131298055;

  public static final int wrap_content = 2131298056;

  public static final int yes_diamond_tv;

  public static final int yf_grid_item_age;

  public static final int yf_grid_item_age_1;

  public static final int yf_grid_item_distance_1;

  public static final int yf_grid_item_green_1;

  public static final int yf_grid_item_layout_1;

  public static final int yf_grid_item_sex_1;

  public static final int your_gender_tv;

  public static final int yuanfen_grid_footer_layout;

  public static final int yuanfen_grid_grid_view;

  public static final int yuanfen_grid_sr_layout;

  public static final int yuanfen_hot_banner_layout;

  public static final int yuanfen_menu_view = 2131298069;

  /**
   * yy_toast_id is 2131298070, the second-highest value. It is a literal, so any class that
   * references it holds the number directly.
   */
  public static final int yy_toast_id = 2131298070;

  /**
   * zoom is the last and largest value, 2131298071. It lies 16185576 below Integer.MAX_VALUE
   * (2147483647), so any number given to a new field must stay within that margin, or the literal
   * no longer fits in an int and fails to compile.
   */
  public static final int zoom = 2131298071;

  // Assigned at class initialization so these ids are not inlined as compile-time constants
  static {
    // The JVM runs this block once, when ViewIds is initialized. That happens on the first read of
    // any blank final, but not on a read of a literal field, which needs no initialization. Class
    // initialization is serialized, so a thread that reads one of these fields sees the assigned
    // value, never 0. The assignments follow the order of the declarations above.
    Selectquestiontype_tv = 2131296272;
    about_version = 2131296289;
    // account_info through account_name get 2131296323 to 2131296329 here, matching the seven
    // blank finals declared after accessibility_custom_action_9 (2131296322).
    account_info = 2131296323;
    account_list_layout = 2131296324;
    account_list_scrollview = 2131296325;
    account_manage_btn_submit = 2131296326;
    account_manage_confirm_password = 2131296327;
    account_manage_current_password = 2131296328;
    account_name = 2131296329;
    action_bar_fragment = 2131296334;
    add_photo_layout = 2131296352;
    age_dialog_title = 2131296355;
    all_background_head_image = 2131296358;
    at_once_txt_view = 2131296361;
    auto_tags = 2131296363;
    auto_tags_online_play_details = 2131296364;
    auto_tags_online_play_item = 2131296365;
    auto_tags_who_love = 2131296366;
    back_btn = 2131296368;
    baoli_gongji_tv = 2131296375;
    base_info_view_bottom_line = 2131296377;
    become_member_tv = 2131296378;
    befor_consume_diamond_num = 2131296379;
    blood_item_view = 2131296383;
    bottle_send_hint_tv = 2131296386;
    bottom_layout = 2131296388;
    // btn_cancel and btn_delete_image take 2131296396 and 2131296397. The next value, 2131296398,
    // belongs to the literal btn_dir_choose, so it does not appear in this block.
    btn_cancel = 2131296396;
    btn_delete_image = 2131296397;
    btn_login = 2131296401;
    btn_men = 2131296402;
    btn_men_layout = 2131296403;
    btn_men_tv = 2131296404;
    btn_message_send_failure = 2131296405;
    btn_message_send_failure_gift = 2131296406;
    btn_ok = 2131296407;
    btn_phone_login = 2131296408;
    btn_protocal = 2131296409;
    btn_register = 2131296410;
    // btn_retrieve_password gets 2131296411 and btn_set_user_image gets 2131296413. The skipped
    // 2131296412 belongs to the literal btn_right.
    btn_retrieve_password = 2131296411;
    btn_set_user_image = 2131296413;
    btn_test_save = 2131296414;
    btn_video_card_sayhello = 2131296415;
    btn_video_card_sendmsg = 2131296416;
    btn_video_card_voice_chat = 2131296417;
    btn_women = 2131296418;
    btn_women_layout = 2131296419;
    btn_women_tv = 2131296420;
    buy_service_mbx_contnet = 2131296424;
    buy_service_vip_crown_iv = 2131296425;
    buy_vip_button = 2131296426;
    cameraview = 2131296427;
    cancel_tv = 2131296430;
    cancel_txt_view = 2131296431;
    cb_tag_type_list_item_option = 2131296437;
    center_play_btn = 2131296440;
    charm_item_view = 2131296444;
    charm_new_diamonds_tv = 2131296445;
    charm_new_one_tv = 2131296446;
    charm_new_three_tv = 2131296447;
    charm_remind_View = 2131296449;
    chat_float_layout = 2131296450;
    child_item_view = 2131296455;
    chronometer = 2131296458;
    circleImageView = 2131296459;
    city_more = 2131296460;
    city_name = 2131296461;
    city_text = 2131296462;
    close_charm_vip_dialog_image = 2131296467;
    close_intercept_dialog_image = 2131296468;
    close_myraking_image = 2131296469;
    close_vip_tankuang_image = 2131296470;
    codepay_image = 2131296471;
    container = 2131296486;
    content_layout = 2131296489;
    control_layout = 2131296490;
    country_image = 2131296492;
    delete = 2131296500;
    delete_account = 2131296501;
    desc_text_view = 2131296503;
    detel = 2131296509;
    dialog_body_bottom = 2131296510;
    dialog_body_up = 2131296511;
    dialog_hint = 2131296514;
    dialog_message = 2131296515;
    diamond_zhekou_tv = 2131296522;
    diamonds_dialog_break_im = 2131296523;
    diamonds_dialog_ll = 2131296524;
    diamonds_google_ll = 2131296525;
    diamonds_ptm_ll = 2131296526;
    divide = 2131296532;
    divide_search = 2131296533;
    download_count = 2131296534;
    drawerLayout = 2131296535;
    duration = 2131296537;
    dynamic_menu_view = 2131296538;
    dynamic_time = 2131296539;
    ed_wd_girl = 2131296540;
    edit_chat_layout = 2131296541;
    edit_layout = 2131296542;
    edit_text = 2131296544;
    edittext_down_arrow = 2131296545;
    edittext_password_delete = 2131296546;
    education_item_view = 2131296547;
    empty = 2131296548;
    error_layout = 2131296557;
    et_auth_identity_card = 2131296558;
    et_auth_identity_name = 2131296559;
    et_auth_phone_code = 2131296560;
    et_auth_phone_mobile = 2131296561;
    et_input_dialog_content = 2131296562;
    et_input_text_info = 2131296563;
    et_online_play_details_comment = 2131296564;
    et_phone_login_code = 2131296565;
    et_phone_login_phone = 2131296566;
    et_test_fid = 2131296567;
    // exo_video_playview is assigned 2131296590, the only blank final among the exo_ names.
    exo_video_playview = 2131296590;
    expand_collapse = 2131296592;
    expandable_text = 2131296593;
    face_img = 2131296595;
    fg_my_photo = 2131296599;
    fg_space_private_photo = 2131296600;
    fg_visit_me_photo = 2131296601;
    fg_voice_on_line = 2131296603;
    firend_title_icon = 2131296610;
    firend_title_name = 2131296611;
    first_experience = 2131296612;
    float_super_light_view = 2131296618;
    float_super_like_view = 2131296619;
    footer_layout = 2131296621;
    fragment_container = 2131296625;
    friend_head_image = 2131296626;
    friend_head_name = 2131296627;
    friend_sex_image = 2131296628;
    friend_user_befor_consume_diamond_num = 2131296629;
    gift_me_giftsgiven_lin = 2131296632;
    gift_me_given_count_tv = 2131296633;
    gift_me_given_tv = 2131296634;
    gift_me_received_count_tv = 2131296635;
    gift_me_received_lin = 2131296636;
    gift_me_received_tv = 2131296637;
    gifts_my_top_tab_lin = 2131296638;
    go_back_image = 2131296640;
    go_back_iv_image = 2131296641;
    grid_onkey_image = 2131296643;
    grid_user_space_video = 2131296644;
    grid_view_online_play_details = 2131296645;
    grid_view_online_play_item = 2131296646;
    grid_view_online_private = 2131296647;
    gridview = 2131296648;
    gridview_calle_end_gifts = 2131296649;
    gridview_calle_end_tags = 2131296650;
    guanggao_tv = 2131296662;
    has_played = 2131296663;
    have_like_me_layout = 2131296664;
    head_menu_icon = 2131296665;
    head_menu_text = 2131296666;
    header_view = 2131296673;
    height_item_view = 2131296674;
    help_deedback_rimv = 2131296675;
    help_feedback_web = 2131296678;
    hietory_call_yijieandweijie_image = 2131296680;
    home_banner_item_head_im = 2131296683;
    home_banner_item_marker_tv = 2131296684;
    home_banner_itme_time_im = 2131296685;
    home_drawlayout_rly = 2131296686;
    home_item_address_im = 2131296690;
    home_item_address_tv = 2131296691;
    home_top_tab_lin = 2131296692;
    hot_remind_View = 2131296697;
    house_state_item_view = 2131296698;
    icons_photo = 2131296702;
    icons_vip = 2131296703;
    id_media_controller = 2131296714;
    id_stickynavlayout_indicator = 2131296715;
    id_stickynavlayout_innerscrollview = 2131296716;
    id_stickynavlayout_topview = 2131296717;
    id_stickynavlayout_viewpager = 2131296718;
    id_topview = 2131296719;
    id_videoview_appointment = 2131296722;
    im_user_info_photo_icon = 2131296724;
    im_user_space_hi_msg = 2131296725;
    // image (2131296726) and imageView (2131296727) are set next to each other. image_content_root
    // (2131296728) is a literal and is not assigned here.
    image = 2131296726;
    imageView = 2131296727;
    image_view = 2131296732;
    image_view_check = 2131296733;
    img_call_end_head = 2131296735;
    img_call_shake = 2131296736;
    img_charm_hint = 2131296737;
    img_charm_hint_vip_yes = 2131296738;
    img_charm_left = 2131296740;
    img_charm_me_pai = 2131296741;
    img_charm_rv_address = 2131296742;
    img_charm_rv_age = 2131296743;
    img_charm_rv_credit = 2131296744;
    img_charm_rv_head = 2131296745;
    img_charm_rv_name = 2131296746;
    img_charm_rv_value = 2131296747;
    img_gift = 2131296749;
    img_girl_wd_hint = 2131296751;
    img_girl_wd_left = 2131296752;
    img_head_dialog = 2131296753;
    img_head_one = 2131296754;
    img_head_three = 2131296756;
    img_head_two = 2131296758;
    img_lock = 2131296760;
    img_love_you = 2131296763;
    img_map_near_rv_head = 2131296764;
    img_map_nearby_flicker_one = 2131296765;
    img_map_nearby_flicker_two = 2131296766;
    img_map_nearby_head = 2131296767;
    img_mes_call = 2131296769;
    img_pai_close = 2131296770;
    img_pai_head = 2131296771;
    img_pair_love = 2131296772;
    img_re_meili = 2131296775;
    img_right_icon = 2131296776;
    img_rotate = 2131296777;
    img_rv_success = 2131296778;
    img_up_head = 2131296781;
    img_video_call_mes_call = 2131296782;
    img_video_chat = 2131296783;
    img_who_love_rv_head_no = 2131296787;
    img_yuanfen_hot_icon = 2131296788;
    in_app_chat_View = 2131296789;
    income_item_view = 2131296790;
    indicator = 2131296792;
    info_content = 2131296794;
    info_desc = 2131296795;
    infomation_key = 2131296796;
    infomation_value = 2131296797;
    input_account = 2131296799;
    input_password = 2131296800;
    item_draw_world_tv = 2131296805;
    item_id = 2131296806;
    item_text = 2131296809;
    iv_attention_icon_search = 2131296812;
    iv_banner_item_photo_voice = 2131296813;
    iv_buy_second_level_codepay_select = 2131296814;
    iv_buy_second_level_doky_select = 2131296815;
    iv_buy_second_level_google_select = 2131296816;
    iv_call_camera_finish = 2131296817;
    iv_call_camera_image = 2131296818;
    iv_call_chat_big_image = 2131296819;
    iv_chat_voice_btn = 2131296820;
    iv_diamond_meal = 2131296821;
    iv_diamond_space_back = 2131296822;
    iv_diamond_space_content = 2131296823;
    iv_evaluate_gift_image = 2131296824;
    iv_float_charm_remind_head = 2131296825;
    iv_float_hot_remind_gift = 2131296826;
    iv_float_hot_remind_head = 2131296827;
    iv_float_remind_head = 2131296828;
    iv_float_super_light_icon = 2131296829;
    iv_float_super_like_icon = 2131296830;
    iv_from_enga_icon = 2131296831;
    iv_from_map_icon = 2131296832;
    iv_from_qa_icon = 2131296833;
    iv_from_voice_icon = 2131296834;
    iv_gift = 2131296835;
    iv_gift_send_icon = 2131296836;
    iv_gift_send_item = 2131296837;
    iv_grid_item_layout_1 = 2131296838;
    iv_grid_item_sayhello_icon_1 = 2131296839;
    iv_grid_item_sendmsg_icon_1 = 2131296840;
    iv_grid_item_voice_icon_1 = 2131296841;
    iv_hi_icon_search = 2131296842;
    iv_hot_banner_item_head = 2131296847;
    iv_icon_highcredit = 2131296848;
    iv_icon_idcard = 2131296849;
    iv_icon_midcredit = 2131296850;
    iv_icon_voice = 2131296851;
    iv_map_dialog_head = 2131296853;
    iv_map_dialog_sayhello = 2131296854;
    iv_map_dialog_sex = 2131296855;
    iv_map_dialog_voice = 2131296856;
    iv_mask = 2131296857;
    iv_match_msgbox_item_head = 2131296859;
    iv_match_msgbox_item_source = 2131296860;
    iv_match_success_bigbg = 2131296861;
    iv_match_success_head_one = 2131296862;
    iv_match_success_head_two = 2131296863;
    iv_match_success_super_love_icon = 2131296864;
    iv_message_content_gift = 2131296866;
    iv_msg_chat_img_gift = 2131296867;
    iv_msg_chat_match_card_img = 2131296868;
    iv_my_photo_item = 2131296869;
    iv_nearby_person_item_headphoto = 2131296870;
    iv_nearby_person_item_hi = 2131296871;
    iv_nearby_person_item_sex = 2131296873;
    iv_nearby_person_item_voice = 2131296874;
    iv_onkey_hello_item = 2131296875;
    iv_online_play_comment_item_head = 2131296876;
    iv_online_play_comment_item_sex = 2131296877;
    iv_online_play_details_head = 2131296878;
    iv_online_play_details_online = 2131296879;
    iv_online_play_details_praise = 2131296880;
    iv_online_play_details_sex = 2131296881;
    iv_online_play_image_item = 2131296882;
    iv_online_play_image_item_play = 2131296883;
    iv_online_play_image_item_view = 2131296884;
    iv_online_play_item_comment = 2131296885;
    iv_online_play_item_head = 2131296886;
    iv_online_play_item_online = 2131296887;
    iv_online_play_item_praise = 2131296888;
    iv_online_play_item_sex = 2131296889;
    iv_online_private_item_image = 2131296890;
    iv_online_private_item_layer = 2131296891;
    iv_online_private_item_play = 2131296892;
    iv_online_private_item_praise = 2131296893;
    iv_online_private_video_back = 2131296894;
    iv_online_private_video_grenn = 2131296895;
    iv_online_private_video_head = 2131296896;
    iv_online_private_video_img = 2131296897;
    iv_online_private_video_layer_view = 2131296898;
    iv_online_private_video_play_icon = 2131296899;
    iv_online_private_video_praise = 2131296900;
    iv_online_private_video_sex = 2131296901;
    iv_pop_msg_image = 2131296904;
    iv_pop_video_image = 2131296905;
    iv_poster_item_poster = 2131296906;
    iv_private_info_item_icon = 2131296907;
    iv_recall_back_dialog_close = 2131296909;
    iv_recall_back_dialog_img = 2131296910;
    iv_red_wrap_get_dialog_close = 2131296911;
    iv_service_item_crown = 2131296913;
    iv_space_photo_item = 2131296914;
    iv_space_photo_suo_im = 2131296915;
    iv_super_light_hint_icon = 2131296916;
    iv_super_like_dialog_head = 2131296917;
    iv_super_like_dialog_sex = 2131296918;
    iv_upload_head_guide_dialog_close = 2131296920;
    iv_user_green = 2131296921;
    iv_user_space_back = 2131296922;
    iv_user_space_content = 2131296923;
    iv_user_space_head_big = 2131296924;
    iv_user_space_identity_icon = 2131296925;
    iv_user_space_images_item_image = 2131296926;
    iv_user_space_info_images_item_play = 2131296927;
    iv_user_space_other = 2131296928;
    iv_user_space_sex = 2131296929;
    iv_user_space_video_icon = 2131296930;
    iv_user_space_video_item_image = 2131296931;
    iv_user_space_video_item_layer = 2131296932;
    iv_user_space_video_item_lock = 2131296933;
    iv_user_space_video_item_play = 2131296934;
    iv_user_space_vip_icon = 2131296935;
    iv_video_audio = 2131296936;
    iv_video_back = 2131296937;
    iv_video_big_head = 2131296938;
    iv_video_call_btn = 2131296939;
    iv_video_cancel = 2131296940;
    iv_video_card_head = 2131296941;
    iv_video_card_im = 2131296942;
    iv_video_card_img = 2131296943;
    iv_video_card_play = 2131296944;
    iv_video_card_sayhello = 2131296945;
    iv_video_card_sex = 2131296946;
    iv_video_card_voice_icon = 2131296947;
    iv_video_head = 2131296948;
    iv_video_refuse = 2131296949;
    iv_video_switch_camera = 2131296950;
    iv_video_userhead = 2131296951;
    iv_vip_renew_dialog_close = 2131296953;
    iv_visit_head = 2131296954;
    iv_voice_hf = 2131296955;
    iv_voice_icon = 2131296956;
    iv_voice_minimize = 2131296957;
    iv_voice_on_line_call_shake = 2131296958;
    iv_voice_on_line_item_grenn = 2131296959;
    iv_voice_on_line_item_head = 2131296960;
    iv_voice_strategy_head = 2131296961;
    iv_window_top = 2131296962;
    layout_content = 2131296967;
    leftButton = 2131296969;
    like_me_listview = 2131296973;
    like_me_sign_layout = 2131296974;
    like_me_user_age_tv = 2131296975;
    like_me_user_icon = 2131296976;
    like_me_user_sign = 2131296977;
    like_oppisition_item_view = 2131296978;
    lin_ada_item_wd = 2131296979;
    lin_gift_send_btn_lin = 2131296980;
    lin_gift_send_lin = 2131296981;
    lin_hint_onlock_love = 2131296982;
    lin_love_num = 2131296983;
    lin_me_inform_hint = 2131296984;
    lin_me_my_bianji = 2131296985;
    lin_me_my_renzheng = 2131296986;
    lin_me_my_who_love = 2131296987;
    lin_up_pic = 2131296989;
    // line_1 and line_2 take 2131296993 and 2131296994, right after the literals line
    // (2131296990), line1 and line3.
    line_1 = 2131296993;
    line_2 = 2131296994;
    list_view = 2131296997;
    ll_big_frame = 2131296999;
    ll_buy_second_level_select_codepay = 2131297000;
    ll_buy_second_level_select_doky = 2131297001;
    ll_buy_second_level_select_google = 2131297002;
    ll_des = 2131297003;
    ll_dot_gift = 2131297005;
    ll_float_remind_view = 2131297006;
    ll_from_enga_icon = 2131297007;
    ll_from_map_icon = 2131297008;
    ll_from_match_icon = 2131297009;
    ll_from_qa_icon = 2131297010;
    ll_from_voice_icon = 2131297011;
    ll_item_frame = 2131297013;
    ll_my_photo_item_examine = 2131297019;
    ll_new_pk_greet = 2131297020;
    ll_online_play_details_content = 2131297021;
    ll_online_play_item = 2131297022;
    ll_online_play_item_address_layout = 2131297023;
    ll_online_play_item_voice_chat = 2131297024;
    ll_online_private_video_info_base = 2131297027;
    ll_online_private_video_info_praise = 2131297028;
    ll_online_private_video_info_voice = 2131297029;
    ll_recharge = 2131297032;
    ll_reg_lead_fb = 2131297033;
    ll_reply_ask_contact = 2131297034;
    ll_search_list_item_user_attention = 2131297036;
    ll_search_list_item_user_hello = 2131297037;
    ll_super_light_body = 2131297045;
    ll_super_like_dialog_age = 2131297046;
    ll_svip_service_roll = 2131297047;
    ll_tags_user_space_view = 2131297048;
    ll_two_map_nearby = 2131297049;
    ll_user_space_age = 2131297050;
    ll_user_space_monologue_view = 2131297051;
    ll_user_space_private_photo = 2131297052;
    ll_user_space_private_photo_top_line = 2131297053;
    ll_user_space_video = 2131297055;
    ll_video_back_top = 2131297056;
    ll_video_card_green = 2131297058;
    ll_video_play_roll = 2131297059;
    ll_vip_meal_layout = 2131297060;
    ll_visit_look = 2131297062;
    ll_visit_me_vip = 2131297063;
    ll_voice_audio = 2131297064;
    ll_voice_hf = 2131297065;
    ll_voice_on_line = 2131297066;
    ll_voice_refuse = 2131297067;
    ll_who_love_name_desc = 2131297068;
    ll_window_body = 2131297069;
    ll_window_top_body = 2131297070;
    llt_root = 2131297071;
    loading = 2131297076;
    loadingView = 2131297077;
    loading_layout = 2131297080;
    local_video_view_container = 2131297084;
    location_city = 2131297085;
    login_regist_button = 2131297088;
    lv_gift_send_list = 2131297089;
    lv_match_msgbox_list_view = 2131297090;
    lv_online_play_listview = 2131297091;
    lv_red_wrap_list_view = 2131297092;
    lv_tag_type_dialog_list = 2131297093;
    // mSurfaceView is assigned 2131297094 and main_left 2131297095. The following main_top_view
    // (2131297096) is a literal.
    mSurfaceView = 2131297094;
    main_left = 2131297095;
    man_upload_userportrait_cancle = 2131297097;
    man_upload_userportrait_ok = 2131297098;
    map_dialog_layout = 2131297099;
    map_icon = 2131297100;
    map_play_tab_indicator = 2131297101;
    map_tab_menu_view = 2131297102;
    map_tab_pager = 2131297103;
    marriage_item_view = 2131297104;
    mbx_contnet = 2131297106;
    member_obj = 2131297108;
    message = 2131297109;
    message_chat_content = 2131297111;
    message_chat_content_layout = 2131297112;
    message_chat_hint = 2131297113;
    message_chat_send_time = 2131297114;
    message_chat_send_time_gift = 2131297115;
    message_chat_tail = 2131297116;
    message_chat_voice_content = 2131297117;
    message_chat_voice_hint = 2131297118;
    message_chat_voice_icon = 2131297119;
    message_chat_voice_time = 2131297120;
    message_content_report_image = 2131297121;
    message_content_top_view_layout = 2131297123;
    message_image = 2131297124;
    message_member_image = 2131297125;
    message_member_image_gift = 2131297126;
    message_member_name = 2131297127;
    message_member_name_gift = 2131297128;
    messgae_chat_diamonds_tips = 2131297131;
    messsage_rl = 2131297132;
    messsgae_top_right = 2131297134;
    microphone = 2131297135;
    monologue_item_view = 2131297141;
    monologue_text_view = 2131297142;
    more_city_icon_layout = 2131297149;
    more_city_image_layout = 2131297150;
    more_city_text = 2131297151;
    msg_answer_listview = 2131297152;
    msg_close = 2131297153;
    msg_empty = 2131297154;
    msg_qa_container_layout = 2131297155;
    msg_qa_listview = 2131297156;
    msg_qa_wait_reply_tv = 2131297157;
    msg_reply_title_tv = 2131297158;
    msg_video_icon = 2131297159;
    my_imge_manage_layout = 2131297181;
    my_info_advertise_iv = 2131297182;
    my_qa_layout = 2131297184;
    my_ranking_touxiang_layout = 2131297186;
    my_space_body_layout = 2131297187;
    my_space_card_gifts = 2131297188;
    my_space_card_notices = 2131297189;
    my_space_card_visitors = 2131297190;
    my_space_country_icon = 2131297191;
    my_space_diamond_number_tv = 2131297192;
    my_space_head_rl = 2131297194;
    my_space_ll_two = 2131297196;
    my_space_meun_diamond_rlt = 2131297198;
    my_space_meun_member_rlt = 2131297200;
    my_space_meun_setting_rlt = 2131297202;
    my_space_update_autograph_icon = 2131297203;
    myspace_menu_view = 2131297205;
    neglect_not_read = 2131297208;
    nick_name = 2131297211;
    nick_name_item_view = 2131297212;
    no_data_ranking_layout = 2131297215;
    no_gifts_layout = 2131297216;
    no_message_layout = 2131297218;
    no_video_history_data_layout = 2131297219;
    no_vip_show_text = 2131297220;
    no_visitor_data_image = 2131297221;
    notificationPercent = 2131297226;
    notificationProgress = 2131297227;
    notificationTitle = 2131297228;
    notifyContent = 2131297232;
    notifyIcon = 2131297233;
    notifyIconFrom = 2131297234;
    notifyTitle = 2131297235;
    notify_message_image = 2131297236;
    np__decrement = 2131297237;
    np__increment = 2131297238;
    np__numberpicker_input = 2131297239;
    // num_down_1 gets 2131297240, num_up_1 gets 2131297244 and number_picker_1 gets 2131297248.
    // The values in between belong to the literal _day, _month and _year fields.
    num_down_1 = 2131297240;
    num_up_1 = 2131297244;
    number_picker_1 = 2131297248;
    online_layout = 2131297256;
    online_play_details_comment_other = 2131297257;
    online_play_details_comment_self = 2131297258;
    online_play_tab_indicator = 2131297259;
    online_play_tab_pager = 2131297261;
    online_private_sr_layout = 2131297262;
    online_private_video_loadingView = 2131297263;
    other_space_live_item_view = 2131297265;
    pager = 2131297269;
    partent_item_view = 2131297274;
    popup_top_msg_view = 2131297280;
    popup_upload_image_view = 2131297281;
    popup_video_view = 2131297282;
    progress = 2131297284;
    qa_answer_listview = 2131297288;
    qa_answers_item_tv = 2131297289;
    qita_tv = 2131297290;
    question_title = 2131297313;
    rb_banner_ripplr = 2131297317;
    rb_float_remind_ripplr = 2131297318;
    rb_mes_ripplr = 2131297319;
    rb_mes_ripplrs = 2131297320;
    rb_online_play_details_star = 2131297321;
    rb_online_play_item_ripplr = 2131297322;
    rb_online_play_item_star = 2131297323;
    rb_person_ripplr = 2131297324;
    rb_video_ripplr = 2131297325;
    rb_voice_on_line_ripplr = 2131297326;
    recently_visitor = 2131297327;
    recycler = 2131297328;
    recycler_video_play = 2131297329;
    recycler_view_diamond = 2131297330;
    recycler_view_nearby = 2131297331;
    red_wrap_View = 2131297332;
    refresh_layout_video_play = 2131297333;
    relative = 2131297334;
    remind_View = 2131297335;
    remote_video_view_container = 2131297336;
    reply_ask_contact_iv = 2131297337;
    reply_ask_contact_layout = 2131297338;
    reply_ask_contact_tv = 2131297339;
    reply_img = 2131297340;
    reply_lin_hint = 2131297341;
    report_feedback_image = 2131297343;
    report_layout = 2131297344;
    right_title = 2131297350;
    ripplr_map_nearby = 2131297351;
    rl_auto_tags_add = 2131297353;
    rl_normal_bottom = 2131297356;
    rl_one_map_nearby = 2131297357;
    rl_pop_msg = 2131297358;
    rl_renzheng_phone = 2131297359;
    rl_renzheng_shiming = 2131297360;
    rl_renzheng_video = 2131297361;
    rl_rv_item_map_nearby = 2131297362;
    rl_three_map_nearby = 2131297363;
    rv_about_platform = 2131297367;
    rv_about_private = 2131297368;
    rv_about_reg = 2131297369;
    rv_banner_item_voice = 2131297370;
    rv_buy_second_level_top_card = 2131297371;
    rv_charm = 2131297373;
    rv_diamond_item = 2131297375;
    rv_discount = 2131297376;
    rv_evaluate_gift_item = 2131297377;
    rv_float_charm_remind_view = 2131297378;
    rv_float_red_wrap_view = 2131297379;
    rv_gift_activity = 2131297380;
    rv_girl_wd = 2131297381;
    rv_little_helper_inform = 2131297383;
    rv_map_dialog_layout = 2131297384;
    rv_map_nearby = 2131297385;
    rv_match_msg_helper = 2131297386;
    rv_match_msg_love = 2131297387;
    rv_match_msgbox_item_layout = 2131297388;
    rv_match_success_head_one_bg = 2131297389;
    rv_match_success_head_two_bg = 2131297390;
    rv_me_inform = 2131297391;
    rv_msg_del_dialog_layout = 2131297393;
    rv_nearby_person_item = 2131297395;
    rv_nearby_person_item_distance = 2131297396;
    rv_nearby_person_item_online = 2131297399;
    rv_nearby_person_item_sex = 2131297400;
    rv_nearby_person_item_voice = 2131297401;
    rv_online_play_details_head = 2131297403;
    rv_online_play_item_anim = 2131297404;
    rv_online_play_item_head = 2131297405;
    rv_online_private_item = 2131297407;
    rv_pai_head = 2131297408;
    rv_red_wrap_item_layout = 2131297409;
    rv_reg_layout = 2131297411;
    rv_service_item = 2131297413;
    rv_setting_about = 2131297414;
    rv_setting_help = 2131297415;
    rv_setting_online_service = 2131297416;
    rv_setting_safety = 2131297417;
    rv_setting_switch_user = 2131297418;
    rv_setting_userinfo = 2131297419;
    rv_space_photo_item_layout = 2131297420;
    rv_super_light_hint_icon = 2131297421;
    rv_svip_meal_item = 2131297422;
    rv_svip_meal_item_off = 2131297423;
    rv_test_env = 2131297424;
    rv_title_prview = 2131297425;
    rv_video_answer_after = 2131297426;
    rv_video_answer_before = 2131297427;
    rv_video_card_item_sex = 2131297430;
    rv_video_play_item = 2131297431;
    rv_voice_on_line_item_in = 2131297432;
    rv_who_love_me = 2131297433;
    rv_window_top = 2131297434;
    save = 2131297435;
    say_hello_anim_view = 2131297438;
    scale_button = 2131297440;
    scrollView = 2131297445;
    scroll_buy_service_view = 2131297446;
    scroll_video_play_view = 2131297447;
    scroll_view = 2131297448;
    scroll_view_user_space = 2131297449;
    search_fragment_layout_result = 2131297456;
    search_fragment_net_error_tv = 2131297457;
    search_list_item_user_age = 2131297459;
    search_list_item_user_area = 2131297460;
    search_list_item_user_chracter = 2131297461;
    search_list_item_user_headphoto = 2131297462;
    search_list_item_user_height = 2131297463;
    search_list_item_user_hello = 2131297464;
    search_list_item_user_hobby = 2131297465;
    search_list_item_user_income = 2131297466;
    search_list_item_user_nickname = 2131297467;
    search_list_item_user_photos = 2131297468;
    search_list_item_user_say_hello_text = 2131297469;
    search_list_item_user_vip = 2131297470;
    seekbar = 2131297476;
    select_city_more_image = 2131297477;
    select_city_more_layout = 2131297478;
    send_btn = 2131297481;
    send_conversation = 2131297482;
    send_message_progress = 2131297483;
    send_message_progress_gift = 2131297484;
    seqing_tv = 2131297485;
    service_user_agreement = 2131297486;
    setting_item_icon_lock = 2131297487;
    setting_user_info_id = 2131297488;
    setting_userinfo_hint = 2131297489;
    setting_userinfo_passwd = 2131297490;
    setting_userinfo_passwd_layout = 2131297491;
    setting_userinfo_username = 2131297492;
    sex_item_view = 2131297493;
    shield_swbutton = 2131297494;
    show_bottom_dialog = 2131297499;
    show_city_image = 2131297500;
    show_copywriting_tv = 2131297501;
    show_more_city_layout = 2131297502;
    show_more_city_recyclerview = 2131297503;
    show_time = 2131297504;
    size = 2131297505;
    smiley_view = 2131297510;
    smiley_view_layout = 2131297511;
    some_love_move = 2131297516;
    space_age_friend = 2131297517;
    spuer_light_View = 2131297522;
    spuer_like_View = 2131297523;
    sr_diamond_layout = 2131297524;
    sr_nearby_layout = 2131297525;
    srl_me_inform = 2131297534;
    srl_paring_little_helper = 2131297535;
    srl_who_love_me = 2131297537;
    st_call_end = 2131297538;
    // The fifteen star fields are assigned in three consecutive runs of five, 2131297540 to
    // 2131297554, the same order in which they are declared.
    star01 = 2131297540;
    star02 = 2131297541;
    star03 = 2131297542;
    star04 = 2131297543;
    star05 = 2131297544;
    star_border01 = 2131297545;
    star_border02 = 2131297546;
    star_border03 = 2131297547;
    star_border04 = 2131297548;
    star_border05 = 2131297549;
    star_container01 = 2131297550;
    star_container02 = 2131297551;
    star_container03 = 2131297552;
    star_container04 = 2131297553;
    star_container05 = 2131297554;
    submit_report = 2131297562;
    sure = 2131297563;
    tab_bar_fragment = 2131297567;
    // tag_is_unread through tag_position take 2131297585 to 2131297588. tag_position_id at
    // 2131297589 is a literal, so the next assignment here is tag_unread_view at 2131297594.
    tag_is_unread = 2131297585;
    tag_msg_position = 2131297586;
    tag_obj = 2131297587;
    tag_position = 2131297588;
    tag_unread_view = 2131297594;
    tags_user_space_view = 2131297595;
    text_view = 2131297607;
    text_view_cause = 2131297608;
    textview = 2131297613;
    the_terms_tv = 2131297615;
    time_text_view = 2131297618;
    title = 2131297619;
    title_name = 2131297622;
    title_part = 2131297623;
    top_dynamic_menu_view = 2131297627;
    turn_button = 2131297635;
    // The tv_ assignments run almost unbroken from tv_area_pai_num at 2131297636. Only literal tv_
    // fields such as tv_hint (2131297715) or tv_msg_num_tab (2131297759) take values that are
    // skipped here.
    tv_area_pai_num = 2131297636;
    tv_attention_icon_search = 2131297637;
    tv_auth_identity_no = 2131297638;
    tv_auth_identity_yes = 2131297639;
    tv_auth_phone_des = 2131297640;
    tv_auth_phone_getcode = 2131297641;
    tv_auth_phone_no = 2131297642;
    tv_auth_phone_yes = 2131297643;
    tv_banner_item_nick_1 = 2131297644;
    tv_bofangvideo_number = 2131297645;
    tv_bubble = 2131297646;
    tv_buy_second_level_agreement = 2131297647;
    tv_buy_second_level_card_desc = 2131297648;
    tv_buy_second_level_card_icon = 2131297649;
    tv_buy_second_level_card_open_desc = 2131297650;
    tv_buy_second_level_card_service_desc = 2131297651;
    tv_buy_second_level_card_service_title = 2131297652;
    tv_buy_second_level_card_title = 2131297653;
    tv_buy_second_level_redwrap_price = 2131297654;
    tv_buy_second_level_select_buy = 2131297655;
    tv_buy_second_level_total_price = 2131297656;
    tv_buy_service_roll_item_content = 2131297657;
    tv_buy_who_love = 2131297658;
    tv_call_camera_change = 2131297659;
    tv_call_camera_close = 2131297660;
    tv_call_camera_desc = 2131297661;
    tv_call_camera_name = 2131297662;
    tv_call_end_money = 2131297663;
    tv_call_end_num = 2131297664;
    tv_call_end_satisfaction = 2131297665;
    tv_call_end_yes = 2131297666;
    tv_charm_fr_day = 2131297667;
    tv_charm_fr_week = 2131297668;
    tv_charm_hint = 2131297669;
    tv_charm_rv_f_ranking = 2131297670;
    tv_chat = 2131297671;
    tv_chat_float_time = 2131297672;
    tv_count_down = 2131297673;
    tv_count_gift_send_item = 2131297674;
    tv_day_pai_num = 2131297675;
    tv_desc = 2131297676;
    tv_diamond_lin_bg = 2131297677;
    tv_diamond_meal_item_amount = 2131297678;
    tv_diamond_meal_item_count = 2131297679;
    tv_diamond_meal_item_icon = 2131297680;
    tv_diamond_meal_item_phone_bill = 2131297681;
    tv_diamond_meal_item_rl = 2131297682;
    tv_diamonds = 2131297683;
    tv_distance = 2131297684;
    tv_float_charm_remind_btn = 2131297685;
    tv_float_charm_remind_content = 2131297686;
    tv_float_hot_remind_content = 2131297687;
    tv_float_remind_content = 2131297688;
    tv_float_super_light_content = 2131297689;
    tv_float_super_like_content = 2131297690;
    tv_float_who_like_content = 2131297691;
    tv_from_super_light_icon = 2131297692;
    tv_from_super_like_icon = 2131297693;
    tv_gift_diamonds = 2131297694;
    tv_gift_name = 2131297695;
    tv_gift_send_btn_text = 2131297696;
    tv_gift_send_btn_vip = 2131297697;
    tv_gift_send_btn_vip_girl = 2131297698;
    tv_gift_send_count = 2131297699;
    tv_gift_send_error = 2131297700;
    tv_gift_send_price = 2131297701;
    tv_gift_send_title = 2131297702;
    tv_gifts_num = 2131297703;
    tv_girl_ada_desc = 2131297704;
    tv_girl_ada_dia = 2131297705;
    tv_girl_ada_money = 2131297706;
    tv_girl_ada_money_extra = 2131297707;
    tv_give = 2131297708;
    tv_grid_item_nick_1 = 2131297709;
    tv_hangup = 2131297710;
    tv_head_commit_yes = 2131297711;
    tv_hello_item_age = 2131297712;
    tv_hello_item_name = 2131297713;
    // tv_hi_icon_search gets 2131297714, and the next assignment jumps to tv_hot_banner_item_name
    // at 2131297718. The three values between go to the literals tv_hint, tv_hot_banner_desc and
    // tv_hot_banner_dialog_ok.
    tv_hi_icon_search = 2131297714;
    tv_hot_banner_item_name = 2131297718;
    tv_input_text_cancel = 2131297719;
    tv_input_text_ok = 2131297720;
    tv_input_text_title = 2131297721;
    tv_listen = 2131297722;
    tv_little_helper_date = 2131297723;
    tv_look = 2131297726;
    tv_map_dialog_age = 2131297727;
    tv_map_dialog_distance = 2131297728;
    tv_map_dialog_name = 2131297729;
    tv_map_dialog_sayhello_desc = 2131297730;
    tv_map_near_rv_address = 2131297731;
    tv_map_near_rv_name = 2131297732;
    tv_map_nearby_svip_btn = 2131297733;
    tv_map_neary_random_one = 2131297734;
    tv_map_neary_random_two = 2131297735;
    tv_match_msg_top_helper_content = 2131297736;
    tv_match_msg_top_love_count = 2131297737;
    tv_match_msgbox_hint = 2131297738;
    tv_match_msgbox_item_content = 2131297739;
    tv_match_msgbox_item_name = 2131297740;
    tv_match_msgbox_item_time = 2131297741;
    tv_match_msgbox_item_unread = 2131297742;
    tv_match_success_chat = 2131297743;
    tv_match_success_close = 2131297744;
    tv_match_success_des = 2131297745;
    tv_me_inf_ada_content = 2131297746;
    tv_me_love_hint = 2131297747;
    tv_me_signature = 2131297748;
    tv_message_content_set_reply = 2131297749;
    tv_message_send_success = 2131297750;
    tv_message_video_back_btn = 2131297751;
    tv_message_video_back_desc = 2131297752;
    tv_message_video_back_time = 2131297753;
    tv_msg_chat_content_gift = 2131297754;
    tv_msg_chat_des_gift = 2131297755;
    tv_msg_chat_match_card_desc = 2131297756;
    tv_msg_chat_match_card_name = 2131297757;
    tv_msg_del_dialog_del = 2131297758;
    tv_msg_text_roll = 2131297760;
    tv_my_diamond_count = 2131297761;
    tv_name_gift_send_item = 2131297762;
    tv_nearby_hint = 2131297763;
    tv_nearby_person_item_age = 2131297764;
    tv_nearby_person_item_desc = 2131297765;
    tv_nearby_person_item_distance = 2131297766;
    tv_nearby_person_item_nickname = 2131297767;
    tv_one_credit = 2131297768;
    tv_one_name = 2131297769;
    tv_online_play_comment_item_age = 2131297770;
    tv_online_play_comment_item_comment = 2131297771;
    tv_online_play_comment_item_name = 2131297772;
    tv_online_play_comment_item_time = 2131297773;
    tv_online_play_comment_title = 2131297774;
    tv_online_play_details_address = 2131297775;
    tv_online_play_details_age = 2131297776;
    tv_online_play_details_comment_send = 2131297777;
    tv_online_play_details_content = 2131297778;
    tv_online_play_details_name = 2131297779;
    tv_online_play_details_praise_count = 2131297780;
    tv_online_play_details_talkrate = 2131297781;
    tv_online_play_details_time = 2131297782;
    tv_online_play_hint = 2131297783;
    tv_online_play_item_address = 2131297784;
    tv_online_play_item_age = 2131297785;
    tv_online_play_item_content = 2131297786;
    tv_online_play_item_name = 2131297787;
    tv_online_play_item_online_desc = 2131297788;
    tv_online_play_item_praise_count = 2131297789;
    tv_online_play_item_talkrate = 2131297790;
    tv_online_play_more_dialog_close = 2131297791;
    tv_online_play_more_dialog_ok = 2131297792;
    tv_online_private_error = 2131297793;
    tv_online_private_item_praise_count = 2131297794;
    tv_online_private_video_age = 2131297795;
    tv_online_private_video_name = 2131297796;
    tv_online_private_video_praise_count = 2131297797;
    tv_online_private_video_sign_desc = 2131297798;
    tv_pai_yes = 2131297799;
    tv_pay_intercept_dialog_cancel = 2131297800;
    tv_pay_intercept_dialog_content = 2131297801;
    tv_pay_intercept_dialog_sure = 2131297802;
    tv_permission_dialog_cancel = 2131297805;
    tv_permission_dialog_content = 2131297806;
    tv_permission_dialog_open = 2131297807;
    tv_permission_dialog_title = 2131297808;
    tv_phone_login_getcode = 2131297809;
    tv_pop_msg_content = 2131297810;
    tv_pop_msg_name = 2131297811;
    tv_pop_video_age = 2131297812;
    tv_pop_video_cons = 2131297813;
    tv_pop_video_height = 2131297814;
    tv_pop_video_name = 2131297815;
    tv_pop_video_one = 2131297816;
    tv_pop_video_two = 2131297817;
    tv_pric_num = 2131297818;
    tv_private_info_item_content = 2131297819;
    tv_qa_answer_header = 2131297821;
    tv_qa_item_answer = 2131297822;
    tv_qa_item_question = 2131297823;
    tv_recall_back_dialog_address = 2131297824;
    tv_recall_back_dialog_age = 2131297825;
    tv_recall_back_dialog_cancel = 2131297826;
    tv_recall_back_dialog_content = 2131297827;
    tv_recall_back_dialog_name = 2131297828;
    tv_recall_back_dialog_sure = 2131297829;
    tv_red_wrap_get_dialog_amount = 2131297830;
    tv_red_wrap_get_dialog_desc = 2131297831;
    tv_red_wrap_get_dialog_use = 2131297832;
    tv_red_wrap_hint = 2131297833;
    tv_red_wrap_hint_layout = 2131297834;
    tv_red_wrap_item_amount = 2131297835;
    tv_red_wrap_item_desc = 2131297836;
    tv_red_wrap_item_use = 2131297838;
    tv_reg_lead_privacy = 2131297839;
    tv_reg_lead_protocal = 2131297840;
    tv_reg_lead_register = 2131297841;
    tv_rv_day = 2131297843;
    tv_send_gift_hint = 2131297844;
    tv_service_item_amount = 2131297845;
    tv_service_item_des_four = 2131297846;
    tv_service_item_des_one = 2131297847;
    tv_service_item_des_three = 2131297848;
    tv_service_item_des_two = 2131297849;
    tv_service_item_phone_bill = 2131297850;
    tv_shiming_no_des = 2131297851;
    tv_small_bell = 2131297852;
    tv_some_love_you_text = 2131297853;
    tv_some_love_you_yes = 2131297854;
    tv_super_light_hint_close = 2131297855;
    tv_super_light_hint_content = 2131297856;
    tv_super_light_hint_ok = 2131297857;
    tv_super_like_dialog_address = 2131297858;
    tv_super_like_dialog_age = 2131297859;
    tv_super_like_dialog_close = 2131297860;
    tv_super_like_dialog_name = 2131297861;
    tv_super_like_dialog_ok = 2131297862;
    tv_svip_meal_item_desc = 2131297863;
    tv_svip_meal_item_name = 2131297864;
    tv_svip_meal_item_off = 2131297865;
    tv_svip_meal_item_open = 2131297866;
    tv_svip_meal_item_tag = 2131297867;
    tv_tag_type_dialog_cancel = 2131297868;
    tv_tag_type_dialog_ok = 2131297869;
    tv_tag_type_dialog_title = 2131297870;
    tv_tag_type_list_item_name = 2131297871;
    tv_tags_des = 2131297872;
    tv_test_env = 2131297873;
    tv_text_tag = 2131297874;
    tv_three_credit = 2131297875;
    tv_three_name = 2131297876;
    tv_two_credit = 2131297877;
    tv_two_name = 2131297878;
    tv_up_head_yes = 2131297879;
    tv_upload_head_guide_dialog_btn = 2131297880;
    tv_user_space_age = 2131297881;
    tv_user_space_credit = 2131297883;
    tv_user_space_monologue = 2131297884;
    tv_user_space_name = 2131297885;
    tv_user_space_photo_count = 2131297886;
    tv_user_space_photo_permission = 2131297887;
    tv_user_space_religion = 2131297888;
    tv_user_space_tag = 2131297889;
    tv_user_space_title = 2131297890;
    tv_user_space_work = 2131297891;
    tv_video_audio_des = 2131297892;
    tv_video_card_age = 2131297893;
    tv_video_card_content = 2131297894;
    tv_video_card_im = 2131297895;
    tv_video_card_name = 2131297896;
    tv_video_card_sayhello = 2131297897;
    tv_video_desc = 2131297898;
    tv_video_listen = 2131297899;
    tv_video_name = 2131297900;
    tv_video_nick_name = 2131297901;
    tv_video_play_roll_item_content = 2131297902;
    tv_video_refuse = 2131297903;
    tv_video_refuse_des = 2131297904;
    tv_video_switch_camera_des = 2131297905;
    tv_video_time = 2131297906;
    tv_video_wait_dialog_cancel = 2131297907;
    tv_video_wait_dialog_pay = 2131297908;
    tv_video_yes = 2131297909;
    tv_vip_end_time = 2131297910;
    tv_vip_lin_bg = 2131297911;
    tv_vip_open_hint_close = 2131297912;
    tv_vip_open_hint_content = 2131297913;
    tv_vip_open_hint_ok = 2131297914;
    tv_vip_renew_dialog_renew = 2131297915;
    tv_visit_me_count = 2131297916;
    tv_visit_me_des = 2131297917;
    tv_visit_me_dess = 2131297918;
    tv_visit_me_desss = 2131297919;
    tv_visit_me_dessss = 2131297920;
    tv_visit_me_empty = 2131297921;
    tv_visit_me_name = 2131297922;
    tv_visitor_num = 2131297923;
    tv_voice_end_dialog_cancel = 2131297925;
    tv_voice_end_dialog_open = 2131297926;
    tv_voice_follow = 2131297927;
    tv_voice_hf_des = 2131297928;
    tv_voice_hint = 2131297929;
    tv_voice_strategy_listen = 2131297930;
    tv_voice_strategy_name = 2131297931;
    tv_voice_strategy_refuse = 2131297932;
    tv_waiting_hint = 2131297933;
    tv_wd_girl_gift = 2131297934;
    tv_wd_hint_back = 2131297935;
    tv_who_love_rv_date = 2131297936;
    tv_who_love_rv_desc = 2131297937;
    tv_who_love_rv_name = 2131297938;
    tv_who_love_rv_pair = 2131297939;
    tv_who_love_title = 2131297940;
    tv_window_app_name = 2131297941;
    tv_window_close = 2131297942;
    tv_window_content = 2131297943;
    tv_window_name = 2131297945;
    tv_window_top_age = 2131297946;
    tv_window_top_close = 2131297947;
    tv_window_top_height = 2131297948;
    tv_window_top_look = 2131297949;
    tv_window_top_name = 2131297950;
    // typeTextview gets 2131297952, just below the literals type_circle and type_rect.
    typeTextview = 2131297952;
    uload_head_guide_tv = 2131297956;
    umsgcnt = 2131297958;
    unlock_vip_all_layout = 2131297963;
    unread_voice_messages = 2131297964;
    upgraded_members = 2131297966;
    upload_photo_img = 2131297967;
    upold_report_certificate_iv = 2131297968;
    upold_report_certificate_tv = 2131297969;
    user_age = 2131297971;
    user_age_layout = 2131297972;
    user_agreement = 2131297973;
    user_height = 2131297974;
    user_icon = 2131297975;
    user_name = 2131297977;
    user_report_et = 2131297978;
    user_report_gv = 2131297979;
    user_report_rv = 2131297980;
    user_space_info_like = 2131297981;
    user_space_info_say_hi_image = 2131297982;
    user_space_info_say_hi_tv = 2131297983;
    user_space_info_send_message_layout = 2131297984;
    user_space_info_tv = 2131297985;
    user_space_info_video_call_image = 2131297986;
    user_space_info_video_call_layout = 2131297987;
    user_space_info_video_call_tv = 2131297988;
    user_space_info_vip_layout = 2131297989;
    user_space_ll = 2131297991;
    user_space_myid = 2131297992;
    user_space_private_info_layout = 2131297995;
    user_space_video_item_layout = 2131297997;
    usper_space_diamond_num_tv = 2131297999;
    v_dot = 2131298000;
    video_call_left = 2131298002;
    video_call_right = 2131298003;
    video_call_user_background = 2131298004;
    video_chat_report_image = 2131298005;
    video_history_car_user_icon = 2131298006;
    video_history_car_user_name = 2131298007;
    video_history_chat_action_bar_fragment = 2131298008;
    video_history_chat_listview = 2131298009;
    video_history_times_tv = 2131298012;
    video_history_user_signature = 2131298015;
    video_image_icon = 2131298016;
    video_paly_guanzhu_image = 2131298017;
    video_play_mbx_contnet = 2131298018;
    videoview_chat = 2131298021;
    videoview_video_space = 2131298022;
    view_message_content_status_bar = 2131298025;
    view_message_status_bar = 2131298026;
    view_myspace_status_bar = 2131298027;
    view_nearby_status_bar = 2131298028;
    view_video_status_bar = 2131298030;
    viewpager_user_space_info = 2131298031;
    vip_members_tv = 2131298032;
    voice_chat_report_image = 2131298034;
    voice_hint_btn = 2131298035;
    voice_img = 2131298036;
    vp_gift = 2131298037;
    vp_svip_service_auto_loop = 2131298038;
    vw_boy = 2131298039;
    vw_girl = 2131298040;
    vw_map_nearby_bg = 2131298041;
    // web_Parent takes 2131298042 and webview_new takes 2131298044. The skipped 2131298043 belongs
    // to the literal webview.
    web_Parent = 2131298042;
    webview_new = 2131298044;
    weight_item_view = 2131298045;
    wheelView = 2131298046;
    who_like_you_view = 2131298047;
    woman_dialog_content = 2131298050;
    woman_upload_userportrait_cancle = 2131298051;
    woman_upload_userportrait_ok = 2131298052;
    word_count_limit = 2131298053;
    work_item_view = 2131298054;
    yes_diamond_tv = 2131298057;
    yf_grid_item_age = 2131298058;
    yf_grid_item_age_1 = 2131298059;
    yf_grid_item_distance_1 = 2131298060;
    yf_grid_item_green_1 = 2131298061;
    yf_grid_item_layout_1 = 2131298062;
    yf_grid_item_sex_1 = 2131298063;
    your_gender_tv = 2131298064;
    yuanfen_grid_footer_layout = 2131298065;
    yuanfen_grid_grid_view = 2131298066;
    yuanfen_grid_sr_layout = 2131298067;
    // yuanfen_hot_banner_layout at 2131298068 is the last assignment. Every value above it, up to
    // zoom at 2131298071, belongs to a literal field. Each new blank final adds a statement to
    // this block, which is compiled into the class initializer method and, like any method, must
    // stay within the JVM's 65535-byte code limit.
    yuanfen_hot_banner_layout = 2131298068;
  }
}
