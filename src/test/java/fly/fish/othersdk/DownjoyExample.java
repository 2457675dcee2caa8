/*
 * The README's example: does a game's part against DownjoyMerge under Robolectric, which starts
 * GameApplication from the manifest. It presses the stand-in's dialog buttons as a player would
 * and hands each result intent to MyRemoteService as Android would, printing every step.
 */
package fly.fish.othersdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import fly.fish.aidl.MyRemoteService;
import fly.fish.impl.ISdk;

/**
 * Prints each step instead of asserting, so it only shows the flow; Robolectric supplies the
 * Application, Activity, dialogs and main looper.
 */
@RunWith(RobolectricTestRunner.class)
public class DownjoyExample {
    private Application app;

    @Test
    public void run() {
        // Sends Log output, such as the ASDKReport and MyRemoteService lines, to standard output
        // between the printed steps.
        ShadowLog.stream = System.out;
        app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        // setup takes the Activity through create, start and resume, so it can host the SDK's
        // dialogs.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ISdk sdk = new DownjoyMerge();

        // applicationOnCreate and InitLaunch come first; the test suite expects exit to show no
        // dialog before init.
        sdk.applicationOnCreate(app);
        sdk.InitLaunch(activity, true, (code, isInit) -> System.out.println("init code " + code));

        Intent login = new Intent();
        login.putExtra("callBackData", "game-login-1");
        sdk.loginSDK(activity, login);
        // The only custom view of the login dialog is the EditText passed to setView, so getView
        // gives that field.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("player1");
        // BUTTON_POSITIVE is Login; a blank name here would give a failure result instead of
        // gamelogin.
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        System.out.println("login result: " + deliver());

        // Role data goes in before the payment, so serverId 12 and role id r-42 are known when the
        // order is placed; getOrderExtdata then gives the playerId.
        sdk.submitData("{\"serverId\":\"12\",\"serverName\":\"S12\",\"playerId\":\"r-42\","
                + "\"playerName\":\"Hero\",\"playerLevel\":\"7\",\"sceneValue\":\"1\"}");
        System.out.println("order extdata (role id): " + sdk.getOrderExtdata());

        Intent order = new Intent();
        order.putExtra("account", "6.0");
        order.putExtra("desc", "60 gems");
        order.putExtra("cpid", "10");
        order.putExtra("gameid", "20");
        order.putExtra("callBackData", "game-pay-1");
        order.putExtra("merchantsOrder", "M-1001");
        // With the plain Downjoy class in place, pressing Pay answers STATUS_FAILED, so the
        // delivered result is the order with status 1.
        sdk.paySDK(activity, order, "A1", "", "", "", "");
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        System.out.println("pay result: " + deliver());

        // A logout after a login starts a status 2 result; deliver needs a started intent, because
        // getNextStartedService gives null otherwise and getExtras would throw.
        sdk.logout(activity);
        System.out.println("logout result: " + deliver());

        sdk.onStart(activity);
        sdk.onResume(activity);
        sdk.onNewIntent(activity, new Intent());
        sdk.onActivityResult(activity, 1, Activity.RESULT_OK, null);
        sdk.onPause(activity);
        sdk.onStop(activity);
        sdk.onRestart(activity);
        System.out.println("lifecycle forwarded");

        sdk.exit(activity);
        // BUTTON_NEGATIVE is Cancel; the test suite expects Exit to call System.exit(0), which
        // would end this run.
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        System.out.println("after exit Cancel, game running: " + !activity.isFinishing());
        // onDestroy reaches Downjoy.destroy, which clears the shared instance.
        sdk.onDestroy(activity);
    }

    /**
     * The button's listener runs from a message posted to the main looper, so idle is needed
     * before the callback has run.
     */
    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Hands the adapter's last started intent to MyRemoteService, as Android would. */
    private String deliver() {
        // Takes the oldest started service intent not yet taken, so each deliver uses up one
        // result, in order.
        Intent intent = shadowOf(app).getNextStartedService();
        // startCommand(0, 1) runs onStartCommand with flags 0 and start id 1, which logs the flag
        // and the other extras.
        Robolectric.buildService(MyRemoteService.class, intent).create().startCommand(0, 1);
        return intent.getExtras().toString();
    }
}
