/*
 * Asks for the POST_NOTIFICATIONS permission and, after a stored denial, can send the user to
 * system notification settings instead. register must run first to create both launchers.
 * checkAndRequest then reports granted at once below API 33 or when notifications are already on.
 * Otherwise it shows a custom settings dialog when the stored flag and both dialog switches allow
 * it, and launches the permission request in all other cases. Results reach onGranted or onDenied
 * through the permission callback or onPermissionResult. While settings are open, checkSettingOn
 * polls and restarts the activity once notifications turn on.
 */
package com.nlbn.ads.notification;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.h_2;

import com.zenbevex.bomb.broken.screen.crack.prank.R;

import f.a_2;
import f.c_2;
import f.d_2;

import i.e_2;
import i.i_2;
import i.j_2;

import p9.b_2;

public class NotificationPermissionHelper {

    // ── config ───────────────────────────────────────────────────────────────
    private final Activity activity;
    /**
     * Caller's switch for the custom settings dialog; it is one of three conditions
     * checkAndRequest needs before showing it.
     */
    private Boolean showDialogPermission;
    private final GrantedCallback onGranted;
    private final DeniedCallback onDenied;

    // ── state ────────────────────────────────────────────────────────────────
    private final Handler handler = new Handler(Looper.getMainLooper());
    private static final String PREFS_NAME = "notif_perm_prefs";
    /**
     * Stored true when a denial comes back with rationale false; checkAndRequest reads it, and any
     * grant removes it.
     */
    private static final String KEY_RATIONALE_FAILED =
            "notif_rationale_failed";
    private final SharedPreferences prefs;

    // ── launchers ────────────────────────────────────────────────────────────
    private d_2 permLauncher;
    private d_2 settingsLauncher;

    /**
     * Polls every 200 ms on API 30 and up until notifications are on, then restarts the activity
     * in a cleared task; it also stops when the settings result arrives or the activity is gone.
     */
    private final Runnable checkSettingOn = new Runnable() {
        @Override
        public final void run() {
            // Below API 30 the runnable returns without reposting, so polling never starts there;
            // a destroyed activity also ends the loop.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R || activity.isDestroyed()) return;
            boolean enabled = NotificationManagerCompat
                    .from(activity)
                    .areNotificationsEnabled();
            if (!enabled) {
                handler.postDelayed(this, 200);
                return;
            }
            // Restarts the activity in a cleared task so it comes up fresh with notifications
            // enabled.
            Intent intent = new Intent(activity, activity.getClass())
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            handler.removeCallbacks(this);
        }
    };

    public NotificationPermissionHelper(
            Activity activity,
            Boolean showDialogPermission,
            GrantedCallback onGranted,
            DeniedCallback onDenied) {
        this.activity = activity;
        this.showDialogPermission = showDialogPermission;
        this.onGranted = onGranted;
        this.onDenied = onDenied;
        // Flag storage is this app's private notif_perm_prefs file, so it persists across
        // launches.
        this.prefs = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Must be called before checkAndRequest or launchSettings, since both launchers stay null
     * until then.
     */
    public void register(c_2 caller) {
        permLauncher = caller.registerForActivityResult(
                new g.c_2(0),
                granted -> {
                    // Boolean.TRUE.equals treats a null result as a denial.
                    if (Boolean.TRUE.equals(granted)) {
                        prefs.edit().remove(KEY_RATIONALE_FAILED).apply();
                        onGranted.onGranted();
                    } else {
                        boolean rationale =
                                h_2.a(
                                        activity, Manifest.permission.POST_NOTIFICATIONS);
                        // Only a denial with rationale false sets the flag; a denial with
                        // rationale true leaves any earlier value unchanged.
                        if (!rationale) {
                            prefs
                                    .edit()
                                    .putBoolean(KEY_RATIONALE_FAILED, true)
                                    .apply();
                        }
                        onDenied.onDenied();
                    }
                });

        settingsLauncher = caller.registerForActivityResult(
                new g.d_2(),
                result -> onPermissionResult((a_2) result));
    }

    public void checkAndRequest() {
        // Android < 13 — no runtime permission needed
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            onGranted.onGranted();
            return;
        }
        // Already granted
        boolean enabledLocal = NotificationManagerCompat
                .from(activity)
                .areNotificationsEnabled();
        if (enabledLocal) {
            onGranted.onGranted();
            return;
        }

        // Denied before without rationale → show the settings dialog instead of the system prompt
        boolean rationaleFailed = prefs.getBoolean(KEY_RATIONALE_FAILED, false);
        boolean show_noti_dialog = b_2.c().b("show_notification_permission_dialog");
        // Example: flag true, remote switch true and showDialogPermission true show the dialog; if
        // any of them is false, the system prompt is launched even after an earlier failure.
        if (rationaleFailed && show_noti_dialog && showDialogPermission) {
            showSettingsDialog();
            return;
        }
        permLauncher.a(Manifest.permission.POST_NOTIFICATIONS);
    }

    private void onPermissionResult(a_2 result) {
        // The settings result has arrived, so polling stops before the state is re-read.
        handler.removeCallbacks(checkSettingOn);
        boolean enabled = NotificationManagerCompat.from(activity).areNotificationsEnabled();
        if (enabled) {
            prefs.edit().remove(KEY_RATIONALE_FAILED).apply();
            onGranted.onGranted();
        } else {
            onDenied.onDenied();
        }
    }

    // ── private ──────────────────────────────────────────────────────────────

    private void launchSettings() {
        Intent intent;
        // API 26+ opens this app's notification settings page directly; older versions open the
        // app details page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent =
                    new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            .setData(Uri.fromParts("package", activity.getPackageName(), null));
        }
        settingsLauncher.a(intent);
        // The first poll runs 300 ms after settings are launched, and checkSettingOn then repeats
        // every 200 ms.
        handler.postDelayed(checkSettingOn, 300);
    }

    private void showSettingsDialog() {
        LayoutInflater inflater = activity.getLayoutInflater();
        View dialogView =
                inflater.inflate(R.layout.dialog_notification_permission, null);

        Button btnAllow = dialogView.findViewById(R.id.btnAllow);
        Button btnDontAllow = dialogView.findViewById(R.id.btnDontAllow);
        TextView tvTitle = dialogView.findViewById(R.id.tvTitle);

        i_2 builder = new i_2(activity);
        ((e_2) builder.d).i = dialogView;
        j_2 dialog = builder.d();

        // Removes the default OS dialog background/title bar
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The title string is formatted with the app name from the com.ironsource.sdk.mediation R
        // class.
        tvTitle.setText(
                activity.getString(
                        R.string.notification_permission_title,
                        activity.getString(com.ironsource.sdk.mediation.R.string.app_name)));
        btnAllow.setOnClickListener(v -> onSettingsDialogAllow(dialog, v));
        btnDontAllow.setOnClickListener(v -> onSettingsDialogDeny(dialog, v));

        dialog.show();
        // Width is set after show; example: a 1080 px wide screen gives (int) (1080 * 0.85) = 918
        // px.
        dialog.getWindow().setLayout((int) (getScreenWidth(activity) * 0.85), LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    private int getScreenWidth(Activity activity) {
        WindowManager windowManager = (WindowManager) activity.getSystemService(Activity.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        // Width in pixels of the default display as currently oriented.
        return displayMetrics.widthPixels;
    }

    private void onSettingsDialogAllow(j_2 dialog, View v) {
        // Allow opens settings, which also starts the polling, before the dialog's g call.
        launchSettings();
        dialog.g();
    }

    private void onSettingsDialogDeny(j_2 dialog, View v) {
        // Deny reports a denial without opening settings; the stored flag stays set, so the dialog
        // can appear again next time.
        onDenied.onDenied();
        dialog.g();
    }

    public interface GrantedCallback {
        void onGranted();
    }

    public interface DeniedCallback {
        void onDenied();
    }
}
