package com.lorsalix.virtualcoin;

public final class R {
    public static final class anim {
        public static final int push_left_in=0x7f040000;
        public static final int push_right_in=0x7f040001;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
        public static final int ic_tab_film_reel3_unselected=0x7f020001;
        public static final int ic_tab_info2_unselected=0x7f020002;
        public static final int ic_tab_money4_unselected=0x7f020003;
        public static final int ic_tab_page_text6_unselected=0x7f020004;
        public static final int ic_tab_pinion2_unselected=0x7f020005;
        public static final int round_shape_btn=0x7f020006;
        public static final int splash_screen_image=0x7f020007;
    }
    public static final class id {
        public static final int Help=0x7f060014;
        public static final int Param=0x7f060016;
        public static final int Play=0x7f060015;
        public static final int ckAutoRun=0x7f06000d;
        public static final int ckVibrate=0x7f060012;
        public static final int imgLogo=0x7f060013;
        public static final int imgScaleCorrection=0x7f06000b;
        public static final int seekAppearDelay=0x7f060010;
        public static final int seekScaleCorrection=0x7f06000a;
        public static final int svOptions=0x7f060006;
        public static final int svPieces=0x7f060004;
        public static final int tabexplication=0x7f060000;
        public static final int tabvideo=0x7f060002;
        public static final int tblOptions=0x7f060007;
        public static final int tblPieces=0x7f060005;
        public static final int textView1=0x7f06000c;
        public static final int textView2=0x7f06000e;
        public static final int textView3=0x7f060011;
        public static final int textView4=0x7f060008;
        public static final int txtAppearDelay=0x7f06000f;
        public static final int txtScaleCorrection=0x7f060009;
        public static final int tvAide=0x7f060001;
        public static final int youtube_view=0x7f060003;
    }
    public static final class layout {
        public static final int aide=0x7f030000;
        public static final int main=0x7f030001;
        public static final int param=0x7f030002;
        public static final int splashscreen=0x7f030003;
        public static final int start=0x7f030004;
    }
    public static final class string {
        public static final int AppearDelay=0x7f050008;
        public static final int AutoRun=0x7f050009;
        public static final int Explication=0x7f050002;
        public static final int Jouer=0x7f050001;
        public static final int ModeEmploi=0x7f050005;
        public static final int Options=0x7f050007;
        public static final int Parametrage=0x7f050003;
        public static final int Pieces=0x7f050006;
        public static final int ScaleHelp=0x7f05000e;
        public static final int Vibrate=0x7f05000a;
        public static final int Video=0x7f050004;
        public static final int alertMsg=0x7f05000d;
        public static final int alertTitle=0x7f05000c;
        public static final int app_name=0x7f050000;
        public static final int imgLogo=0x7f05000b;
    }
}
