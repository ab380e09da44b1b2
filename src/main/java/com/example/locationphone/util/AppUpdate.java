/*
 * Plain data holders for an update description. Their getters and setters contain no logic and no
 * validation.
 */
package com.example.locationphone.util;

/**
 * Holder of the app's own update description (not the update library's AppUpdate).
 */
public class AppUpdate {

    public static class UpdateInfo {

        /**
         * Null until setDetail runs; callers must check before reading the nested values.
         */
        private Detail detail;

        public Detail getDetail() {
            return detail;
        }

        public void setDetail(Detail detail) {
            this.detail = detail;
        }

        public static class Detail {

            private String label;
            /**
             * Stays 0 if never set, so 0 cannot be told apart from a missing type.
             */
            private int type;
            private String value;
            private String url;

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
