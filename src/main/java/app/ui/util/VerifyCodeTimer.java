/*
 * A CountDownTimer tied to one TextView: each tick keeps the view disabled and shows the whole
 * seconds left, and onFinish restores the text that was captured at construction.
 */
package app.ui.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts down on the button's text with the button disabled; on finish the button gets its text
 * back in the given colour and is enabled again.
 */
public class VerifyCodeTimer extends CountDownTimer {

    private final TextView button;
    private final int color;
    private final CharSequence text;

    public VerifyCodeTimer(TextView button, int color, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        this.color = color;
        // The text is captured only once, here, so the timer must be built while the view still
        // shows its idle text.
        this.text = button.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        // Integer division truncates, so 59999 ms left shows "59秒".
        button.setText(millisUntilFinished / 1000 + "秒");
    }

    @Override
    public void onFinish() {
        button.setText(text);
        button.setTextColor(color);
        button.setEnabled(true);
    }
}
