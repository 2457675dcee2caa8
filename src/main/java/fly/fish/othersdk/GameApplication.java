/*
 * Makes the channel's application class the app's Application and forwards attachBaseContext and
 * onCreate to an embedded MyApplication, each after the superclass call.
 */
package fly.fish.othersdk;

import android.content.Context;

import com.downjoy.DownjoyApplication;

import fly.fish.asdk.MyApplication;

public class GameApplication extends DownjoyApplication {
    private MyApplication myApplication = new MyApplication();
    @Override
    public void onCreate() {
        super.onCreate();
        myApplication.onCreate();
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        myApplication.attachBaseContext(base);
    }
}
