package com.huawei.android.hms.push;

public final class R {

    public final static class style {

        public static final int upsdkDlDialog = 2131493348;

    }

    public final static class string {

        public static final int connect_server_fail_prompt_toast = 2131296275;

        public static final int getting_message_fail_prompt_toast = 2131296276;

        public static final int hms_abort = 2131296277;

        public static final int hms_abort_message = 2131296278;

        public static final int hms_bindfaildlg_message = 2131296279;

        public static final int hms_bindfaildlg_title = 2131297067;

        public static final int hms_cancel = 2131296280;

        public static final int hms_check_failure = 2131296281;

        public static final int hms_check_no_update = 2131296282;

        public static final int hms_checking = 2131296283;

        public static final int hms_confirm = 2131296284;

        public static final int hms_download_failure = 2131296285;

        public static final int hms_download_no_space = 2131296286;

        public static final int hms_download_retry = 2131296287;

        public static final int hms_downloading = 2131296288;

        public static final int hms_downloading_loading = 2131296289;

        public static final int hms_downloading_new = 2131296290;

        public static final int hms_gamebox_name = 2131296291;

        public static final int hms_install = 2131296292;

        public static final int hms_install_message = 2131296293;

        public static final int hms_push_channel = 2131296294;

        public static final int hms_retry = 2131296295;

        public static final int hms_update = 2131296296;

        public static final int hms_update_message = 2131296297;

        public static final int hms_update_message_new = 2131296298;

        public static final int hms_update_title = 2131296299;

        public static final int no_available_network_prompt_toast = 2131296300;

        public static final int third_app_dl_cancel_download_prompt_ex = 2131296301;

        public static final int third_app_dl_install_failed = 2131296302;

        public static final int third_app_dl_sure_cancel_download = 2131296303;

        public static final int upsdk_app_dl_installing = 2131296304;

        public static final int upsdk_app_download_info_new = 2131296305;

        public static final int upsdk_app_size = 2131296306;

        public static final int upsdk_app_version = 2131296307;

        public static final int upsdk_cancel = 2131296308;

        public static final int upsdk_checking_update_prompt = 2131296309;

        public static final int upsdk_choice_update = 2131296310;

        public static final int upsdk_detail = 2131296311;

        public static final int upsdk_install = 2131296312;

        public static final int upsdk_ota_app_name = 2131296313;

        public static final int upsdk_ota_cancel = 2131296314;

        public static final int upsdk_ota_force_cancel_new = 2131296315;

        public static final int upsdk_ota_notify_updatebtn = 2131296316;

        public static final int upsdk_ota_title = 2131296317;

        public static final int upsdk_update_check_no_new_version = 2131296318;

        public static final int upsdk_updating = 2131296319;

    }

    public final static class layout {

        public static final int hms_download_progress = 2130968853;

        public static final int hwpush_buttons_layout = 2130968855;

        public static final int hwpush_icons_layout = 2130968856;

        public static final int hwpush_layout2 = 2130968857;

        public static final int hwpush_layout4 = 2130968858;

        public static final int hwpush_layout7 = 2130968859;

        public static final int hwpush_layout8 = 2130968860;

        public static final int upsdk_app_dl_progress_dialog = 2130969383;

        public static final int upsdk_ota_update_view = 2130969384;

    }

    public final static class id {

        public static final int action = 2131757460;

        public static final int appsize_textview = 2131757470;

        public static final int big_pic = 2131756278;

        public static final int cancel_imageview = 2131757463;

        public static final int content_layout = 2131757471;

        public static final int content_textview = 2131757472;

        public static final int divider = 2131756520;

        public static final int download_info_progress = 2131756270;

        public static final int hms_message_text = 2131756267;

        public static final int hms_progress_bar = 2131756269;

        public static final int hms_progress_text = 2131756268;

        public static final int icon = 2131755288;

        public static final int line1 = 2131755041;

        public static final int line3 = 2131755042;

        public static final int linear_buttons = 2131756277;

        public static final int linear_icons = 2131756276;

        public static final int name = 2131757072;

        public static final int name_layout = 2131757465;

        public static final int name_textview = 2131757466;

        public static final int right_btn = 2131756275;

        public static final int size = 2131757474;

        public static final int size_layout = 2131757469;

        public static final int small_btn = 2131756272;

        public static final int smallicon = 2131756273;

        public static final int status_bar_latest_event_content = 2131756274;

        public static final int text = 2131755127;

        public static final int third_app_dl_progress_text = 2131757461;

        public static final int third_app_dl_progressbar = 2131757464;

        public static final int third_app_warn_text = 2131757462;

        public static final int title = 2131755131;

        public static final int version = 2131757473;

        public static final int version_layout = 2131757467;

        public static final int version_textview = 2131757468;

    }

    public final static class drawable {

        public static final int upsdk_btn_emphasis_normal_layer = 2130839186;

        public static final int upsdk_cancel_normal = 2130839187;

        public static final int upsdk_cancel_pressed = 2130839188;

        public static final int upsdk_third_download_bg = 2130839189;

        public static final int upsdk_update_all_button = 2130839190;

    }

    public final static class dimen {

        public static final int upsdk_dialog_content_size = 2131428125;

        public static final int upsdk_dialog_subtitle_size = 2131428126;

    }

    public final static class color {

        public static final int upsdk_black = 2131558797;

        public static final int upsdk_blue_text_007dff = 2131558798;

        public static final int upsdk_category_button_select_pressed = 2131558799;

        public static final int upsdk_white = 2131558800;

    }

}
