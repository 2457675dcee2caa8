package miretec;

/**
 * Auto-generated resource identifiers.
 */
public final class R {

    private R() {
    }

    public static final class color {
        private color() {
        }

        public static final int black = 2131230720;
        public static final int purple_200 = 2131230721;
        public static final int white = 2131230722;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int background_dialog = 2130837504;
        public static final int bg_no = 2130837505;
        public static final int bg_yes = 2130837506;
    }

    public static final class id {
        private id() {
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
    }

    public static final class layout {
        private layout() {
        }

        public static final int details_activity_layout = 2130903040;
        public static final int privacydialog_layout = 2130903041;
    }

    public static final class style {
        private style() {
        }

        public static final int MyDialog = 2131296257;
        public static final int appl = 2131296258;
    }

    public static final class xml {
        private xml() {
        }

        public static final int asfile_paths = 2130968577;
    }
}
