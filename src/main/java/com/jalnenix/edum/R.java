package com.jalnenix.edum;

public final class R {

    public static final class anim {
        public static final int abc_fade_in = 0x7f050000;
        public static final int abc_fade_out = 0x7f050001;
        public static final int abc_grow_fade_in_from_bottom = 0x7f050002;
        public static final int abc_popup_enter = 0x7f050003;
        public static final int abc_popup_exit = 0x7f050004;
        public static final int abc_shrink_fade_out_from_bottom = 0x7f050005;
        public static final int abc_slide_in_bottom = 0x7f050006;
        public static final int abc_slide_in_top = 0x7f050007;
        public static final int abc_slide_out_bottom = 0x7f050008;
        public static final int abc_slide_out_top = 0x7f050009;
        public static final int app_dialog_in = 0x7f05000a;
        public static final int app_dialog_option_in = 0x7f05000b;
        public static final int app_dialog_option_out = 0x7f05000c;
        public static final int app_dialog_out = 0x7f05000d;
        public static final int design_bottom_sheet_slide_in = 0x7f05000e;
        public static final int design_bottom_sheet_slide_out = 0x7f05000f;
        public static final int design_fab_in = 0x7f050010;
        public static final int design_fab_out = 0x7f050011;
        public static final int design_snackbar_in = 0x7f050012;
        public static final int design_snackbar_out = 0x7f050013;
        public static final int enter_come_1080 = 0x7f050014;
        public static final int enter_come_1440 = 0x7f050015;
        public static final int enter_come_720 = 0x7f050016;
        public static final int enter_come_768 = 0x7f050017;
        public static final int enter_go_1080 = 0x7f050018;
        public static final int enter_go_1440 = 0x7f050019;
        public static final int enter_go_720 = 0x7f05001a;
        public static final int enter_go_768 = 0x7f05001b;
        public static final int exit_come_1080 = 0x7f05001c;
        public static final int exit_come_1440 = 0x7f05001d;
        public static final int exit_come_720 = 0x7f05001e;
        public static final int exit_come_768 = 0x7f05001f;
        public static final int exit_go_1080 = 0x7f050020;
        public static final int exit_go_1440 = 0x7f050021;
        public static final int exit_go_720 = 0x7f050022;
        public static final int exit_go_768 = 0x7f050023;
        public static final int slide_in_from_bottom = 0x7f050024;
        public static final int slide_in_from_top = 0x7f050025;
        public static final int slide_out_to_bottom = 0x7f050026;
        public static final int slide_out_to_top = 0x7f050027;
    }

    public static final class array {
        public static final int week_chinese1 = 0x7f0b0000;
        public static final int week_chinese2 = 0x7f0b0001;
    }
}
