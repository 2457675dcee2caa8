/*
 * Test code only: a Downjoy stand-in that records what the adapter hands it, and that answers a
 * payment as paid when a test sets paid.
 */
package com.downjoy;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclass of Downjoy whose overrides record each call as a short string in calls instead of
 * showing dialogs, so a test can compare the list in order.
 */
public class TestDownjoy extends Downjoy {
    public final List<String> calls = new ArrayList<>();
    public boolean paid;
    /**
     * Stays -1 until setInitLocation runs, so a test can tell a call with 0 apart from no call at
     * all.
     */
    public int initLocation = -1;

    /**
     * Puts the new object into Downjoy's package-private static instance, so getInstance hands it
     * out until destroy clears instance; the tests call install before init().
     */
    public static TestDownjoy install() {
        TestDownjoy downjoy = new TestDownjoy();
        instance = downjoy;
        return downjoy;
    }

    @Override
    public void setInitLocation(int location) {
        initLocation = location;
    }

    @Override
    public void openPaymentDialog(Activity activity, float price, String count, String productName,
                                  String body, String transNo, String extInfo, String serverId,
                                  String serverName, String roleId, String roleName, String extra,
                                  CallbackListener<String> listener) {
        // The entry starts with the price, e.g. 6.5f prints as "6.5", then transNo, extInfo,
        // serverId and roleId, which paidPaymentAsksForSecondConfirmation compares with "pay 6.5
        // A1@1020 A1@1020 12 r-42".
        calls.add("pay " + price + " " + transNo + " " + extInfo + " " + serverId + " " + roleId);
        // Answers at once with no dialog, so a test needs no button press; the data is null in
        // both the paid and the unpaid case.
        listener.callback(paid ? STATUS_SUCCESS : STATUS_FAILED, null);
    }

    @Override
    public void submitGameRoleData(String serverId, String serverName, String roleId, String roleName,
                                   long roleCTime, long roleLevelMTime, String roleLevel, int event,
                                   ResultListener listener) {
        // Records only serverId and event, and never calls the listener.
        calls.add("role " + serverId + " " + event);
    }

    /**
     * Each lifecycle override only records its own method name, so resume, pause and destroy
     * appear under those names rather than onResume, onPause or onDestroy.
     */
    @Override
    public void onStart(Activity activity) {
        calls.add("onStart");
    }

    @Override
    public void onStop(Activity activity) {
        calls.add("onStop");
    }

    @Override
    public void onRestart(Activity activity) {
        calls.add("onRestart");
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        calls.add("onNewIntent");
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        calls.add("onActivityResult");
    }

    @Override
    public void resume(Activity activity) {
        calls.add("resume");
    }

    @Override
    public void pause() {
        calls.add("pause");
    }

    @Override
    public void destroy() {
        calls.add("destroy");
        // super.destroy sets the static instance to null, so calls made after it no longer reach
        // this recorder.
        super.destroy();
    }
}
