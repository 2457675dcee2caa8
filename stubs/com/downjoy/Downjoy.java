/*
 * Stand-in for the Downjoy channel SDK (sign-in and billing), which can't be had here. It shows
 * plain dialogs: login takes an account name, payment always answers unpaid, exit asks to
 * confirm. Status 2000 means success, STATUS_FAILED anything else.
 */
package com.downjoy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import java.util.UUID;

public class Downjoy {
    public static final int STATUS_SUCCESS = 2000;
    public static final int STATUS_FAILED = 2001;
    static Downjoy instance;
    private LogoutListener logoutListener;
    private String account;

    public static Downjoy getInstance() {
        if (instance == null) {
            instance = new Downjoy();
        }
        return instance;
    }

    public void setInitLocation(int location) {
    }

    public void setLogoutListener(LogoutListener listener) {
        logoutListener = listener;
    }

    public void openLoginDialog(Activity activity, CallbackListener<LoginInfo> listener) {
        EditText name = new EditText(activity);
        name.setHint("Account name");
        new AlertDialog.Builder(activity)
                .setTitle("Login")
                .setView(name)
                .setPositiveButton("Login", (dialog, which) -> {
                    String entered = name.getText().toString().trim();
                    if (entered.isEmpty()) {
                        listener.callback(STATUS_FAILED, null);
                    } else {
                        account = entered;
                        listener.callback(STATUS_SUCCESS, new LoginInfo(entered, UUID.randomUUID().toString()));
                    }
                })
                .setNegativeButton("Cancel", (dialog, which) -> listener.callback(STATUS_FAILED, null))
                .show();
    }

    public void logout(Activity activity) {
        if (account == null) {
            logoutListener.onLogoutError("not logged in");
        } else {
            account = null;
            logoutListener.onLogoutSuccess();
        }
    }

    public void openPaymentDialog(Activity activity, float price, String count, String productName,
                                  String body, String transNo, String extInfo, String serverId,
                                  String serverName, String roleId, String roleName, String extra,
                                  CallbackListener<String> listener) {
        new AlertDialog.Builder(activity)
                .setTitle("Pay")
                .setMessage(price + "\n" + body)
                .setPositiveButton("Pay", (dialog, which) -> listener.callback(STATUS_FAILED, "unpaid"))
                .setNegativeButton("Cancel", (dialog, which) -> listener.callback(STATUS_FAILED, "cancelled"))
                .show();
    }

    public void submitGameRoleData(String serverId, String serverName, String roleId, String roleName,
                                   long roleCTime, long roleLevelMTime, String roleLevel, int event,
                                   ResultListener listener) {
        listener.onResult(String.valueOf(!TextUtils.isEmpty(serverId) && !TextUtils.isEmpty(roleId)));
    }

    public void openExitDialog(Activity activity, CallbackListener<String> listener) {
        new AlertDialog.Builder(activity)
                .setTitle("Exit")
                .setPositiveButton("Exit", (dialog, which) -> listener.callback(STATUS_SUCCESS, "exit"))
                .setNegativeButton("Cancel", (dialog, which) -> listener.callback(STATUS_FAILED, "cancelled"))
                .show();
    }

    public void onStart(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void resume(Activity activity) {
    }

    public void pause() {
    }

    public void destroy() {
        instance = null;
    }
}
