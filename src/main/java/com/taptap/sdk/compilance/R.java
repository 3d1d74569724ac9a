package com.taptap.sdk.compilance;

public final class R {
    private R(){}

    public static final class anim{
        public static int compliance_anim_loading = 2130771980;

        private anim(){}
    }
    public static final class color{
        public static int compliance_color_15c5ce = 2130968617;
        public static int compliance_color_222222 = 2130968618;
        public static int compliance_color_888888 = 2130968619;
        public static int compliance_color_bfbfbf = 2130968620;
        public static int compliance_color_black_a30 = 2130968621;

        private color(){}
    }
    public static final class drawable{
        public static int compliance_alert_negative_gray_bg = 2131099736;
        public static int compliance_alert_positive_bg = 2131099737;
        public static int compliance_bg_white_radius_8dp = 2131099738;
        public static int compliance_common_bg_toast = 2131099739;
        public static int compliance_edit_cursor = 2131099740;
        public static int compliance_loading = 2131099741;
        public static int compliance_loading_bg = 2131099742;
        public static int compliance_shape_bg_edit_text_18dp = 2131099743;
        public static int compliance_shape_bg_switch_account = 2131099744;
        public static int compliance_shape_solid_black_bg_12dp = 2131099745;
        public static int icon_back = 2131099749;
        public static int icon_close = 2131099750;
        public static int icon_triangle = 2131099751;
        public static int logo_tap_certification_service = 2131099752;
        private drawable(){}
    }

    public static final class id{
        public static int alert_root = 2131165225;
        public static int et_user_identification = 2131165319;
        public static int et_user_real_name = 2131165320;
        public static int fl_toast_loading = 2131165329;
        public static int include_title_bar = 2131165346;
        public static int iv_back = 2131165365;
        public static int iv_close = 2131165366;
        public static int iv_toast_loading = 2131165367;
        public static int ll_detail_tips = 2131165402;
        public static int ll_use_tap_real_name_tips = 2131165403;
        public static int tv_agree_use_button = 2131165571;
        public static int tv_alert_button_container = 2131165572;
        public static int tv_alert_negative = 2131165573;
        public static int tv_alert_positive = 2131165574;
        public static int tv_detail_information_tips = 2131165576;
        public static int tv_disagree_use_button = 2131165577;
        public static int tv_function_button = 2131165578;
        public static int tv_limit_tips = 2131165580;
        public static int tv_real_name_tips = 2131165581;
        public static int tv_switch_account_button = 2131165584;
        public static int tv_title = 2131165586;
        public static int tv_toast_message = 2131165587;
        public static int tv_user_authorization_verifying_tips = 2131165588;
        public static int web_content = 2131165602;
        private id(){}
    }

    public static final class layout{
        public static int compliance_dialog_common_title_bar = 2131296287;
        public static int compliance_dialog_compliance_alert   = 2131296288;
        public static int compliance_dialog_health_reminder = 2131296289;
        public static int compliance_dialog_real_name = 2131296290;
        public static int compliance_dialog_tap_authorization = 2131296291;
        public static int compliance_loading_dialog = 2131296292;
        public static int compliance_view_toast_message = 2131296293;
        private layout(){}
    }
    public static final class string{
        public static int compliance_dialog_tap_authorization_title = 2131427368;
        public static int compliance_fetch_realname_fail = 2131427369;
        public static int compliance_network_error = 2131427370;
        public static int compliance_realname_success = 2131427371;
        public static int compliance_retry = 2131427372;
        public static int compliance_return_game = 2131427373;
        private string(){}
    }
    public static final class style{
        public static int compliance_common_text_style = 2131493211;
        private style(){}
    }
}
