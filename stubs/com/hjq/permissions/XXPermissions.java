/*
 * Every permission here goes through the plain runtime request, unlike the real XXPermissions,
 * which sends special permissions such as overlay or all-files access to their own settings pages.
 */
package com.hjq.permissions;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for XXPermissions (not served): asks for the missing runtime permissions through a
 * headless fragment and answers granted / denied.
 */
public class XXPermissions {
    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... names) {
        permissions.addAll(Arrays.asList(names));
        return this;
    }

    public void request(OnPermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
        }
        if (missing.isEmpty()) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.all = new ArrayList<>(permissions);
        fragment.missing = missing;
        fragment.callback = callback;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, null).commitAllowingStateLoss();
    }

    /** Opens the app's settings page; the activity gets request code 1025 back. */
    public static void startPermissionActivity(Activity activity, List<String> permissions) {
        // The list is ignored and the app details page always opens, whereas the real library
        // chooses a settings page to suit the given permissions.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, 1025);
    }

    public static class PermissionFragment extends Fragment {
        List<String> all;
        List<String> missing;
        OnPermissionCallback callback;
        private ActivityResultLauncher<String[]> launcher;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            launcher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);
            if (callback == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            } else {
                launcher.launch(missing.toArray(new String[0]));
            }
        }

        private void onResult(Map<String, Boolean> result) {
            List<String> granted = new ArrayList<>(all);
            List<String> denied = new ArrayList<>();
            boolean never = false;
            for (String p : missing) {
                if (!Boolean.TRUE.equals(result.get(p))) {
                    granted.remove(p);
                    denied.add(p);
                    never |= !shouldShowRequestPermissionRationale(p);
                }
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (!granted.isEmpty()) callback.onGranted(granted, denied.isEmpty());
            if (!denied.isEmpty()) callback.onDenied(denied, never);
        }
    }
}
