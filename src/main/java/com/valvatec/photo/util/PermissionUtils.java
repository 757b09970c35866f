/*
 * Requests runtime permissions through XXPermissions and runs the caller's callback only when
 * every requested permission is granted; otherwise it offers a dialog that leads to the permission
 * settings page.
 */
package com.valvatec.photo.util;

import android.app.Activity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.List;

public class PermissionUtils {
    public interface GrantedCallback {
        void onGranted();
    }

    public static void requestPermissions(Activity activity, GrantedCallback callback, String... permissions) {
        XXPermissions permissionUtil = XXPermissions.with(activity);
        permissionUtil.permission(permissions);
        permissionUtil.request(new OnPermissionCallback() {

            // A per-request flag, so the settings dialog appears at most once even if both
            // onGranted and onDenied fire for the same request.
            boolean rationaleShown = false;

            @Override
            public void onGranted(List<String> list, boolean isAllGranted) {
                // A partial grant does not run the callback; it takes the same dialog path as a
                // denial.
                if (isAllGranted) {
                    if (callback != null) {
                        callback.onGranted();
                    }
                } else {
                    if (!rationaleShown) {
                        showSettingsDialog(activity, list);
                        rationaleShown = true;
                    }
                }
            }

            @Override
            public void onDenied(List<String> list, boolean never) {
                if (!rationaleShown) {
                    showSettingsDialog(activity, list);
                    rationaleShown = true;
                }
            }
        });
    }

    /**
     * The "yes" action opens the permission settings page for the given permissions; the "no"
     * action only dismisses the dialog.
     */
    private static void showSettingsDialog(Activity activity, List<String> list) {
        QMUIDialog.MessageDialogBuilder mMessageDialog = new QMUIDialog.MessageDialogBuilder(activity);
        mMessageDialog.setMessage("未授予相关权限，功能无法正常使用，是否去授权？");
        mMessageDialog.addAction("否", (dialog, index) -> dialog.dismiss());
        mMessageDialog.addAction("是", (dialog, index) -> {
            dialog.dismiss();
            XXPermissions.startPermissionActivity(activity, list);
        });
        mMessageDialog.show();
    }
}
