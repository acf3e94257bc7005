/*
 * Watches connectivity broadcasts and reports to an ImClientInterface only when the connected
 * state flips, sending state 3 on connect and 2 on loss. The connected flag keeps the last seen
 * state, and the listener is held weakly. Reports go out only while listening is true, which is
 * checked under lock together with the listener reference.
 */
package app.im;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.lang.ref.WeakReference;

public final class NetworkChangeReceiver extends BroadcastReceiver {

    public WeakReference<Context> contextRef;
    public WeakReference<ImClientInterface> listenerRef;
    public ConnectivityManager connectivityManager;
    /**
     * Starts false, so a first broadcast that finds a connected network is reported.
     */
    public boolean connected;
    public boolean listening;
    public final Object lock;

    public NetworkChangeReceiver() {
        this.connected = false;
        this.listening = false;
        this.lock = new Object();
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent == null) {
            Log.e("ImSDK", "receive broadcast intent == null");
            return;
        }

        String action = intent.getAction();
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) return;

        // Looked up once from the broadcast context and kept for later broadcasts.
        if (this.connectivityManager == null) {
            this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        }

        if (this.connectivityManager == null) {
            Log.e("ImSDK", "network changed, connectivityManager is null");
        } else {
            NetworkInfo networkInfo;
            // A failure from this query is treated the same as having no active network.
            try {
                networkInfo = this.connectivityManager.getActiveNetworkInfo();
            } catch (Exception e) {
                e.printStackTrace();
                networkInfo = null;
            }

            boolean connected = networkInfo != null ? networkInfo.isConnected() : false;
            if (networkInfo != null) {
                Log.i("ImSDK", "networkConnected: " + connected + ", current network: " + networkInfo);
            } else {
                Log.e("ImSDK", "no network connection found");
            }

            // Repeated broadcasts with an unchanged state send nothing.
            if (this.connected != connected) {
                this.connected = connected;

                // 3 reports a connected network, 2 a lost one
                int state = connected ? 3 : 2;

                synchronized (this.lock) {
                    if (this.listening) {
                        WeakReference<ImClientInterface> listenerRef = this.listenerRef;
                        if (listenerRef != null) {
                            ImClientInterface listener = listenerRef.get();
                            // If the listener has been collected, the new state is only recorded.
                            if (listener != null) {
                                listener.notifyAppEvent2(state);
                            }
                        }
                    }
                }
            }
        }
    }
}
