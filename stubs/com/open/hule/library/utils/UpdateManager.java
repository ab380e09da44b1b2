// Stand-in for the hule app-update library (com.open.hule.library): only the members this app calls.
package com.open.hule.library.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.open.hule.library.entity.AppUpdate;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Shows the dialog from the AppUpdate's layout, whose views are found by the ids update_info
 * (TextView, the update text), update_confirm (TextView, also shows the progress) and update_cancel
 * (hidden for a forced update). Confirm downloads the APK under external storage + savePath and
 * opens the installer; in silent mode the dialog closes and the download runs unseen.
 */
public class UpdateManager {
    private final Handler main = new Handler(Looper.getMainLooper());

    public void startUpdate(Context context, AppUpdate update) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(update.updateResourceId);
        TextView info = dialog.findViewById(id(context, "update_info"));
        TextView confirm = dialog.findViewById(id(context, "update_confirm"));
        View cancel = dialog.findViewById(id(context, "update_cancel"));
        if (!TextUtils.isEmpty(update.updateInfo)) {
            info.setText(update.updateInfo);
        }
        if (update.forceUpdate != 0) {
            cancel.setVisibility(View.GONE);
            dialog.setCancelable(false);
        }
        cancel.setOnClickListener(v -> dialog.dismiss());
        confirm.setOnClickListener(v -> {
            confirm.setEnabled(false);
            if (update.silentMode) {
                dialog.dismiss();
            }
            new Thread(() -> download(context, update, dialog, confirm)).start();
        });
        dialog.show();
    }

    private void download(Context context, AppUpdate update, Dialog dialog, TextView confirm) {
        String url = update.newVersionUrl;
        File dir = new File(Environment.getExternalStorageDirectory(), update.savePath);
        File apk = new File(dir, url.substring(url.lastIndexOf('/') + 1).replaceAll("[?#].*", ""));
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IllegalStateException("HTTP " + response.code());
            }
            dir.mkdirs();
            MessageDigest digest = MessageDigest.getInstance("MD5");
            long total = response.body().contentLength(), done = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(apk)) {
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    digest.update(buffer, 0, n);
                    done += n;
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    main.post(() -> confirm.setText("正在下载:" + percent + "%"));
                }
            }
            String md5 = String.format("%032x", new BigInteger(1, digest.digest()));
            if (!TextUtils.isEmpty(update.md5) && !update.md5.equalsIgnoreCase(md5)) {
                throw new IllegalStateException("MD5 mismatch");
            }
            main.post(() -> {
                dialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_VIEW)
                        .setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", apk), "application/vnd.android.package-archive")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(intent);
            });
        } catch (Exception e) {
            Log.e("UpdateManager", "download failed", e);
            apk.delete();
            main.post(() -> {
                confirm.setText("下载失败，点击重试");
                confirm.setEnabled(true);
            });
        }
    }

    private static int id(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
