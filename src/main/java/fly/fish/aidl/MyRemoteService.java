/*
 * Receives every result intent of the channel adapter (login, logout, pay) and logs its flag
 * and other extras, one line a result.
 */
package fly.fish.aidl;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

public class MyRemoteService extends Service {
    private static final String TAG = "MyRemoteService";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras != null) {
            StringBuilder others = new StringBuilder();
            for (String key : extras.keySet()) {
                if (!"flag".equals(key)) {
                    others.append(' ').append(key).append('=').append(extras.get(key));
                }
            }
            Log.i(TAG, "flag=" + extras.getString("flag") + others);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
