/*
 * Shows the splash layout for one second, then opens MainActivity if a saved token exists (setting
 * the saved phone as the JPush alias first), or LoginActivity otherwise, and finishes itself. The
 * pending start is dropped if the activity is destroyed first. Resources are forced back to the
 * default font scale.
 */
package com.example.locationphone.ui.home;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import cn.jpush.android.api.JPushInterface;

import com.example.locationphone.R;
import com.example.locationphone.ui.login.activity.LoginActivity;

import app.prefs.UserPrefs;
import app.ui.util.EmptyUtils;
import app.ui.util.StatusBarUtils;

import java.util.Random;

public class SplashActivity extends AppCompatActivity {

        public ImageView ivBack;
    public Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置状态栏的背景颜色
        StatusBarUtils.setStatusBar(this,false,false, R.color.white);
        setContentView(R.layout.activity_splash);



        ivBack = findViewById(R.id.ivBack);



        // Posted on the main thread with a 1000 ms delay, through the same handler that onDestroy
        // clears.
        handler.postDelayed(() ->{

            if (EmptyUtils.isNotEmpty(UserPrefs.getToken())) {
                // The random int is the sequence number JPush uses to match this alias request
                // with its result callback.
                JPushInterface.setAlias(getApplicationContext(), new Random().nextInt(), UserPrefs.getPhone());
                startActivity(new Intent(SplashActivity.this,MainActivity.class));
            } else {
                startActivity(new Intent(SplashActivity.this, LoginActivity.class));
            }
            // finish takes the splash off the back stack, so back from the next screen does not
            // return here.
            finish();
                },1000);


    }

    @Override
    public void onDestroy() {
        // Leaving the splash (back pressed) drops the pending start of the next screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // If the system font scale is not 1, a default Configuration (fontScale 1, other fields
        // reset too) replaces the current one, so text sizes ignore the user's font setting.
        if (resources.getConfiguration().fontScale != 1) {
            Configuration configuration = new Configuration();
            configuration.setToDefaults();
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A font size change while running re-applies the reset through getResources.
        if (newConfig.fontScale != 1) {
            getResources();
        }
    }
}
