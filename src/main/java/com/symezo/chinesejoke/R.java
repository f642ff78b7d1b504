package com.symezo.chinesejoke;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int hehe_45=0x7f020000;
        public static final int hehe_48=0x7f020001;
        public static final int ic_menu_help=0x7f020002;
        public static final int ic_menu_stop=0x7f020003;
        public static final int icon=0x7f020004;
        public static final int refresh=0x7f020005;
    }
    public static final class id {
        public static final int webview=0x7f050000;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class string {
        public static final int about=0x7f040005;
        public static final int about_us=0x7f040006;
        public static final int app_name=0x7f040001;
        public static final int hello=0x7f040000;
        public static final int loading=0x7f040004;
        public static final int refresh=0x7f040002;
        public static final int share=0x7f040007;
        public static final int stop=0x7f040003;
    }
}
