package com.tortatix.zhsj.uc;

/** 自动生成的 Android 资源描述文件（R 文件）。 */
public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int updatetextcolor=0x7f060000;
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
        public static final int loading960x640=0x7f020001;
        public static final int login960x640=0x7f020002;
        public static final int studiop4=0x7f020003;
    }
    public static final class id {
        public static final int button_startgame=0x7f070001;
        public static final int containerCurrent=0x7f070004;
        public static final int containerMain=0x7f070003;
        public static final int containerNew=0x7f070005;
        public static final int containerProgress=0x7f070008;
        public static final int progressBarUpdate=0x7f070002;
        public static final int textViewCopyTip=0x7f07000d;
        public static final int textViewCurVer=0x7f070007;
        public static final int textViewCurVerLabel=0x7f070006;
        public static final int textViewDownSize=0x7f070000;
        public static final int textViewInfo=0x7f07000b;
        public static final int textViewNewVer=0x7f07000a;
        public static final int textViewNewVerLabel=0x7f070009;
        public static final int textViewPercent=0x7f07000c;
    }
    public static final class layout {
        public static final int loading=0x7f030000;
        public static final int main=0x7f030001;
        public static final int updateengine=0x7f030002;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int chuhan_channel_id=0x7f050008;
        public static final int copyfinishtip=0x7f050002;
        public static final int copytip=0x7f050001;
        public static final int exit_cancel=0x7f050005;
        public static final int exit_confirm=0x7f050004;
        public static final int exit_title=0x7f050003;
        public static final int restart=0x7f05000a;
        public static final int restartTitle=0x7f050009;
        public static final int update_url=0x7f050006;
        public static final int verfile_name=0x7f050007;
    }
    public static final class style {
        public static final int login=0x7f040001;
        public static final int startup=0x7f040000;
    }
}
