/*
 * Receives JPush custom messages and forwards the message text to the top activity when that
 * activity is a BaseActivity; otherwise the message is dropped.
 */
package com.example.locationphone.push;

import android.app.Activity;
import android.content.Context;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.example.locationphone.MyApplication;
import com.example.locationphone.base.BaseActivity;

/**
 * Hands a push custom message (the event JSON) to the top activity on the main thread.
 */
public class PushReceiver extends JPushMessageReceiver {

    @Override
    public void onMessage(Context context, CustomMessage message) {
        // When no activity is tracked this is null, and instanceof is false for null, so nothing
        // is posted.
        Activity top = MyApplication.getInstance().getTopActivity();
        if (top instanceof BaseActivity) {
            // handleEventJson is run on the UI thread with the raw message text, which is passed
            // on unparsed.
            top.runOnUiThread(() -> ((BaseActivity) top).handleEventJson(message.message));
        }
    }
}
