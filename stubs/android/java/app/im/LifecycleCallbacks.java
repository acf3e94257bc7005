// Stand-in for the Aliyun IM SDK's app lifecycle watcher (app.im.LifecycleCallbacks, missing from the tree): tells the client
// when the app comes to the foreground (event 0) or goes to the background (event 1), beside the network's 2 and 3.
package app.im;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.os.Bundle;

public final class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks, ComponentCallbacks {
    public ImClientInterface client;
    private int started;

    @Override
    public void onActivityStarted(Activity activity) {
        if (started++ == 0 && client != null) client.notifyAppEvent2(0);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (started > 0 && --started == 0 && client != null) client.notifyAppEvent2(1);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onLowMemory() {
    }
}
