/*
 * Connects the Downjoy channel SDK to the ISdk interface. InitLaunch gets the shared Downjoy
 * instance and reports that init is done. loginSDK and paySDK open the SDK dialogs, then write
 * each outcome as extras onto the caller's own intent and send it to MyRemoteService. Login
 * results, logout and payment results all read loginIntent or payIntent, so loginSDK must run
 * before the logout listener can fire. submitData caches the server and role fields that paySDK
 * and getOrderExtdata reuse, and the lifecycle methods forward to the SDK only while the static
 * instance is set.
 */
package fly.fish.othersdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.downjoy.CallbackListener;
import com.downjoy.Downjoy;
import com.downjoy.LoginInfo;
import com.downjoy.LogoutListener;
import com.downjoy.ResultListener;

import fly.fish.aidl.CallBackListener;
import fly.fish.aidl.MyRemoteService;
import fly.fish.asdk.MyApplication;
import fly.fish.impl.ISdk;
import fly.fish.report.ASDKReport;
import fly.fish.tools.JsonUtils;

public class DownjoyMerge implements ISdk {
    private static final String TAG = "mergesdk";
    private Application application;
    private Activity activity;
    private Intent loginIntent;
    private CallBackListener initCallBack;
    /**
     * Static, so every instance of this adapter shares one SDK handle; it is null before
     * InitLaunch and again after onDestroy.
     */
    private static Downjoy downjoy;
    private Intent payIntent;
    /**
     * parseData fills these role and server fields; until the first submitData, paySDK and
     * getOrderExtdata send empty strings.
     */
    private String roleId = "";
    private String rolelevel = "";
    private String roleName = "";
    private String serverId = "";
    private String serverName = "";
    private String sceneValue = "";
    private static final String channelFlag = "qingcuisdk";

    @Override
    public void applicationOnCreate(Application application) {
        this.application = application;
    }

    @Override
    public void InitLaunch(Activity activity, boolean isLandscape, CallBackListener initCallBack) {
        this.initCallBack = initCallBack;
        downjoy = Downjoy.getInstance();
        downjoy.setInitLocation(0);
        // The listener keeps the activity given to InitLaunch and routes a logout from the SDK
        // into logoutAccount; logout errors are ignored.
        downjoy.setLogoutListener(new LogoutListener() {
            @Override
            public void onLogoutSuccess() {
                logoutAccount(activity);
            }

            @Override
            public void onLogoutError(String s) {
            }
        });
        // Init is reported as successful right after the listener is set, without waiting for any
        // result from the SDK.
        initSuccess();
    }

    @Override
    public void initSDK(Activity activity) {

    }

    /**
     * 初始化成功
     */
    private void initSuccess() {
        // Code 0 tells the caller's listener that init succeeded; initFail sends 1.
        initCallBack.callback(0, true);
    }

    /**
     * 初始化失败
     */
    private void initFail() {
        initCallBack.callback(1, true);
    }

    @Override
    public void loginSDK(final Activity activity, Intent intent) {
        this.activity = activity;
        loginIntent = intent;
        // Pointing the caller's intent at MyRemoteService lets every later result go out through
        // startService and keep the caller's original extras.
        intent.setClass(activity, MyRemoteService.class);
        // runOnUiThread posts the dialog to the UI thread, whatever thread loginSDK is called on.
        activity.runOnUiThread(() -> {
            downjoy.openLoginDialog(activity, new CallbackListener<LoginInfo>() {
                @Override
                public void callback(int status, LoginInfo loginInfo) {
                    // Success needs both status 2000 and a non-null LoginInfo; any other status,
                    // or a null info, goes to loginFailCallback.
                    if (status == 2000 && null != loginInfo) {
                        //登录成功
                        String memberId = loginInfo.getUmid();
                        String token = loginInfo.getToken();
                        loginSuccessCallback(activity, token, memberId);

                    } else {
                        loginFailCallback(activity);
                    }
                }
            });
        });

    }

    final void loginSuccessCallback(final Activity activity, String token, String uid) {
        // 登录成功
        ASDKReport.getInstance().startSDKReport(MyApplication.context, "Q003");
        // Builds on the extras already in loginIntent, so fields set by the caller survive; the
        // SDK user id goes in as username and the token as sessionid.
        Bundle locBundle = loginIntent.getExtras();
        locBundle.putString("flag", "gamelogin");
        locBundle.putString("username", uid);
        locBundle.putString("sessionid", token);
        locBundle.putString("server", getAccountServer());
        loginIntent.putExtras(locBundle);
        activity.startService(loginIntent);
    }

    /**
     * 登录失败回调
     */
    final void loginFailCallback(final Activity activity) {
        // 登录失败
        ASDKReport.getInstance().startSDKReport(MyApplication.context, "Q004");

        // A failed login is sent with flag login, status 1, and session and account ids set to 0.
        Bundle locBundle = loginIntent.getExtras();
        locBundle.putString("flag", "login");
        locBundle.putString("sessionid", "0");
        locBundle.putString("accountid", "0");
        locBundle.putString("status", "1");
        loginIntent.putExtras(locBundle);
        activity.startService(loginIntent);
    }

    /**
     * 登出账号
     */
    private void logoutAccount(final Activity activity) {
        // Same shape as a failed login, but status 2 marks a logout, and the login intent's
        // callBackData extra is sent back as custominfo.
        Bundle bundle = loginIntent.getExtras();
        bundle.putString("flag", "login");
        bundle.putString("sessionid", "0");
        bundle.putString("accountid", "0");
        bundle.putString("status", "2");
        bundle.putString("custominfo", loginIntent.getExtras().getString("callBackData"));
        loginIntent.putExtras(bundle);
        activity.startService(loginIntent);
    }

    /**
     * Appends a fixed query fragment to the account-server value stored in the user_info
     * preferences; if nothing is stored, the result is just gameparam=othersdkloginvalid.
     */
    private String getAccountServer() {
        String res = "";
        SharedPreferences preferences = MyApplication.context.getSharedPreferences("user_info", 0);
        String accountserver = preferences.getString("accountserver", "");// 账号服
        res += accountserver;
        res += "gameparam=othersdkloginvalid";
        return res;
    }

    @Override
    public String getOrderExtdata() {
        // Returns the role id from the last submitData, or an empty string if submitData has not
        // run.
        return roleId;
    }

    @Override
    public void paySDK(final Activity activity, Intent intent, String exOrderNo, String notifyUrl, String extra1, String extra2, String extra3) {
        this.activity = activity;
        payIntent = intent;
        intent.setClass(activity, MyRemoteService.class);
        Bundle bun = intent.getExtras();

        String price = bun.getString("account");
        String desc = bun.getString("desc");
        // Joins the order number with the cpid and gameid extras, so A1, 10 and 20 give A1@1020;
        // the same string is passed for both callback-data arguments.
        String callBackData = exOrderNo + "@" + bun.getString("cpid") + bun.getString("gameid");
        // The account extra must parse as a float, or parseFloat throws before the dialog opens;
        // desc is passed twice.
        downjoy.openPaymentDialog(activity, Float.parseFloat(price), "1", desc, desc,
                callBackData, callBackData,
                serverId, serverName,
                roleId, roleName, extra1, new CallbackListener<String>() {
                    @Override
                    public void callback(int status, String result) {
                        Log.i(TAG, "callback: " + status);
                        // Only status 2000 counts as paid; every other status is reported as a
                        // failure.
                        if (status == 2000) {
                            //支付成功
                            paySuccess(activity);
                        } else {
                            //支付失败
                            payFail(activity);
                        }
                    }
                });

    }

    private void payFail(Activity activity) {
        // Maps the caller's extras onto result keys: desc becomes msg, account becomes sum,
        // callBackData becomes custominfo and merchantsOrder becomes customorderid, with status 1
        // for failure.
        Bundle bundle = payIntent.getExtras();
        bundle.putString("flag", "pay");
        bundle.putString("msg", bundle.getString("desc"));
        bundle.putString("sum", bundle.getString("account"));
        bundle.putString("chargetype", "pay");
        bundle.putString("custominfo", bundle.getString("callBackData"));
        bundle.putString("customorderid", bundle.getString("merchantsOrder"));
        bundle.putString("status", "1");
        payIntent.putExtras(bundle);
        activity.startService(payIntent);
    }

    private void paySuccess(Activity activity) {
        Bundle bundle = payIntent.getExtras();
        // On success only the flag changes, and the original order extras go to the service
        // unchanged.
        bundle.putString("flag", "sec_confirmation");// 二次确认
        payIntent.putExtras(bundle);
        activity.startService(payIntent);
    }

    private void parseData(String s) {
        JsonUtils jsonUtils = new JsonUtils(s);
        String serverId_json = jsonUtils.getString("serverId");
        // A server id of 0 or empty is replaced by 1; any other value, such as 12, is kept.
        if (serverId_json.equals("0") || TextUtils.isEmpty(serverId_json)) {
            serverId = "1";
        } else {
            serverId = serverId_json;
        }
        serverName = jsonUtils.getString("serverName");
        roleId = jsonUtils.getString("playerId");
        roleName = jsonUtils.getString("playerName");
        rolelevel = jsonUtils.getString("playerLevel");
        sceneValue = jsonUtils.getString("sceneValue");
    }

    @Override
    public void submitData(String playerInfo) {
        Log.i(TAG, "submitData: " + playerInfo);
        parseData(playerInfo);
        int event = 1;
        // Scene values map to SDK events: null or 0 gives 1, 1 gives 2, 2 gives 3, and any other
        // value keeps the default of 1.
        if (sceneValue == null || "0".equals(sceneValue)) {
            event = 1;
        } else if ("1".equals(sceneValue)) {
            event = 2;
        } else if ("2".equals(sceneValue)) {
            event = 3;
        }
        // Both the role creation time and the level change time are set to the current time on
        // every call.
        long roleCTime = System.currentTimeMillis();
        long roleLevelMTime = System.currentTimeMillis();
        downjoy.submitGameRoleData(serverId, serverName, roleId, roleName, roleCTime, roleLevelMTime, rolelevel, event, new ResultListener() {
            @Override
            public void onResult(Object o) {
                // The result is only logged; nothing is passed back to the game.
                Log.i(TAG, "onResult: " + o);
            }
        });
    }

    @Override
    public void exit(Activity activity) {
        if (null != downjoy) {
            downjoy.openExitDialog(activity, new CallbackListener<String>() {

                @Override
                public void callback(int status, String obj) {
                    // Only status 2000 closes the activity and ends the process; other statuses
                    // leave the game running.
                    if (status == 2000) {
                        // 退出
                        activity.finish();
                        System.exit(0);
                    }
                }
            });
        }
    }

    @Override
    public void logout(Activity activity) {
        downjoy.logout(activity);
    }

    @Override
    public void onStart(Activity act) {
        // Lifecycle calls reach the SDK only while the shared instance exists, so they do nothing
        // before InitLaunch and after onDestroy.
        if (null != downjoy) {
            downjoy.onStart(act);
        }
    }

    @Override
    public void onStop(Activity act) {
        if (null != downjoy) {
            downjoy.onStop(act);
        }
    }

    @Override
    public void onRestart(Activity act) {
        if (null != downjoy) {
            downjoy.onRestart(act);
        }
    }

    public void onNewIntent(Activity activity, Intent intent) {
        if (null != downjoy) {
            downjoy.onNewIntent(activity, intent);
        }
    }

    public void onActivityResult(Activity act, int requestCode, int resultCode, Intent result) {
        if (null != downjoy) {
            downjoy.onActivityResult(act, requestCode, resultCode, result);
        }
    }

    @Override
    public void onResume(Activity act) {
        if (null != downjoy) {
            downjoy.resume(act);
        }
    }

    @Override
    public void onPause(Activity act) {
        if (null != downjoy) {
            downjoy.pause();
        }
    }

    @Override
    public void onDestroy(Activity act) {
        if (null != downjoy) {
            downjoy.destroy();
            // Clearing the static handle stops later lifecycle forwarding until InitLaunch runs
            // again.
            downjoy = null;
        }
    }
}
