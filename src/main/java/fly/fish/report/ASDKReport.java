/*
 * Records the SDK's events (Q003 login success, Q004 login failure) with the app's package name.
 * No report server is named, so the events are logged and nothing is sent.
 */
package fly.fish.report;

import android.content.Context;
import android.util.Log;

public class ASDKReport {
    private static final String TAG = "ASDKReport";
    private static final ASDKReport instance = new ASDKReport();

    private ASDKReport() {
    }

    public static ASDKReport getInstance() {
        return instance;
    }

    public void startSDKReport(Context context, String code) {
        Log.i(TAG, code + " " + context.getPackageName());
    }
}
