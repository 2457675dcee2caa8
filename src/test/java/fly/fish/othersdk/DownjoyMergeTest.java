/*
 * One test a job of shared/JOBS.md, then the rules the jobs rest on. Robolectric starts
 * GameApplication from the manifest; DownjoyMerge is used as the game uses it, through ISdk, and
 * the stand-in's dialogs are pressed as a player would.
 */
package fly.fish.othersdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import com.downjoy.TestDownjoy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.security.Permission;
import java.util.Arrays;

import fly.fish.aidl.MyRemoteService;
import fly.fish.asdk.MyApplication;
import fly.fish.impl.ISdk;
import fly.fish.tools.JsonUtils;

/**
 * Every test gets a new Application and Activity, but static fields such as Downjoy.instance and
 * MyApplication.context are not reset by JUnit, hence the onDestroy in tearDown.
 */
@RunWith(RobolectricTestRunner.class)
public class DownjoyMergeTest {
    private Application app;
    private Activity activity;
    private ISdk sdk;
    /**
     * Stays -1 until the init callback runs, so a missing callback is told apart from code 0.
     */
    private int initCode = -1;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        sdk = new DownjoyMerge();
        sdk.applicationOnCreate(app);
    }

    @After
    public void tearDown() {
        // onDestroy reaches Downjoy.destroy, which nulls the static instance, so a TestDownjoy
        // installed in one test does not carry into the next.
        sdk.onDestroy(activity);
    }

    private void init() {
        // Keeps only the code from the callback; isInit is ignored.
        sdk.InitLaunch(activity, true, (code, isInit) -> initCode = code);
    }

    /**
     * Clicks a button of the newest dialog, then idles the main looper, because the click's
     * listener runs from a posted message.
     */
    private static void press(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The callBackData cb-login given here is what logoutSendsStatus2WithCallBackData expects back
     * as custominfo.
     */
    private void login(String name, int button) {
        Intent intent = new Intent();
        intent.putExtra("callBackData", "cb-login");
        sdk.loginSDK(activity, intent);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(name);
        press(button);
    }

    /**
     * The paid test expects transNo "A1@1020", which is exOrderNo A1 followed by cpid 10 and
     * gameid 20.
     */
    private Intent order() {
        Intent intent = new Intent();
        intent.putExtra("account", "6.5");
        intent.putExtra("desc", "60 gems");
        intent.putExtra("cpid", "10");
        intent.putExtra("gameid", "20");
        intent.putExtra("callBackData", "cb-pay");
        intent.putExtra("merchantsOrder", "M-1");
        return intent;
    }

    /**
     * Takes the next started service intent and checks that it targets MyRemoteService; if nothing
     * was started, getComponent fails on null.
     */
    private Bundle result() {
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(new ComponentName(activity, MyRemoteService.class), intent.getComponent());
        return intent.getExtras();
    }

    @Test
    public void appStartGivesMyApplicationAWorkingContext() {
        // GameApplication is named in the manifest; its start must have stored the very same base
        // context in MyApplication.context, so assertSame checks identity.
        assertTrue(app instanceof GameApplication);
        assertSame(app.getBaseContext(), MyApplication.context);
    }

    @Test
    public void initReportsSuccess() {
        TestDownjoy downjoy = TestDownjoy.install();
        init();
        assertEquals(0, initCode);
        assertEquals(0, downjoy.initLocation);
    }

    @Test
    public void loginSuccessSendsAccountAndServer() {
        MyApplication.context.getSharedPreferences("user_info", 0).edit()
                .putString("accountserver", "http://acc/?").commit();
        init();
        login("player1", DialogInterface.BUTTON_POSITIVE);
        Bundle extras = result();
        assertEquals("gamelogin", extras.getString("flag"));
        assertEquals("player1", extras.getString("username"));
        // Only checked as non-empty, since the Downjoy login dialog makes a random UUID token on
        // each run.
        assertFalse(extras.getString("sessionid").isEmpty());
        assertEquals("http://acc/?gameparam=othersdkloginvalid", extras.getString("server"));
        assertEquals("cb-login", extras.getString("callBackData"));
        assertEquals("Q003 " + app.getPackageName(), ShadowLog.getLogsForTag("ASDKReport").get(0).msg);
    }

    @Test
    public void loginCancelOrEmptyNameFails() {
        init();
        // Two failing attempts: Cancel with a name, and Login with a blank name, which the dialog
        // trims to empty; both must give status 1 and zeros.
        for (Object[] attempt : new Object[][]{{"player1", DialogInterface.BUTTON_NEGATIVE},
                {"  ", DialogInterface.BUTTON_POSITIVE}}) {
            login((String) attempt[0], (Integer) attempt[1]);
            Bundle extras = result();
            assertEquals("login", extras.getString("flag"));
            assertEquals("1", extras.getString("status"));
            assertEquals("0", extras.getString("sessionid"));
            assertEquals("0", extras.getString("accountid"));
            assertEquals("Q004 " + app.getPackageName(), ShadowLog.getLogsForTag("ASDKReport").get(0).msg);
            // Clears the log, so get(0) in the next round sees that round's Q004 line and not the
            // first one.
            ShadowLog.clear();
        }
    }

    @Test
    public void logoutSendsStatus2WithCallBackData() {
        init();
        login("player1", DialogInterface.BUTTON_POSITIVE);
        // Takes the login result off the queue, so the next result() is the logout's.
        result();
        sdk.logout(activity);
        Bundle extras = result();
        assertEquals("login", extras.getString("flag"));
        assertEquals("2", extras.getString("status"));
        assertEquals("cb-login", extras.getString("custominfo"));
        // A second logout has no account, so Downjoy calls onLogoutError, and the test expects no
        // result intent for it.
        sdk.logout(activity);
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void unpaidPaymentSendsOrderAsFailure() {
        init();
        // No TestDownjoy is installed, so the Pay button of the plain Downjoy dialog answers
        // STATUS_FAILED.
        sdk.paySDK(activity, order(), "A1", "", "", "", "");
        press(DialogInterface.BUTTON_POSITIVE);
        Bundle extras = result();
        assertEquals("pay", extras.getString("flag"));
        assertEquals("60 gems", extras.getString("msg"));
        assertEquals("6.5", extras.getString("sum"));
        assertEquals("pay", extras.getString("chargetype"));
        assertEquals("cb-pay", extras.getString("custominfo"));
        assertEquals("M-1", extras.getString("customorderid"));
        assertEquals("1", extras.getString("status"));
    }

    @Test
    public void paidPaymentAsksForSecondConfirmation() {
        // With paid set, openPaymentDialog answers STATUS_SUCCESS at once, so no button press
        // follows paySDK.
        TestDownjoy downjoy = TestDownjoy.install();
        downjoy.paid = true;
        init();
        sdk.submitData("{\"serverId\":\"12\",\"playerId\":\"r-42\"}");
        sdk.paySDK(activity, order(), "A1", "", "", "", "");
        // Index 1, because index 0 holds the role entry recorded by submitData.
        assertEquals("pay 6.5 A1@1020 A1@1020 12 r-42", downjoy.calls.get(1));
        Bundle extras = result();
        assertEquals("sec_confirmation", extras.getString("flag"));
        assertEquals("6.5", extras.getString("account"));
        // A paid order gives sec_confirmation with the amount under account, and no status extra.
        assertNull(extras.getString("status"));
    }

    @Test
    public void roleDataMapsServerIdAndSceneToEvent() {
        TestDownjoy downjoy = TestDownjoy.install();
        init();
        // Each case holds serverId, sceneValue and the expected record: serverId "0" or "" becomes
        // 1; sceneValue 1 gives event 2, 2 gives 3, and 0 or 5 give 1.
        String[][] cases = {{"0", "0", "role 1 1"}, {"", "1", "role 1 2"}, {"12", "2", "role 12 3"},
                {"12", "5", "role 12 1"}};
        for (String[] c : cases) {
            sdk.submitData("{\"serverId\":\"" + c[0] + "\",\"sceneValue\":\"" + c[1]
                    + "\",\"playerId\":\"r-" + c[0] + "\"}");
            // remove(0) leaves the list empty for the next round, since each submission adds one
            // entry.
            assertEquals(c[2], downjoy.calls.remove(0));
            // getOrderExtdata follows the playerId of the latest submission.
            assertEquals("r-" + c[0], sdk.getOrderExtdata());
        }
    }

    @Test
    public void jsonUtilsGivesEmptyForMissingKeyAndNonJson() {
        // optString with an "" default covers the missing key; text that does not parse falls back
        // to an empty JSONObject.
        assertEquals("", new JsonUtils("{\"a\":\"1\"}").getString("b"));
        assertEquals("", new JsonUtils("not json").getString("a"));
    }

    @Test
    public void exitCancelKeepsGameRunning() {
        // Before init exit shows no dialog, so the latest dialog is still null.
        sdk.exit(activity);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        init();
        sdk.exit(activity);
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void exitConfirmFinishesAndExitsWithZero() {
        init();
        sdk.exit(activity);
        int[] exitCode = {-1};
        SecurityManager previous = System.getSecurityManager();
        // Stops System.exit so that the test run goes on, and keeps the code it was given.
        System.setSecurityManager(new SecurityManager() {
            // Permits every other check, including the setSecurityManager call in finally that
            // puts the previous manager back.
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                exitCode[0] = status;
                // Throwing is what stops the JVM from exiting; the exception passes out of press
                // and is caught below.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            press(DialogInterface.BUTTON_POSITIVE);
        } catch (SecurityException expected) {
        } finally {
            // Restored in finally, even when the click throws, so later tests run with the
            // previous manager.
            System.setSecurityManager(previous);
        }
        // The exit threw, yet the Activity is finishing, so finish must run before System.exit.
        assertTrue(activity.isFinishing());
        assertEquals(0, exitCode[0]);
    }

    @Test
    public void lifecycleReachesSdkOnlyWhileSet() {
        TestDownjoy downjoy = TestDownjoy.install();
        // This onStart comes before init and must not reach the SDK, so the expected list holds a
        // single onStart.
        sdk.onStart(activity);
        init();
        sdk.onStart(activity);
        sdk.onResume(activity);
        sdk.onNewIntent(activity, new Intent());
        sdk.onActivityResult(activity, 1, Activity.RESULT_OK, null);
        sdk.onPause(activity);
        sdk.onStop(activity);
        sdk.onRestart(activity);
        sdk.onDestroy(activity);
        // After onDestroy the instance is null, so this onStart is not recorded.
        sdk.onStart(activity);
        assertEquals(Arrays.asList("onStart", "resume", "onNewIntent", "onActivityResult", "pause",
                "onStop", "onRestart", "destroy"), downjoy.calls);
    }

    @Test
    public void resultIntentReachesService() {
        // An explicit intent straight to the service, with no adapter involved.
        Intent intent = new Intent(app, MyRemoteService.class).putExtra("flag", "pay");
        Robolectric.buildService(MyRemoteService.class, intent).create().startCommand(0, 1);
        // With only the flag extra, the builder of other extras stays empty, so the line is
        // exactly "flag=pay".
        assertEquals("flag=pay", ShadowLog.getLogsForTag("MyRemoteService").get(0).msg);
    }
}
