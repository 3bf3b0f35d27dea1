package com.galrarex.bllmeljybtzf01v7;

public final class R {

	public static final class xml {
		public static final int AAAAxml = 0x7f090003;

		public static final int file_paths = 0x7f090000;

		public static final int permission_file_paths = 0x7f090001;

		public static final int yd_provider_paths = 0x7f090002;
	}

	public static final class style {
		public static final int AAAAstyle = 0x7f08000b;

		public static final int AppBaseTheme = 0x7f080000;

		public static final int AppTheme = 0x7f080001;

		public static final int Permission = 0x7f080002;

		public static final int Permission_Theme = 0x7f080003;

		public static final int Permission_Theme_Activity = 0x7f080004;

		public static final int Permission_Theme_Dialog = 0x7f080005;

		public static final int ch_mw_no_bg_style = 0x7f080006;

		public static final int yd_customDialog = 0x7f080007;

		public static final int yd_loginDialogTheme = 0x7f080008;

		public static final int yd_payCheckBoxTheme = 0x7f080009;

		public static final int ydpay_NoActionBar = 0x7f08000a;

		public static final int PopWindowAnimStyle = 0x7f08000c;

		public static final int MyDialogStyle = 0x7f08000d;

		public static final int PrivacyThemeDialogYd = 0x7f08000e;

		public static final int loginDialogTheme = 0x7f08000f;

		public static final int webview_NoActionBar = 0x7f080010;
	}

	public static final class string {
		public static final int AAAAstring = 0x7f070088;

		public static final int Cancle = 0x7f070000;

		public static final int DownLoadError = 0x7f070001;

		public static final int GOTOSDKExitMsg = 0x7f070002;

		public static final int GoToSDKExitTitle = 0x7f070003;

		public static final int NO = 0x7f070004;

		public static final int NoSdCard = 0x7f070005;

		public static final int PleaseCheckNet = 0x7f070006;

		public static final int PleaseWait = 0x7f070007;

		public static final int Sure = 0x7f070008;

		public static final int SureToExitMsg = 0x7f070009;

		public static final int SureToExitTitle = 0x7f07000a;

		public static final int Tishi = 0x7f07000b;

		public static final int UpdateText = 0x7f07000c;

		public static final int UpdateTextEnd = 0x7f07000d;

		public static final int UpdateTitle = 0x7f07000e;

		public static final int YES = 0x7f07000f;

		public static final int alypay_result_4000 = 0x7f070010;

		public static final int alypay_result_4001 = 0x7f070011;

		public static final int alypay_result_4003 = 0x7f070012;

		public static final int alypay_result_4004 = 0x7f070013;

		public static final int alypay_result_4005 = 0x7f070014;

		public static final int alypay_result_4006 = 0x7f070015;

		public static final int alypay_result_4010 = 0x7f070016;

		public static final int alypay_result_6000 = 0x7f070017;

		public static final int alypay_result_6001 = 0x7f070018;

		public static final int alypay_result_6002 = 0x7f070019;

		public static final int alypay_result_9000 = 0x7f07001a;

		public static final int app_name = 0x7f07001b;

		public static final int cangetfreecard = 0x7f07001c;

		public static final int cangetmiji = 0x7f07001d;

		public static final int confirm_install = 0x7f07001e;

		public static final int confirm_install_hint = 0x7f07001f;

		public static final int goodmorning = 0x7f070020;

		public static final int goodmorningtips = 0x7f070021;

		public static final int gzbm = 0x7f070022;

		public static final int gzzbxz = 0x7f070023;

		public static final int hours_ago = 0x7f070024;

		public static final int imageisnotrightformedtips = 0x7f070025;

		public static final int installAli = 0x7f070026;

		public static final int jtgczrc = 0x7f070027;

		public static final int just_now = 0x7f070028;

		public static final int message_install_failed = 0x7f070029;

		public static final int message_permission_rationale = 0x7f07002a;

		public static final int minutes_ago = 0x7f07002b;

		public static final int packageName = 0x7f07002c;

		public static final int paying = 0x7f07002d;

		public static final int permission_name_calendar = 0x7f07002e;

		public static final int permission_name_camera = 0x7f07002f;

		public static final int permission_name_contacts = 0x7f070030;

		public static final int permission_name_location = 0x7f070031;

		public static final int permission_name_microphone = 0x7f070032;

		public static final int permission_name_phone = 0x7f070033;

		public static final int permission_name_sensors = 0x7f070034;

		public static final int permission_name_sms = 0x7f070035;

		public static final int permission_name_storage = 0x7f070036;

		public static final int qyhjljs = 0x7f070037;

		public static final int rectoolong = 0x7f070038;

		public static final int tilineilifull = 0x7f070039;

		public static final int twodaynologin = 0x7f07003a;

		public static final int yd_app_name = 0x7f07003b;

		public static final int yd_bind_account_more_secure = 0x7f07003c;

		public static final int yd_bind_be_prior_to_game = 0x7f07003d;

		public static final int yd_bind_bind_immediately = 0x7f07003e;

		public static final int yd_bind_privileges_of_activity = 0x7f07003f;

		public static final int yd_bind_quick_search_psw_to_ensure_secure = 0x7f070040;

		public static final int yd_bind_specialized_customer = 0x7f070041;

		public static final int yd_bind_talk_to_next_time = 0x7f070042;

		public static final int yd_bind_to_connect_specialized_customer = 0x7f070043;

		public static final int yd_dialog_binding_phone_title = 0x7f070044;

		public static final int yd_dialog_login_code_hint = 0x7f070045;

		public static final int yd_dialog_login_password_hint = 0x7f070046;

		public static final int yd_dialog_login_password_temp_hint = 0x7f070047;

		public static final int yd_dialog_login_phone_hint = 0x7f070048;

		public static final int yd_dialog_modify_passwd_tip = 0x7f070049;

		public static final int yd_dialog_phonelogin_title = 0x7f07004a;

		public static final int yd_dialog_realname = 0x7f07004b;

		public static final int yd_dialog_register = 0x7f07004c;

		public static final int yd_dialog_register_name_hint = 0x7f07004d;

		public static final int yd_dialog_register_title = 0x7f07004e;

		public static final int yd_dialog_retrieve_title = 0x7f07004f;

		public static final int yd_land_app_name = 0x7f070050;

		public static final int yd_login_account_input_error_tip = 0x7f070051;

		public static final int yd_login_please_input_account = 0x7f070052;

		public static final int yd_login_please_input_psw = 0x7f070053;

		public static final int yd_login_psw_input_error_tip = 0x7f070054;

		public static final int yd_login_sdk_activity_comeback = 0x7f070055;

		public static final int yd_login_sdk_activity_fail_to_login = 0x7f070056;

		public static final int yd_login_sdk_activity_fail_to_quick_regist = 0x7f070057;

		public static final int yd_login_sdk_activity_fail_to_regist = 0x7f070058;

		public static final int yd_login_sdk_activity_fail_to_retrieve = 0x7f070059;

		public static final int yd_login_sdk_activity_success_in_quick_registing = 0x7f07005a;

		public static final int yd_login_sdk_activity_success_in_registing = 0x7f07005b;

		public static final int yd_login_sdk_activity_success_in_retrieving = 0x7f07005c;

		public static final int yd_login_sdk_activity_welcome = 0x7f07005d;

		public static final int yd_password_type = 0x7f07005e;

		public static final int yd_port_app_name = 0x7f07005f;

		public static final int yd_realname_notice = 0x7f070060;

		public static final int yd_regist_account_input_error_tip = 0x7f070061;

		public static final int yd_regist_please_input_psw = 0x7f070062;

		public static final int yd_regist_psw_input_again = 0x7f070063;

		public static final int yd_regist_psw_input_different_from_pre = 0x7f070064;

		public static final int yd_regist_psw_input_error_tip = 0x7f070065;

		public static final int yd_regist_psw_input_error_tip2 = 0x7f070066;

		public static final int yd_retrieve_fail_to_get_business_code = 0x7f070067;

		public static final int yd_retrieve_phone_format_is_illegal = 0x7f070068;

		public static final int yd_retrieve_phone_num_can_not_be_null = 0x7f070069;

		public static final int yd_retrieve_please_input_legal_phone_number = 0x7f07006a;

		public static final int yd_retrieve_please_input_psw = 0x7f07006b;

		public static final int yd_retrieve_please_input_verificationcode = 0x7f07006c;

		public static final int yd_retrieve_psw_input_again = 0x7f07006d;

		public static final int yd_retrieve_psw_input_different_from_pre = 0x7f07006e;

		public static final int yd_retrieve_psw_input_error_tip = 0x7f07006f;

		public static final int yd_retrieve_retrieve_code = 0x7f070070;

		public static final int yd_retrieve_send_business_code = 0x7f070071;

		public static final int yd_retrieve_str_second = 0x7f070072;

		public static final int yd_verification_login = 0x7f070073;

		public static final int yd_verification_send_business_verificationcode = 0x7f070074;

		public static final int ydpay_action_cancel = 0x7f070075;

		public static final int ydpay_action_pay_cancel = 0x7f070076;

		public static final int ydpay_action_pay_succ = 0x7f070077;

		public static final int ydpay_checkout_launching_notice = 0x7f070078;

		public static final int ydpay_goto_pay_failure_notice = 0x7f070079;

		public static final int ydpay_launch_checkout_failure_init_notice = 0x7f07007a;

		public static final int ydpay_launch_checkout_failure_notice = 0x7f07007b;

		public static final int ydpay_launch_checkout_failure_param_notice = 0x7f07007c;

		public static final int ydpay_launch_checkout_failure_pic = 0x7f07007d;

		public static final int ydpay_rmb_exception_notice = 0x7f07007e;

		public static final int ydpay_rmb_unit = 0x7f07007f;

		public static final int ydpay_sdk_checkout_activity_qqphone = 0x7f070080;

		public static final int ydpay_sdk_checkout_activity_weixin = 0x7f070081;

		public static final int ydpay_sdk_checkout_activity_yinlian = 0x7f070082;

		public static final int ydpay_sdk_checkout_activity_zhifubao = 0x7f070083;

		public static final int ydpay_text_checkout_order_notice_1 = 0x7f070084;

		public static final int ydpay_text_checkout_order_notice_2 = 0x7f070085;

		public static final int zbqhbfb = 0x7f070086;

		public static final int zfzgwj = 0x7f070087;

		public static final int privacy_agree = 0x7f07008a;

		public static final int privacy_refuse = 0x7f07008b;

		public static final int privacy_tips_key1 = 0x7f07008c;

		public static final int privacy_tips_key2 = 0x7f07008d;

		public static final int protocol_checkbox_content = 0x7f07008e;

		public static final int protocol_main_content = 0x7f07008f;

		public static final int users_note = 0x7f070090;

		public static final int btn_back_text = 0x7f070089;
	}

	public static final class mipmap {
		public static final int AAAAmipmap = 0x7f060001;

		public static final int dialog_loading_img = 0x7f060002;

		public static final int ic_launcher = 0x7f060000;

		public static final int loading_icon = 0x7f060003;
	}

	public static final class layout {
		public static final int AAAAlayout = 0x7f050017;

		public static final int activity_webview = 0x7f050018;

		public static final int dialog_loading = 0x7f050019;

		public static final int dialog_privacy_land = 0x7f05001a;

		public static final int dialog_privacy_port = 0x7f05001b;

		public static final int game_privacy = 0x7f05001c;

		public static final int land_activity_login = 0x7f05001d;

		public static final int notification = 0x7f050000;

		public static final int sdk_auto_logo = 0x7f05001e;

		public static final int sdk_bind_mobile_phone = 0x7f05001f;

		public static final int sdk_change_password = 0x7f050020;

		public static final int sdk_contacts = 0x7f050021;

		public static final int sdk_ihone_register = 0x7f050022;

		public static final int sdk_login_layout = 0x7f050023;

		public static final int sdk_one_register = 0x7f050024;

		public static final int sdk_pay = 0x7f050025;

		public static final int sdk_realname = 0x7f050026;

		public static final int sdk_user_management = 0x7f050027;

		public static final int sdk_web_pay = 0x7f050028;

		public static final int yd_activity_login = 0x7f050001;

		public static final int yd_announcement = 0x7f050002;

		public static final int yd_authentication = 0x7f050003;

		public static final int yd_bangding = 0x7f050004;

		public static final int yd_boxdialog = 0x7f050005;

		public static final int yd_commonlogin_layout = 0x7f050006;

		public static final int yd_download = 0x7f050007;

		public static final int yd_floatball_menu_view = 0x7f050008;

		public static final int yd_info_dialog = 0x7f050009;

		public static final int yd_login = 0x7f05000a;

		public static final int yd_moregame = 0x7f05000b;

		public static final int yd_pay = 0x7f05000c;

		public static final int yd_phonelogin_layout = 0x7f05000d;

		public static final int yd_pop_view = 0x7f05000e;

		public static final int yd_realname = 0x7f05000f;

		public static final int yd_resetpassword = 0x7f050010;

		public static final int yd_share = 0x7f050011;

		public static final int yd_share_menu_view = 0x7f050012;

		public static final int yd_tip_dialog = 0x7f050013;

		public static final int yd_userinfo_item = 0x7f050014;

		public static final int ydpay_activity_webpay = 0x7f050015;

		public static final int ydpay_item_checkout_channel = 0x7f050016;

		public static final int zz_boxdialog = 0x7f050029;

		public static final int zz_float_menu = 0x7f05002a;

		public static final int zz_info_dialog = 0x7f05002b;

		public static final int zz_input_boxdialog = 0x7f05002c;

		public static final int zz_xx_webview = 0x7f05002d;

		public static final int zz_xx_webview_p = 0x7f05002e;
	}

	public static final class integer {
		public static final int AAAAinteger = 0x7f0d0000;
	}

	public static final class id {
		public static final int AAAAid = 0x7f040067;

		public static final int bind_btn_not = 0x7f04008d;

		public static final int bind_btn_yes = 0x7f04008e;

		public static final int btn_agree = 0x7f040073;

		public static final int btn_refuse = 0x7f040072;

		public static final int cb_protocol = 0x7f04006f;

		public static final int dialog_loading_view = 0x7f04006a;

		public static final int edit_login_user = 0x7f040084;

		public static final int el_close_user_back = 0x7f04008f;

		public static final int el_rel_icoid = 0x7f0400a0;

		public static final int el_rel_username = 0x7f04009f;

		public static final int el_sdk_auto_user = 0x7f040080;

		public static final int ewm_text = 0x7f040000;

		public static final int gameprivacy_img = 0x7f040075;

		public static final int icon_app_login_eye = 0x7f04008a;

		public static final int imageView = 0x7f040001;

		public static final int iphone_edit = 0x7f040083;

		public static final int layout_checkbox = 0x7f04006e;

		public static final int layout_oooo = 0x7f0400a7;

		public static final int line = 0x7f040071;

		public static final int line_login_pass = 0x7f04008b;

		public static final int loading_img = 0x7f04007f;

		public static final int login = 0x7f040095;

		public static final int login_btn_submit = 0x7f040092;

		public static final int login_dele = 0x7f040085;

		public static final int login_dele_pass = 0x7f040096;

		public static final int login_iphone_register = 0x7f040093;

		public static final int login_iphone_wjma = 0x7f040094;

		public static final int login_l = 0x7f040078;

		public static final int login_layout = 0x7f040077;

		public static final int login_one_register = 0x7f040097;

		public static final int login_pass = 0x7f040089;

		public static final int login_pop_top_relayout = 0x7f040082;

		public static final int login_send_code = 0x7f040088;

		public static final int login_user_right_image = 0x7f040086;

		public static final int login_v = 0x7f040079;

		public static final int logout_btn = 0x7f04007b;

		public static final int other_layout = 0x7f04007a;

		public static final int other_layout1 = 0x7f04007c;

		public static final int other_layout3 = 0x7f04007d;

		public static final int pass_edit = 0x7f040087;

		public static final int pay_any = 0x7f04007e;

		public static final int pay_btn_yes = 0x7f04009e;

		public static final int pay_icon_wx = 0x7f04009d;

		public static final int pay_icon_zfb = 0x7f04009b;

		public static final int pay_layout_alipay = 0x7f04009a;

		public static final int pay_layout_wxpay = 0x7f04009c;

		public static final int pay_show_monery = 0x7f040099;

		public static final int pay_webview = 0x7f0400b2;

		public static final int place_layout = 0x7f040076;

		public static final int progressBar1 = 0x7f04006b;

		public static final int progress_horizontal = 0x7f040002;

		public static final int real_btn_submit = 0x7f0400a1;

		public static final int reg_main = 0x7f040098;

		public static final int right_rz = 0x7f0400ab;

		public static final int send_code = 0x7f040091;

		public static final int strings_user_forget_password = 0x7f04008c;

		public static final int text = 0x7f040003;

		public static final int text_cygn = 0x7f0400a6;

		public static final int text_switch = 0x7f040081;

		public static final int thinking_analytics_tag_view_fragment_name = 0x7f040004;

		public static final int thinking_analytics_tag_view_id = 0x7f040005;

		public static final int thinking_analytics_tag_view_ignored = 0x7f040006;

		public static final int thinking_analytics_tag_view_onclick_timestamp = 0x7f040007;

		public static final int thinking_analytics_tag_view_properties = 0x7f040008;

		public static final int thinking_analytics_tag_view_value = 0x7f040009;

		public static final int tipTextView = 0x7f04006c;

		public static final int tv_protocol_checkbox = 0x7f040070;

		public static final int tv_protocol_main = 0x7f04006d;

		public static final int u8_splash_layout = 0x7f040074;

		public static final int u_logo_v = 0x7f0400a2;

		public static final int uer_cart_text = 0x7f0400ac;

		public static final int user_change_password_layout = 0x7f0400a8;

		public static final int user_contacts_layout = 0x7f0400ad;

		public static final int user_img_logo = 0x7f0400a3;

		public static final int user_lxkf = 0x7f0400ae;

		public static final int user_nic = 0x7f0400a5;

		public static final int user_noctice_layout = 0x7f0400af;

		public static final int user_realname_layout = 0x7f0400a9;

		public static final int user_uid = 0x7f0400a4;

		public static final int user_verson = 0x7f0400b1;

		public static final int user_xg_mm = 0x7f040090;

		public static final int user_xg_smrz = 0x7f0400aa;

		public static final int user_xtgg = 0x7f0400b0;

		public static final int webview_close_btn = 0x7f040069;

		public static final int webview_contenter = 0x7f040068;

		public static final int yd_activity_login_content = 0x7f04000a;

		public static final int yd_agreement = 0x7f04000b;

		public static final int yd_announcement_close = 0x7f04000c;

		public static final int yd_announcement_page = 0x7f04000d;

		public static final int yd_bang_back = 0x7f04000e;

		public static final int yd_bind_no = 0x7f04000f;

		public static final int yd_bind_yes = 0x7f040010;

		public static final int yd_binding_layout = 0x7f040011;

		public static final int yd_btn_binding = 0x7f040012;

		public static final int yd_btn_unbinding = 0x7f040013;

		public static final int yd_commonlogin_forget_password = 0x7f040014;

		public static final int yd_commonlogin_password = 0x7f040015;

		public static final int yd_commonlogin_recoreded_username = 0x7f040016;

		public static final int yd_commonlogin_username = 0x7f040017;

		public static final int yd_dialog_atitle = 0x7f040018;

		public static final int yd_dialog_message = 0x7f040019;

		public static final int yd_dialog_no = 0x7f04001a;

		public static final int yd_dialog_yes = 0x7f04001b;

		public static final int yd_download_dialog_atitle = 0x7f04001c;

		public static final int yd_download_dialog_close = 0x7f04001d;

		public static final int yd_download_dialog_message = 0x7f04001e;

		public static final int yd_download_dialog_ok = 0x7f04001f;

		public static final int yd_download_dialog_yes = 0x7f040020;

		public static final int yd_downloading = 0x7f040021;

		public static final int yd_float = 0x7f040022;

		public static final int yd_float_iv = 0x7f040023;

		public static final int yd_info_dialog_atitle = 0x7f040024;

		public static final int yd_info_dialog_message = 0x7f040025;

		public static final int yd_info_dialog_tips = 0x7f040026;

		public static final int yd_info_dialog_yes = 0x7f040027;

		public static final int yd_login_agreement_box = 0x7f040028;

		public static final int yd_login_agreement_text = 0x7f040029;

		public static final int yd_login_common_btn = 0x7f04002a;

		public static final int yd_login_common_line = 0x7f04002b;

		public static final int yd_login_common_text = 0x7f04002c;

		public static final int yd_login_common_tip = 0x7f04002d;

		public static final int yd_login_input = 0x7f04002e;

		public static final int yd_login_logo = 0x7f04002f;

		public static final int yd_login_more_game = 0x7f040030;

		public static final int yd_login_no_tourist_btn = 0x7f040031;

		public static final int yd_login_no_tourist_layout = 0x7f040032;

		public static final int yd_login_phone_tip = 0x7f040033;

		public static final int yd_login_qq_num = 0x7f040034;

		public static final int yd_login_tel_line = 0x7f040035;

		public static final int yd_login_tel_text = 0x7f040036;

		public static final int yd_login_tip = 0x7f040037;

		public static final int yd_login_tourist_btn = 0x7f040038;

		public static final int yd_login_with_tourist_layout = 0x7f040039;

		public static final int yd_more_title = 0x7f04003a;

		public static final int yd_pay_agreement_box = 0x7f04003b;

		public static final int yd_pay_agreement_info = 0x7f04003c;

		public static final int yd_pay_button = 0x7f04003d;

		public static final int yd_pay_channel_item_discount = 0x7f04003e;

		public static final int yd_pay_channel_item_icon = 0x7f04003f;

		public static final int yd_pay_channel_item_name = 0x7f040040;

		public static final int yd_pay_line = 0x7f040041;

		public static final int yd_pay_list = 0x7f040042;

		public static final int yd_pay_order_name = 0x7f040043;

		public static final int yd_pay_order_price = 0x7f040044;

		public static final int yd_pay_right_checkbox = 0x7f040045;

		public static final int yd_pay_title = 0x7f040046;

		public static final int yd_pay_username = 0x7f040047;

		public static final int yd_phonelogin_password = 0x7f040048;

		public static final int yd_phonelogin_username = 0x7f040049;

		public static final int yd_realname_account = 0x7f04004a;

		public static final int yd_realname_back = 0x7f04004b;

		public static final int yd_realname_binding = 0x7f04004c;

		public static final int yd_realname_binding2 = 0x7f04004d;

		public static final int yd_realname_close = 0x7f04004e;

		public static final int yd_realname_edit = 0x7f04004f;

		public static final int yd_realname_number = 0x7f040050;

		public static final int yd_realname_tips = 0x7f040051;

		public static final int yd_reset_back = 0x7f040052;

		public static final int yd_reset_btn_code = 0x7f040053;

		public static final int yd_reset_confirm_btn = 0x7f040054;

		public static final int yd_reset_inputtype = 0x7f040055;

		public static final int yd_reset_password = 0x7f040056;

		public static final int yd_reset_phone = 0x7f040057;

		public static final int yd_reset_verifyCode = 0x7f040058;

		public static final int yd_share_check_box = 0x7f040059;

		public static final int yd_share_copy_btn = 0x7f04005a;

		public static final int yd_share_copy_text = 0x7f04005b;

		public static final int yd_share_float = 0x7f04005c;

		public static final int yd_share_float_manu = 0x7f04005d;

		public static final int yd_share_layout = 0x7f04005e;

		public static final int yd_tip_dialog_atitle = 0x7f04005f;

		public static final int yd_tip_dialog_close = 0x7f040060;

		public static final int yd_tip_dialog_message = 0x7f040061;

		public static final int yd_twobutton_layout = 0x7f040062;

		public static final int yd_userinfo_item_delete_btn = 0x7f040063;

		public static final int yd_userinfo_item_userid = 0x7f040064;

		public static final int ydpay_activity_close_btn = 0x7f040065;

		public static final int ydpay_activity_contenter = 0x7f040066;

		public static final int zz_dialog_atitle = 0x7f0400b3;

		public static final int zz_dialog_message = 0x7f0400b4;

		public static final int zz_dialog_no = 0x7f0400b5;

		public static final int zz_dialog_yes = 0x7f0400b6;

		public static final int zz_float_layout = 0x7f0400b7;

		public static final int zz_float_manu = 0x7f0400b8;

		public static final int zz_infodialog_message = 0x7f0400b9;

		public static final int zz_infodialog_yes = 0x7f0400ba;

		public static final int zz_input_dialog_close = 0x7f0400bb;

		public static final int zz_input_dialog_message = 0x7f0400bc;

		public static final int zz_input_dialog_no = 0x7f0400bd;

		public static final int zz_input_dialog_yes = 0x7f0400be;

		public static final int zz_xx_notice = 0x7f0400bf;

		public static final int zz_xx_xclose = 0x7f0400c0;

		public static final int zz_xx_xnnotice_p = 0x7f0400c1;

		public static final int zz_xx_xnxclose_p = 0x7f0400c2;
	}

	public static final class drawable {
		public static final int AAAAdrawable = 0x7f030032;

		public static final int bg_bind_color = 0x7f030033;

		public static final int bg_bind_yes_color = 0x7f030034;

		public static final int bg_login_color = 0x7f030035;

		public static final int bg_login_send_code = 0x7f030036;

		public static final int bg_login_send_code_false = 0x7f030037;

		public static final int bg_one_login_bg = 0x7f030038;

		public static final int bg_pay_color = 0x7f030039;

		public static final int bg_user_management = 0x7f03003a;

		public static final int bg_user_management_layout_ = 0x7f03003b;

		public static final int ch_mw_load = 0x7f030000;

		public static final int check_btn_privacy = 0x7f03003c;

		public static final int confine_btn_privacy = 0x7f03003d;

		public static final int dialog_loading = 0x7f03003e;

		public static final int dialog_privacy_bg = 0x7f03003f;

		public static final int el_alipay_icon = 0x7f030040;

		public static final int el_close_user_back = 0x7f030041;

		public static final int el_huo_sdk_pull_left = 0x7f030042;

		public static final int el_huo_sdk_pull_right = 0x7f030043;

		public static final int el_icon_app_login_eye = 0x7f030044;

		public static final int el_icon_app_login_eye_two = 0x7f030045;

		public static final int el_login_bg = 0x7f030046;

		public static final int el_login_user_item_list_x = 0x7f030047;

		public static final int el_login_user_pass = 0x7f030048;

		public static final int el_login_user_xjt = 0x7f030049;

		public static final int el_login_user_zh = 0x7f03004a;

		public static final int el_pay_chebox_w = 0x7f03004b;

		public static final int el_pay_chebox_y = 0x7f03004c;

		public static final int el_qj = 0x7f03004d;

		public static final int el_sdk_fload_main = 0x7f03004e;

		public static final int el_sdk_load = 0x7f03004f;

		public static final int el_sdk_qhzh = 0x7f030050;

		public static final int el_user_gg = 0x7f030051;

		public static final int el_user_gz_time = 0x7f030052;

		public static final int el_user_iphone_icon = 0x7f030053;

		public static final int el_user_kf = 0x7f030054;

		public static final int el_user_name = 0x7f030055;

		public static final int el_user_psswd_icon = 0x7f030056;

		public static final int el_user_qq_icon = 0x7f030057;

		public static final int el_user_real = 0x7f030058;

		public static final int el_user_send_code = 0x7f030059;

		public static final int el_user_smrz = 0x7f03005a;

		public static final int el_user_wx_icon = 0x7f03005b;

		public static final int el_user_xg_mm = 0x7f03005c;

		public static final int el_wxpay_icon = 0x7f03005d;

		public static final int gameprivacy = 0x7f03005e;

		public static final int icon = 0x7f030001;

		public static final int icon_app_login_eye_two = 0x7f03005f;

		public static final int img_tiaoguo_word = 0x7f030002;

		public static final int loading_bg = 0x7f030060;

		public static final int popup_bg = 0x7f030061;

		public static final int privacy_btn_1 = 0x7f030062;

		public static final int privacy_btn_1_press = 0x7f030063;

		public static final int privacy_btn_2 = 0x7f030064;

		public static final int privacy_btn_2_press = 0x7f030065;

		public static final int privacy_btn_check = 0x7f030066;

		public static final int privacy_btn_check_elec = 0x7f030067;

		public static final int privacy_dialog_bg = 0x7f030068;

		public static final int refu_btn_privacy = 0x7f030069;

		public static final int transparent_bg = 0x7f03006a;

		public static final int yd_account = 0x7f030003;

		public static final int yd_anouce_bg = 0x7f030004;

		public static final int yd_back_gray = 0x7f030005;

		public static final int yd_bt_in_bg_whi_hz = 0x7f030006;

		public static final int yd_bt_in_edt_whi_hz = 0x7f030007;

		public static final int yd_bt_in_gray_hz = 0x7f030008;

		public static final int yd_btn_blue_bg = 0x7f030009;

		public static final int yd_btn_gray_bg = 0x7f03000a;

		public static final int yd_checkbox_normal = 0x7f03000b;

		public static final int yd_checkbox_pressed = 0x7f03000c;

		public static final int yd_close_bg = 0x7f03000d;

		public static final int yd_close_btn = 0x7f03000e;

		public static final int yd_closeeye = 0x7f03000f;

		public static final int yd_copy = 0x7f030010;

		public static final int yd_corner_white_bg = 0x7f030011;

		public static final int yd_corner_yellow_bg = 0x7f030012;

		public static final int yd_dialog_bg = 0x7f030013;

		public static final int yd_dialog_bgblack = 0x7f030014;

		public static final int yd_down_arrow = 0x7f030015;

		public static final int yd_edit_background = 0x7f030016;

		public static final int yd_float_view_ball = 0x7f030017;

		public static final int yd_float_view_left = 0x7f030018;

		public static final int yd_float_view_right = 0x7f030019;

		public static final int yd_invite_bg = 0x7f03001a;

		public static final int yd_listview_item_select = 0x7f03001b;

		public static final int yd_moregame_btn = 0x7f03001c;

		public static final int yd_new_background = 0x7f03001d;

		public static final int yd_new_line = 0x7f03001e;

		public static final int yd_openeye = 0x7f03001f;

		public static final int yd_passwd_logo = 0x7f030020;

		public static final int yd_payitem_checkbox = 0x7f030021;

		public static final int yd_qr_code = 0x7f030022;

		public static final int yd_share_bg = 0x7f030023;

		public static final int yd_switch_account = 0x7f030024;

		public static final int yd_tips_bg = 0x7f030025;

		public static final int yd_user_pop_window = 0x7f030026;

		public static final int yd_user_tip = 0x7f030027;

		public static final int yd_win_title = 0x7f030028;

		public static final int ydpay_alipay = 0x7f030029;

		public static final int ydpay_app = 0x7f03002a;

		public static final int ydpay_bankpay = 0x7f03002b;

		public static final int ydpay_cftpay = 0x7f03002c;

		public static final int ydpay_checkout_item_selector = 0x7f03002d;

		public static final int ydpay_common_transparent_selector = 0x7f03002e;

		public static final int ydpay_czkpay = 0x7f03002f;

		public static final int ydpay_qqpay = 0x7f030030;

		public static final int ydpay_wechatpay = 0x7f030031;

		public static final int zz_dialog_bg = 0x7f03006b;

		public static final int zz_dialog_bgblack = 0x7f03006c;

		public static final int zz_input_dialog_close_bg = 0x7f03006d;

		public static final int zz_invite_bg = 0x7f03006e;

		public static final int zz_invite_bg_left = 0x7f03006f;

		public static final int zz_invite_bg_right = 0x7f030070;
	}

	public static final class dimen {
		public static final int AAAAdimen = 0x7f0c0000;
	}

	public static final class color {
		public static final int AAAAcolor = 0x7f020014;

		public static final int colorAccent = 0x7f02001c;

		public static final int colorBlack = 0x7f020015;

		public static final int colorBlue = 0x7f02001a;

		public static final int colorGray = 0x7f020016;

		public static final int colorOrange = 0x7f020017;

		public static final int colorPrimary = 0x7f020019;

		public static final int colorPrimaryDark = 0x7f02001d;

		public static final int colorTransparent = 0x7f02001b;

		public static final int colorWhite = 0x7f020018;

		public static final int yd_gray = 0x7f020000;

		public static final int yd_gray_light = 0x7f020001;

		public static final int yd_sdk_bg_stroke = 0x7f020002;

		public static final int yd_sdk_black = 0x7f020003;

		public static final int yd_sdk_black_fz = 0x7f020004;

		public static final int yd_sdk_blue = 0x7f020005;

		public static final int yd_sdk_dark = 0x7f020006;

		public static final int yd_sdk_gray = 0x7f020007;

		public static final int yd_sdk_gray_voice = 0x7f020008;

		public static final int yd_sdk_white = 0x7f020009;

		public static final int yd_sdk_yellow = 0x7f02000a;

		public static final int yd_share_text = 0x7f02000b;

		public static final int yd_transparent = 0x7f02000c;

		public static final int yd_white = 0x7f02000d;

		public static final int yd_yellow_half_transparent = 0x7f02000e;

		public static final int ydpay_checkout_item_line = 0x7f02000f;

		public static final int ydpay_common_half_transparent = 0x7f020010;

		public static final int ydpay_common_translucence_light = 0x7f020011;

		public static final int ydpay_common_transparent = 0x7f020012;

		public static final int ydpay_common_white = 0x7f020013;
	}

	public static final class attr {
	}

	public static final class array {
		public static final int AAAAarray = 0x7f0b0000;
	}

	public static final class anim {
		public static final int AAAAanim = 0x7f010001;

		public static final int ch_mw_anim_rotate_cycle = 0x7f010000;

		public static final int dialog_enter = 0x7f010002;

		public static final int dialog_exit = 0x7f010003;
	}
}
