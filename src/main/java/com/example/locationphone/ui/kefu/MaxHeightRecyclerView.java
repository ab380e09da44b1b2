/*
 * Caps a RecyclerView's measured height at maxHeight pixels, read from the maxHeight styleable
 * attribute or set later through setMaxHeight. A value of 0 or less leaves the parent's height
 * spec untouched.
 */
package com.example.locationphone.ui.kefu;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.example.locationphone.R;

public class MaxHeightRecyclerView extends RecyclerView {

    public int maxHeight;

    public MaxHeightRecyclerView(@NonNull Context context) {
        // No attributes are read here, so maxHeight stays 0, meaning no cap, until setMaxHeight is
        // called.
        super(context);
    }

    public MaxHeightRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs, 0);
    }

    public MaxHeightRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs, defStyleAttr);
    }

    private void loadAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView, defStyleAttr, 0);
        // An absent attribute yields 0, which means no cap.
        maxHeight = a.getDimensionPixelSize(R.styleable.MaxHeightRecyclerView_maxHeight, 0);
        a.recycle();
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        final int heightMeasureSpec;
        if (maxHeight > 0) {
            // The parent's spec is replaced, not combined: with maxHeight 300 and a parent spec of
            // EXACTLY 800, the list measures at most 300 and may end up shorter.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        } else {
            heightMeasureSpec = heightSpec;
        }
        super.onMeasure(widthSpec, heightMeasureSpec);
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        // A new cap takes effect only after a fresh measure pass.
        requestLayout();
    }
}
