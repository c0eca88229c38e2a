package com.lorranix;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int app_icon = 2131099741;
        public static final int attack_speed = 2131099749;
        public static final int home_icon_coin = 2131099764;
        public static final int play_button_removeads_icon = 2131099900;
        public static final int popup2_board3 = 2131099902;
        public static final int select_button_close = 2131099903;
        public static final int select_popup = 2131099904;
        public static final int shopskin_button4 = 2131099907;
        public static final int spin_image3 = 2131099908;

        private drawable() {
        }
    }

    public static final class id {
        public static final int AdButton = 2131165185;
        public static final int close = 2131165264;
        public static final int moenybox = 2131165467;
        public static final int rewardsVlaue = 2131165515;
        public static final int rootView = 2131165519;
        public static final int tv1 = 2131165754;
        public static final int tv2 = 2131165755;
        public static final int valueTime = 2131165765;

        private id() {
        }
    }

    public static final class layout {
        public static final int sign_in_layout = 2131296365;

        private layout() {
        }
    }

    public static final class string {
        public static final int game_view_content_description = 2131361896;

        private string() {
        }
    }
}
