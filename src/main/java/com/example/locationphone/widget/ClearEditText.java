/*
 * Keeps a clear icon in the end compound-drawable slot while the field holds text and removes it
 * when the field is empty. A tap released over that icon empties the field.
 */
package com.example.locationphone.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * An EditText with a clear icon at its end while it holds text; a tap on the icon empties it.
 */
public class ClearEditText extends EditText {

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Relative compound drawables come in the order start, top, end, bottom; the other three
        // are kept and only the end slot is replaced.
        Drawable[] d = getCompoundDrawablesRelative();
        // The platform clear icon is fetched again on every text change; empty text puts null in
        // the slot, which removes the icon.
        Drawable clear = text.length() > 0 ? getContext().getDrawable(android.R.drawable.ic_menu_close_clear_cancel) : null;
        setCompoundDrawablesRelativeWithIntrinsicBounds(d[0], d[1], clear, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable clear = getCompoundDrawablesRelative()[2];
        // Only the release of a touch counts. With width 600, paddingEnd 20 and a 48-pixel icon,
        // an x of 532 or more clears the field.
        if (clear != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingEnd() - clear.getIntrinsicWidth()) {
            // setText("") triggers onTextChanged with empty text, which removes the icon again.
            setText("");
            // Returning true consumes the release, so the usual handling of the tap is skipped.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
