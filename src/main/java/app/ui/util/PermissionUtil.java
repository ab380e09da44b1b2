package app.ui.util;

import android.annotation.SuppressLint;

import androidx.appcompat.app.AppCompatActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * Wraps RxPermissions so that the callback runs once every requested permission is granted.
 */
public class PermissionUtil {

    @SuppressLint("CheckResult")
    public static void requestPermissions(AppCompatActivity context, int requestCode, PermissionCallback callback, String... permissions) {
        // Uses a fixed default message.
        requestPermissionsWithMessage(context, "功能受限，是否重新获取权限？", requestCode, callback, permissions);
    }

    @SuppressLint("CheckResult")
    public static void requestPermissionsWithMessage(AppCompatActivity context, String message, int requestCode, PermissionCallback callback, String... permissions) {
        // One flag per entry in permissions, matched by position; every flag starts false.
        boolean[] permissionsState = new boolean[permissions.length];
        for (int i = 0; i < permissionsState.length; i++) {
            permissionsState[i] = false;
        }

        RxPermissions rxPermission = new RxPermissions(context);
        // requestEach emits one result per permission. The subscription is not kept, hence the
        // CheckResult suppression.
        rxPermission
                .requestEach(permissions)
                .subscribe(permission -> {
                    if (permission.granted) {
                        // Each entry with that name is marked, so duplicate names are all covered
                        // by one grant.
                        for (int i = 0; i < permissions.length; i++) {
                            if (permissions[i].equals(permission.name)) {
                                permissionsState[i] = true;
                            }
                        }
                        boolean result = true;
                        for (int i = 0; i < permissionsState.length; i++) {
                            if (!permissionsState[i]) {
                                result = false;
                                break;
                            }
                        }
                        // Fires only once all flags are true; a single denial means it never fires
                        // for this request.
                        if (result) {
                            callback.onGranted();
                        }
                        // `permission.name` is granted !
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // Denied permission without ask never again
                        ToastUtils.showShort("用户拒绝权限！！");
                    } else {
                        // Denied permission with ask never again
                        // Need to go to the settings
                        ToastUtils.showShort("用户拒绝权限！！");
                    }
                });
    }

    public interface PermissionCallback {
        void onGranted();
    }
}
