package com.hl.sdklibrary;

public final class R {
    private R() {
    }

    public static final class xml {
        public static final int network_security_config = 0x7f060000;

        private xml() {
        }
    }

    public static final class string {
        public static final int app_name = 0x7f040000;

        private string() {
        }
    }

    public static final class attr {
        public static final int drawerArrowStyleCHK = 0x7f010000;

        private attr() {

        }
    }
}
