package com.download.library;

public final class R {
    public static final class string {


        public static final int download_download_fail = 0x7f120088;
        public static final int download_tips = 0x7f12008c;

        public static final int download_click_open = 0x7f120084;
        public static final int download_coming_soon_download = 0x7f120085;
        public static final int download_current_downloaded_length = 0x7f120086;
        public static final int download_current_downloading_progress = 0x7f120087;

        public static final int download_file_download = 0x7f120089;
        public static final int download_paused = 0x7f12008a;
        public static final int download_trickter = 0x7f12008d;
    }


    public static final class xml {
        public static final int download_files_public = 0x7f150000;

    }
}
