package com.example.mycallblocker;

public final class R {
  private R() {}

  public static final class attr {
    public static final int bgColor = 2130903136;

    public static final int bottomTabColor = 2130903147;

    public static final int bottomTabSelectedColor = 2130903148;

    public static final int bottomTabUnSelectedColor = 2130903149;

    public static final int btnColor = 2130903162;

    public static final int btnTitleColor = 2130903163;

    public static final int dialogBgColor = 2130903370;

    public static final int dividerBackgroundColor = 2130903376;

    public static final int toolBarColor = 2130904091;

    public static final int toolBarTitleColor = 2130904092;

    public static final int txtColor = 2130904124;

    private attr() {}
  }

  public static final class color {
    public static final int black = 2131034145;

    public static final int bottom_nav_color = 2131034146;

    public static final int dark_grey = 2131034160;

    public static final int ic_launcher_background = 2131034209;

    public static final int purple_200 = 2131034694;

    public static final int purple_500 = 2131034695;

    public static final int purple_700 = 2131034696;

    public static final int switch_thumb_selector = 2131034710;

    public static final int switch_track_selector = 2131034711;

    public static final int teal_200 = 2131034712;

    public static final int teal_700 = 2131034713;

    public static final int white = 2131034719;

    private color() {}
  }

  public static final class dimen {
    public static final int activity_horizontal_margin = 2131099730;

    public static final int activity_vertical_margin = 2131099731;

    public static final int appbar_padding_top = 2131099732;

    public static final int btn_height = 2131099734;

    public static final int button_height = 2131099735;

    public static final int design_bottom_navigation_active_text_size = 2131099752;

    public static final int design_bottom_navigation_margin = 2131099759;

    public static final int design_bottom_navigation_text_size = 2131099761;

    public static final int dp_font_14 = 2131099799;

    public static final int dp_font_60 = 2131099800;

    public static final int edit_text_min_height = 2131099801;

    public static final int et_height = 2131099802;

    public static final int et_width = 2131099803;

    public static final int fab_margin = 2131099804;

    public static final int font_10 = 2131099808;

    public static final int font_11 = 2131099809;

    public static final int font_12 = 2131099810;

    public static final int font_13 = 2131099811;

    public static final int font_14 = 2131099812;

    public static final int font_15 = 2131099813;

    public static final int font_16 = 2131099814;

    public static final int font_18 = 2131099815;

    public static final int font_20 = 2131099816;

    public static final int font_21 = 2131099817;

    public static final int font_22 = 2131099818;

    public static final int font_23 = 2131099819;

    public static final int font_24 = 2131099820;

    public static final int font_26 = 2131099821;

    public static final int font_30 = 2131099822;

    public static final int font_32 = 2131099823;

    public static final int font_36 = 2131099824;

    public static final int font_40 = 2131099825;

    public static final int font_42 = 2131099826;

    public static final int font_45 = 2131099827;

    public static final int font_48 = 2131099828;

    public static final int font_50 = 2131099829;

    public static final int font_56 = 2131099830;

    public static final int font_60 = 2131099831;

    public static final int font_64 = 2131099832;

    public static final int font_8 = 2131099833;

    public static final int font_80 = 2131099834;

    public static final int font_9 = 2131099835;

    public static final int margin_1 = 2131100005;

    public static final int margin_10 = 2131100006;

    public static final int margin_100 = 2131100007;

    public static final int margin_105 = 2131100008;

    public static final int margin_11 = 2131100009;

    public static final int margin_110 = 2131100010;

    public static final int margin_115 = 2131100011;

    public static final int margin_12 = 2131100012;

    public static final int margin_120 = 2131100013;

    public static final int margin_13 = 2131100014;

    public static final int margin_130 = 2131100015;

    public static final int margin_135 = 2131100016;

    public static final int margin_14 = 2131100017;

    public static final int margin_15 = 2131100018;

    public static final int margin_150 = 2131100019;

    public static final int margin_159 = 2131100020;

    public static final int margin_16 = 2131100021;

    public static final int margin_160 = 2131100022;

    public static final int margin_17 = 2131100023;

    public static final int margin_175 = 2131100024;

    public static final int margin_17px = 2131100025;

    public static final int margin_18 = 2131100026;

    public static final int margin_180 = 2131100027;

    public static final int margin_19 = 2131100028;

    public static final int margin_2 = 2131100029;

    public static final int margin_20 = 2131100030;

    public static final int margin_200 = 2131100031;

    public static final int margin_204 = 2131100032;

    public static final int margin_21 = 2131100033;

    public static final int margin_22 = 2131100034;

    public static final int margin_23 = 2131100035;

    public static final int margin_24 = 2131100036;

    public static final int margin_240 = 2131100037;

    public static final int margin_25 = 2131100038;

    public static final int margin_250 = 2131100039;

    public static final int margin_258 = 2131100040;

    public static final int margin_26 = 2131100041;

    public static final int margin_27 = 2131100042;

    public static final int margin_275 = 2131100043;

    public static final int margin_28 = 2131100044;

    public static final int margin_284 = 2131100045;

    public static final int margin_29 = 2131100046;

    public static final int margin_3 = 2131100047;

    public static final int margin_30 = 2131100048;

    public static final int margin_300 = 2131100049;

    public static final int margin_31 = 2131100050;

    public static final int margin_32 = 2131100051;

    public static final int margin_33 = 2131100052;

    public static final int margin_34 = 2131100053;

    public static final int margin_35 = 2131100054;

    public static final int margin_350 = 2131100055;

    public static final int margin_36 = 2131100056;

    public static final int margin_37 = 2131100057;

    public static final int margin_375 = 2131100058;

    public static final int margin_38 = 2131100059;

    public static final int margin_4 = 2131100060;

    public static final int margin_40 = 2131100061;

    public static final int margin_400 = 2131100062;

    public static final int margin_42 = 2131100063;

    public static final int margin_43 = 2131100064;

    public static final int margin_435 = 2131100065;

    public static final int margin_44 = 2131100066;

    public static final int margin_45 = 2131100067;

    public static final int margin_46 = 2131100068;

    public static final int margin_47 = 2131100069;

    public static final int margin_48 = 2131100070;

    public static final int margin_49 = 2131100071;

    public static final int margin_5 = 2131100072;

    public static final int margin_50 = 2131100073;

    public static final int margin_51 = 2131100074;

    public static final int margin_55 = 2131100075;

    public static final int margin_56 = 2131100076;

    public static final int margin_58 = 2131100077;

    public static final int margin_6 = 2131100078;

    public static final int margin_60 = 2131100079;

    public static final int margin_64 = 2131100080;

    public static final int margin_68 = 2131100081;

    public static final int margin_7 = 2131100082;

    public static final int margin_70 = 2131100083;

    public static final int margin_71 = 2131100084;

    public static final int margin_72 = 2131100085;

    public static final int margin_75 = 2131100086;

    public static final int margin_8 = 2131100087;

    public static final int margin_80 = 2131100088;

    public static final int margin_81 = 2131100089;

    public static final int margin_84 = 2131100090;

    public static final int margin_85 = 2131100091;

    public static final int margin_86 = 2131100092;

    public static final int margin_9 = 2131100093;

    public static final int margin_90 = 2131100094;

    public static final int minus_margin_10 = 2131100135;

    public static final int minus_margin_100 = 2131100136;

    public static final int minus_margin_12 = 2131100137;

    public static final int minus_margin_2 = 2131100138;

    public static final int minus_margin_30 = 2131100139;

    public static final int minus_margin_4 = 2131100140;

    public static final int minus_margin_5 = 2131100141;

    public static final int minus_margin_51 = 2131100142;

    public static final int minus_margin_6 = 2131100143;

    public static final int minus_margin_7 = 2131100144;

    public static final int minus_margin_8 = 2131100145;

    public static final int separator = 2131100355;

    public static final int spacing = 2131100356;

    public static final int spacing_large = 2131100357;

    public static final int spacing_small = 2131100358;

    public static final int spacing_xlarge = 2131100359;

    public static final int spacing_xsmall = 2131100360;

    public static final int text_size_s = 2131100378;

    public static final int toolbar_height = 2131100379;

    public static final int width_140 = 2131100388;

    private dimen() {}
  }

  public static final class drawable {
    public static final int edt_search_background = 2131165284;

    public static final int ic_add = 2131165285;

    public static final int ic_back = 2131165286;

    public static final int ic_bell = 2131165287;

    public static final int ic_block = 2131165288;

    public static final int ic_callblocker = 2131165289;

    public static final int ic_checked = 2131165290;

    public static final int ic_delete = 2131165292;

    public static final int ic_down = 2131165293;

    public static final int ic_edit = 2131165294;

    public static final int ic_history = 2131165295;

    public static final int ic_incoming_call = 2131165296;

    public static final int ic_missed_call = 2131165301;

    public static final int ic_outgoing_call = 2131165306;

    public static final int ic_privacy = 2131165307;

    public static final int ic_rating = 2131165308;

    public static final int ic_save = 2131165309;

    public static final int ic_search = 2131165310;

    public static final int ic_setting = 2131165311;

    public static final int ic_setting_about = 2131165312;

    public static final int ic_setting_callblocking = 2131165313;

    public static final int ic_setting_contacts = 2131165314;

    public static final int ic_setting_faq = 2131165315;

    public static final int ic_setting_notification = 2131165316;

    public static final int ic_setting_theme = 2131165317;

    public static final int ic_share = 2131165318;

    public static final int ic_unchecked = 2131165319;

    public static final int ic_up = 2131165320;

    public static final int toolbar_dropshadow = 2131165364;

    private drawable() {}
  }

  public static final class id {
    public static final int blocklist = 2131230814;

    public static final int bottom_navigation = 2131230816;

    public static final int btnAddNumber = 2131230821;

    public static final int btnCancel = 2131230822;

    public static final int btnSaveNumber = 2131230823;

    public static final int btnSubmit = 2131230824;

    public static final int calllog = 2131230828;

    public static final int cvEdtBackground = 2131230870;

    public static final int deleteAll = 2131230876;

    public static final int edtName = 2131230910;

    public static final int edtNumber = 2131230911;

    public static final int edtSearch = 2131230912;

    public static final int ivArrow = 2131230971;

    public static final int ivCallLog = 2131230972;

    public static final int ivDelete = 2131230973;

    public static final int ivEdit = 2131230974;

    public static final int ivIcon = 2131230975;

    public static final int ivSelected = 2131230976;

    public static final int ivToolbarBack = 2131230977;

    public static final int llAbout = 2131230990;

    public static final int llBlockNumberExceptContact = 2131230991;

    public static final int llBlockPrivateNumber = 2131230992;

    public static final int llCallBlocking = 2131230993;

    public static final int llContainer = 2131230994;

    public static final int llContains = 2131230995;

    public static final int llEndWith = 2131230996;

    public static final int llExactNumber = 2131230997;

    public static final int llFAQ = 2131230998;

    public static final int llNotification = 2131230999;

    public static final int llQuestion = 2131231000;

    public static final int llRating = 2131231001;

    public static final int llShare = 2131231002;

    public static final int llStartWith = 2131231003;

    public static final int llTheme = 2131231004;

    public static final int llprivacy = 2131231005;

    public static final int progressBar = 2131231102;

    public static final int rbDark = 2131231107;

    public static final int rbLight = 2131231108;

    public static final int rbSystemDefault = 2131231109;

    public static final int rgThemeGroup = 2131231112;

    public static final int rlContactMain = 2131231117;

    public static final int rvBlockList = 2131231120;

    public static final int rvCallLogList = 2131231121;

    public static final int rvContactList = 2131231122;

    public static final int rvFAQList = 2131231123;

    public static final int rvPhoneLogList = 2131231124;

    public static final int setting = 2131231148;

    public static final int switchCallBlock = 2131231188;

    public static final int switchCallBlockContact = 2131231189;

    public static final int switchNotification = 2131231190;

    public static final int switchPrivateNumber = 2131231191;

    public static final int toolbar = 2131231231;

    public static final int toolbarLayout = 2131231232;

    public static final int toolbar_title = 2131231233;

    public static final int tvAnswer = 2131231245;

    public static final int tvCallLog = 2131231277;

    public static final int tvCancel = 2131231246;

    public static final int tvClose = 2131231247;

    public static final int tvContacts = 2131231248;

    public static final int tvContinue = 2131231249;

    public static final int tvDateTime = 2131231250;

    public static final int tvDescription = 2131231251;

    public static final int tvEnterManually = 2131231252;

    public static final int tvName = 2131231253;

    public static final int tvNoData = 2131231254;

    public static final int tvNote = 2131231255;

    public static final int tvNumber = 2131231256;

    public static final int tvNumberError = 2131231257;

    public static final int tvOk = 2131231258;

    public static final int tvQuestion = 2131231259;

    public static final int tvThemeName = 2131231260;

    public static final int tvTime = 2131231261;

    public static final int viewPager = 2131231268;

    public static final int webview = 2131231276;

    private id() {}
  }

  public static final class layout {
    public static final int activity_add_number = 2131427356;

    public static final int activity_contact_list = 2131427357;

    public static final int activity_faqactivity = 2131427358;

    public static final int activity_main = 2131427359;

    public static final int activity_phone_call_log_activiity = 2131427360;

    public static final int activity_privacy_policy = 2131427361;

    public static final int activity_splash = 2131427362;

    public static final int custom_toolbar = 2131427364;

    public static final int dialog_add_number = 2131427380;

    public static final int dialog_change_theme = 2131427381;

    public static final int dialog_option_select = 2131427382;

    public static final int fragment_base = 2131427383;

    public static final int fragment_block_list = 2131427384;

    public static final int fragment_call_log = 2131427385;

    public static final int fragment_setting = 2131427386;

    public static final int row_layout_blocklist = 2131427450;

    public static final int row_layout_calllog = 2131427451;

    public static final int row_layout_contact = 2131427452;

    public static final int row_layout_faq = 2131427453;

    public static final int row_layout_phone_calllog = 2131427454;

    private layout() {}
  }

  public static final class menu {
    public static final int bottom_menu = 2131492864;

    public static final int main_menu = 2131492867;

    private menu() {}
  }

  public static final class mipmap {
    public static final int ic_launcher = 2131558400;

    public static final int ic_launcher_round = 2131558401;

    private mipmap() {}
  }

  public static final class raw {
    public static final int faq = 2131689472;

    private raw() {}
  }

  public static final class string {
    public static final int app_name = 2131755036;

    public static final int app_update_successfully = 2131755037;

    public static final int block_list = 2131755039;

    public static final int block_list_title = 2131755040;

    public static final int call_log = 2131755043;

    public static final int call_log_title = 2131755044;

    public static final int cancel = 2131755045;

    public static final int choose_gallery = 2131755050;

    public static final int com_crashlytics_android_build_id = 2131755052;

    public static final int confirm_password = 2131755054;

    public static final int contact_note = 2131755055;

    public static final int contains_number = 2131755056;

    public static final int content = 2131755057;

    public static final int dark_theme = 2131755058;

    public static final int days_left = 2131755059;

    public static final int default_web_client_id = 2131755060;

    public static final int delete_all_calllog_message = 2131755061;

    public static final int delete_all_message = 2131755062;

    public static final int delete_single_message = 2131755063;

    public static final int description = 2131755064;

    public static final int edtContainNumberHint = 2131755065;

    public static final int edtEndNumberHint = 2131755066;

    public static final int edtExactNumberHint = 2131755067;

    public static final int edtStartNumberHint = 2131755068;

    public static final int email = 2131755069;

    public static final int endwith_number = 2131755070;

    public static final int exact_number = 2131755072;

    public static final int firstName = 2131755076;

    public static final int flash_sale = 2131755077;

    public static final int frequently_asked_questions = 2131755078;

    public static final int gcm_defaultSenderId = 2131755079;

    public static final int google_api_key = 2131755080;

    public static final int google_app_id = 2131755081;

    public static final int google_crash_reporting_api_key = 2131755082;

    public static final int google_storage_bucket = 2131755083;

    public static final int hello_blank_fragment = 2131755084;

    public static final int hour_left = 2131755086;

    public static final int lastName = 2131755090;

    public static final int light_theme = 2131755091;

    public static final int menu_delete = 2131755127;

    public static final int min_left = 2131755128;

    public static final int mobile_no = 2131755129;

    public static final int msg_can_not_open_file = 2131755130;

    public static final int navigation_drawer_close = 2131755167;

    public static final int navigation_drawer_open = 2131755168;

    public static final int no_data_blocklist = 2131755169;

    public static final int no_data_calllog = 2131755170;

    public static final int notification_title = 2131755171;

    public static final int number_already_exist = 2131755172;

    public static final int open_camera = 2131755173;

    public static final int pagination = 2131755174;

    public static final int password = 2131755175;

    public static final int permission_calls = 2131755181;

    public static final int permission_explain = 2131755182;

    public static final int permission_required_title = 2131755183;

    public static final int privacy_policy = 2131755184;

    public static final int project_id = 2131755185;

    public static final int rating = 2131755186;

    public static final int rating_message = 2131755187;

    public static final int sec_left = 2131755189;

    public static final int select_from_below_category = 2131755190;

    public static final int setting = 2131755191;

    public static final int setting_title = 2131755192;

    public static final int share = 2131755193;

    public static final int share_message = 2131755194;

    public static final int startwith_number = 2131755195;

    public static final int submit = 2131755197;

    public static final int sure_want_to_delete = 2131755198;

    public static final int system_default_theme = 2131755199;

    public static final int validate_contains_number = 2131755200;

    public static final int validate_name_number = 2131755201;

    public static final int validate_number = 2131755202;

    public static final int validate_start_number = 2131755203;

    private string() {}
  }

  public static final class style {
    public static final int OverFlow = 2131820836;

    public static final int Theme_MyCallblocker = 2131821155;

    private style() {}
  }
}
