// Stand-in for Progress (OkGo, com.lzy.okgo.model): how much of a download has arrived.
package com.lzy.okgo.model;

public class Progress {
    public final long currentSize, totalSize;
    /** 0 to 1; 0 while the total size is unknown. */
    public final float fraction;

    public Progress(long currentSize, long totalSize) {
        this.currentSize = currentSize;
        this.totalSize = totalSize;
        fraction = totalSize > 0 ? (float) currentSize / totalSize : 0;
    }
}
