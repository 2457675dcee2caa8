/*
 * The merge SDK's view of a channel SDK: the game's Activity calls these methods for init, login,
 * pay, role data, exit, logout and each lifecycle step, whatever channel is behind them.
 */
package fly.fish.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import fly.fish.aidl.CallBackListener;

public interface ISdk {
    void applicationOnCreate(Application application);

    void InitLaunch(Activity activity, boolean isLandscape, CallBackListener initCallBack);

    void initSDK(Activity activity);

    void loginSDK(Activity activity, Intent intent);

    String getOrderExtdata();

    void paySDK(Activity activity, Intent intent, String exOrderNo, String notifyUrl, String extra1, String extra2, String extra3);

    void submitData(String playerInfo);

    void exit(Activity activity);

    void logout(Activity activity);

    void onStart(Activity act);

    void onStop(Activity act);

    void onRestart(Activity act);

    void onNewIntent(Activity activity, Intent intent);

    void onActivityResult(Activity act, int requestCode, int resultCode, Intent result);

    void onResume(Activity act);

    void onPause(Activity act);

    void onDestroy(Activity act);
}
