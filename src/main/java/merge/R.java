package merge;

/**
 * Resource files and their references.
 */
public final class R {

    private R(){
    }

    public static final class string {
        private string(){
        }

        public static final int dcn_update_plugin_progress = 2131099657;
        public static final int dcn_update_plugin_sign_failed = 2131099658;
        public static final int dcn_full_version = 2131099652;
        public static final int dcn_update_plugin_failed = 2131099654;
        public static final int dcn_update_plugin_finish = 2131099655;
        public static final int dcn_update_plugin_md5_failed = 2131099656;
        public static final int dcn_version_name = 2131099659;
        public static final int dcn_frame_version_name = 2131099651;
        public static final int dcn_init_msg = 2131099653;
    }

    public static final class anim {
        private anim(){
        }

        public static final int dcn_left_in = 2131165184;
        public static final int dcn_left_out = 2131165185;
    }

    public static final class color {
        private color(){
        }

        public static final int black = 2131230720;
        public static final int purple_200 = 2131230721;
        public static final int white = 2131230722;
    }

    public static final class drawable {
        private drawable(){
        }

        public static final int background_dialog = 2130837504;
        public static final int bg_no = 2130837505;
        public static final int bg_yes = 2130837506;
        public static final int dcn_animation_splash = 2130837515;
        public static final int dcn_sdk_loading01 = 2130837516;
        public static final int dcn_sdk_loading02 = 2130837517;
        public static final int dcn_sdk_loading03 = 2130837518;
        public static final int dcn_sdk_loading04 = 2130837519;
        public static final int dcn_sdk_loading05 = 2130837520;
        public static final int dcn_sdk_splash = 2130837521;
    }

    public static final class id {
        private id(){
        }

        public static final int close_bt = 2131034113;
        public static final int details_webView = 2131034112;
        public static final int game_fy = 2131034116;
        public static final int game_xy = 2131034117;
        public static final int privacy_no = 2131034119;
        public static final int privacy_title = 2131034114;
        public static final int privacy_welcom = 2131034115;
        public static final int privacy_yes = 2131034120;
        public static final int text_qx = 2131034118;
        public static final int dcn_init_img = 2131034122;
        public static final int dcn_init_msg = 2131034123;
        public static final int dcn_splash_img_frame = 2131034124;
        public static final int dcn_splash_linear = 2131034125;
        public static final int dcn_version_tv = 2131034126;
    }

    public static final class layout {
        private layout(){
        }

        public static final int details_activity_layout = 2130903040;
        public static final int privacydialog_layout = 2130903041;
        public static final int dcn_sdk_splash = 2130903043;
    }

    public static final class style {
        private style(){
        }

        public static final int MyDialog = 2131296257;
        public static final int appl = 2131296258;
        public static final int dcn_dialogWindowAnim = 2131296260;
        public static final int dcn_dialog_activity = 2131296261;
        public static final int dcn_float_activity = 2131296262;
        public static final int dcn_full_screen_activity = 2131296263;
    }

    public static final class xml {
        private xml(){
        }

        public static final int asfile_paths = 2130968577;
        public static final int dcn_fileprovider_paths = 2130968580;
        public static final int network_security_config = 2130968581;
    }
}
