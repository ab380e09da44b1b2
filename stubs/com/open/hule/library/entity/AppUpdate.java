// Stand-in for the hule app-update library (com.open.hule.library): only the members this app calls.
package com.open.hule.library.entity;

public class AppUpdate {
    public final String newVersionUrl;
    public final int updateResourceId;
    public final String savePath;
    public final String updateInfo;
    public final boolean silentMode;
    public final int forceUpdate;
    public final String md5;

    private AppUpdate(Builder b) {
        newVersionUrl = b.newVersionUrl;
        updateResourceId = b.updateResourceId;
        savePath = b.savePath;
        updateInfo = b.updateInfo;
        silentMode = b.silentMode;
        forceUpdate = b.forceUpdate;
        md5 = b.md5;
    }

    public static class Builder {
        private String newVersionUrl;
        private int updateResourceId;
        private String savePath;
        private String updateInfo;
        private boolean silentMode;
        private int forceUpdate;
        private String md5;

        public Builder newVersionUrl(String newVersionUrl) {
            this.newVersionUrl = newVersionUrl;
            return this;
        }

        public Builder updateResourceId(int updateResourceId) {
            this.updateResourceId = updateResourceId;
            return this;
        }

        public Builder savePath(String savePath) {
            this.savePath = savePath;
            return this;
        }

        public Builder updateInfo(String updateInfo) {
            this.updateInfo = updateInfo;
            return this;
        }

        public Builder isSilentMode(boolean silentMode) {
            this.silentMode = silentMode;
            return this;
        }

        public Builder forceUpdate(int forceUpdate) {
            this.forceUpdate = forceUpdate;
            return this;
        }

        public Builder md5(String md5) {
            this.md5 = md5;
            return this;
        }

        public AppUpdate build() {
            return new AppUpdate(this);
        }
    }
}
