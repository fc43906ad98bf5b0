package com.galrolor.clibrary;

public final class R {

    public static final class anim {
        public static final int abc_fade_in = 2131034112;
        public static final int abc_fade_out = 2131034113;
        public static final int abc_grow_fade_in_from_bottom = 2131034114;
        public static final int abc_popup_enter = 2131034115;
        public static final int abc_popup_exit = 2131034116;
        public static final int abc_shrink_fade_out_from_bottom = 2131034117;
        public static final int abc_slide_in_bottom = 2131034118;
        public static final int abc_slide_in_top = 2131034119;
        public static final int abc_slide_out_bottom = 2131034120;
        public static final int abc_slide_out_top = 2131034121;
        public static final int design_bottom_sheet_slide_in = 2131034126;
        public static final int design_bottom_sheet_slide_out = 2131034127;
        public static final int design_fab_in = 2131034128;
        public static final int design_fab_out = 2131034129;
        public static final int design_snackbar_in = 2131034130;
        public static final int design_snackbar_out = 2131034131;
        public static final int enter_come_1080 = 2131034132;
        public static final int enter_come_1440 = 2131034133;
        public static final int enter_come_720 = 2131034134;
        public static final int enter_come_768 = 2131034135;
        public static final int enter_go_1080 = 2131034136;
        public static final int enter_go_1440 = 2131034137;
        public static final int enter_go_720 = 2131034138;
        public static final int enter_go_768 = 2131034139;
        public static final int exit_come_1080 = 2131034140;
        public static final int exit_come_1440 = 2131034141;
        public static final int exit_come_720 = 2131034142;
        public static final int exit_come_768 = 2131034143;
        public static final int exit_go_1080 = 2131034144;
        public static final int exit_go_1440 = 2131034145;
        public static final int exit_go_720 = 2131034146;
        public static final int exit_go_768 = 2131034147;
        public static final int slide_in_from_bottom = 2131034148;
        public static final int slide_in_from_top = 2131034149;
        public static final int slide_out_to_bottom = 2131034150;
        public static final int slide_out_to_top = 2131034151;
    }

    public static final class array {
        public static final int week_chinese1 = 2131427328;
        public static final int week_chinese2 = 2131427329;
    }
}
