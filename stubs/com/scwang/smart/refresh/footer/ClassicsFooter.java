// Stand-in for ClassicsFooter (com.scwang.smart.refresh.footer): a progress drawable and a text, "loading" or "no more data".
package com.scwang.smart.refresh.footer;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.api.RefreshFooter;

public class ClassicsFooter extends LinearLayout implements RefreshFooter {
    private final ProgressBar progress;
    private final TextView title;

    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        addView(progress = new ProgressBar(context));
        addView(title = new TextView(context));
        // Only the loading and no-more-data states exist here. The library's footer also shows a
        // pull-up prompt and other texts as its refresh state changes.
        setNoMoreData(false);
    }

    /** Sets the progress drawable's size, in dp. */
    public ClassicsFooter setDrawableSize(float size) {
        int px = (int) (size * getResources().getDisplayMetrics().density);
        progress.setLayoutParams(new LayoutParams(px, px));
        return this;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        progress.setVisibility(noMoreData ? GONE : VISIBLE);
        title.setText(noMoreData ? "没有更多数据了" : "正在加载...");
        return true;
    }

    @Override
    public View getView() {
        return this;
    }
}
