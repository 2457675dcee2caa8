/*
 * The merge SDK's application. The app's own Application embeds it and forwards
 * attachBaseContext and onCreate, so that context holds a working Context for the SDK's classes.
 */
package fly.fish.asdk;

import android.app.Application;
import android.content.Context;

public class MyApplication extends Application {
    public static Context context;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        context = base;
    }
}
