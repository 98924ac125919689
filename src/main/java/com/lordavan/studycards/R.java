package com.lordavan.studycards;

public final class R {
    private R() {}

    public static final class drawable {
        public static int ic_launcher = 0x7f070075;
        private drawable() {}
    }

    public static final class string {
        public static int app_name = 0x7f0c001c;
        private string() {}
    }

    public static final class xml {
        public static int file_paths = 0x7f0f0000;
        private xml() {}
    }

    public static final class style {
        public static int Theme_StudyCards = 0x7f0d010e;
        private style() {}
    }
}
