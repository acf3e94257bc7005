/*
 * A singleton client that owns the native IM engine and hands out group, message and attachment
 * managers built lazily on top of it. A non-null imEngine marks the initialized state. init
 * creates and initializes the engine, then registers app lifecycle callbacks and a connectivity
 * receiver. unInit undoes those registrations, destroys the engine and drops the managers so the
 * next init starts fresh. While no engine exists, the methods return null, false, true, 0 or a 601
 * error, or do nothing. SDK listeners and callbacks are wrapped in adapters so events reach the
 * caller through the dispatchers rather than straight from the engine.
 */
package app.im;

import attachment.AttachmentManager;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.util.Log;

import com.aliyun.im.AliVCIMGroupInterface;
import com.aliyun.im.AliVCIMInterface;
import com.aliyun.im.AliVCIMMessageInterface;
import com.aliyun.im.IAliVCIMAttachmentManager;
import com.aliyun.im.common.Error;
import com.aliyun.im.interaction.ImEngine;
import com.aliyun.im.interaction.ImGroupInfo;
import com.aliyun.im.interaction.ImGroupListener;
import com.aliyun.im.interaction.ImMessageListener;
import com.aliyun.im.interaction.ImInterface;
import com.aliyun.im.interaction.ImLinkStateEvent;
import com.aliyun.im.interaction.ImLoginReq;
import com.aliyun.im.interaction.ImSdkCallback;
import com.aliyun.im.interaction.ImSdkConfig;
import com.aliyun.im.interaction.ImSdkListener;
import com.aliyun.im.interaction.ImTokenCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class ImSdkClient implements com.aliyun.im.AliVCIMInterface, ImClientInterface {
    /**
     * Null before init, after a failed init and after unInit; the other methods test this field to
     * decide whether the SDK is usable.
     */
    public ImEngine imEngine;
    /**
     * These managers are built lazily by their getters from the engine's interface and cleared in
     * unInit, so each init cycle gets new instances.
     */
    public ImMessageInterfaceImpl messageManager;
    public GroupManager groupManager;
    public AttachmentManager attachmentManager;
    /**
     * Registered with the Application in init and unregistered in unInit; SingletonHolder sets its
     * client field back to this client.
     */
    public LifecycleCallbacks lifecycleCallbacks;
    /**
     * Created once in SingletonHolder. Its listening flag, read and written under its lock, keeps
     * init and unInit from registering or unregistering it twice.
     */
    public NetworkChangeReceiver networkReceiver;
    /**
     * A weak reference to the Application used in init; unInit reads it back to unregister the
     * lifecycle callbacks.
     */
    public WeakReference<Context> contextRef;
    /**
     * Maps user SDK listeners to SdkListenerAdapter instances; removeSdkListener takes entries out
     * and unInit clears the map.
     */
    public LoadingCache<ImSdkListener, SdkListenerAdapter> listenerMap;

    // Wraps a user listener and forwards every event on the main thread.
    public final class SdkListenerAdapter implements ImSdkListener {
        /**
         * The user's listener. It is read before posting and again inside the posted code, so a
         * listener that is null at run time receives nothing.
         */
        public ImSdkListener listener;

        @Override
        public final void onConnectSuccess() {
            if (this.listener != null) {
                dispatch.MainThreadDispatcher.post(() -> { if (listener != null) listener.onConnectSuccess(); });
            }
        }

        @Override
        public final void onReconnectSuccess(ArrayList<ImGroupInfo> groups) {
            if (this.listener != null) {
                dispatch.MainThreadDispatcher.post(() -> { if (listener != null) listener.onReconnectSuccess(groups); });
            }
        }

        @Override
        public final void onConnecting() {
            if (this.listener != null) {
                dispatch.MainThreadDispatcher.post(() -> { if (listener != null) listener.onConnecting(); });
            }
        }

        @Override
        public final void onConnectFailed(Error error) {
            if (this.listener != null) {
                dispatch.MainThreadDispatcher.post(() -> { if (listener != null) listener.onConnectFailed(error); });
            }
        }

        @Override
        public final void onTokenExpired(ImTokenCallback callback) {
            if (this.listener != null) {
                dispatch.MainThreadDispatcher.post(() -> { if (listener != null) listener.onTokenExpired(callback); });
            }
        }

        @Override
        public final void onDisconnect(int code) {
            if (this.listener != null) {
                // Posted as a DisconnectTask rather than a lambda; the task reads this adapter's
                // listener when it runs.
                dispatch.MainThreadDispatcher.post(new DisconnectTask(this, code));
            }
        }

        @Override
        public final void onLinkStateEvent(ImLinkStateEvent event) {
            if (this.listener != null) {
                dispatch.MainThreadDispatcher.post(() -> { if (listener != null) listener.onLinkStateEvent(event); });
            }
        }
    }

    /**
     * A holder class: the JVM runs its static initializer once, on first access to instance, so
     * the client and native library load lazily without explicit locking.
     */
    public static final class SingletonHolder {
        public static final ImSdkClient instance;

        // Creates the shared client and loads the native library once.
        static {
            ImSdkClient client = new ImSdkClient();
            Log.d("ImSDK", "Load internal library:" + "AliVCIM");
            // A failed native load is only logged; the client is still set up and published as
            // instance.
            try {
                System.loadLibrary("AliVCIM");
            } catch (Throwable e) {
                Log.e("ImSDK", "Load .so failed!", e);
            }
            // The lifecycle callbacks get a reference back to the client before init registers
            // them.
            LifecycleCallbacks c = new LifecycleCallbacks();
            client.lifecycleCallbacks = c;
            c.client = client;
            client.networkReceiver = new NetworkChangeReceiver();
            // The loader for listenerMap: each new user listener gets a fresh SdkListenerAdapter
            // bound to this client, with its listener field set.
            client.listenerMap = new LoadingCache<>(listener -> { SdkListenerAdapter adapter = client.new SdkListenerAdapter(); adapter.listener = listener; return adapter; });
            instance = client;
        }
    }


    @Override
    public final void addSdkListener(ImSdkListener listener) {
        if (listener == null) {
            return;
        }
        // Without an engine the listener is dropped, not stored for a later init.
        if (this.imEngine != null) {
            // The adapter is taken through listenerMap so removeSdkListener can find the same
            // adapter to hand back to the engine.
            SdkListenerAdapter adapter = this.listenerMap.get(listener);
            this.imEngine.getInterface().addSdkListener(adapter);
        }
    }

    @Override
    public final IAliVCIMAttachmentManager GetAttachmentManager() {
        // Returns null before init. Otherwise it builds the manager on the first call and reuses
        // it until unInit clears the field.
        if (this.imEngine != null) {
            if (this.attachmentManager == null) {
                ImInterface imInterface = this.imEngine.getInterface();
                AttachmentManager manager = new AttachmentManager();
                manager.imInterface = imInterface;
                this.attachmentManager = manager;
            }

            return this.attachmentManager;
        } else {
            return null;
        }
    }

    @Override
    public final String getCurrentUserId() {
        return this.imEngine != null ? this.imEngine.getInterface().getCurrentUserId() : null;
    }

    @Override
    public final AliVCIMGroupInterface getGroupManager() {
        if (this.imEngine != null) {
            if (this.groupManager == null) {
                ImInterface imInterface = this.imEngine.getInterface();
                GroupManager groupManager = new GroupManager();
                groupManager.imInterface = imInterface;
                // Each GroupManager gets its own listener map, whose loader creates adapters bound
                // to that manager instance.
                ValueLoader<ImGroupListener, GroupManager.GroupListenerAdapter> proxy = listener -> { GroupManager.GroupListenerAdapter adapter = groupManager.new GroupListenerAdapter(); adapter.listener = listener; return adapter; };
                groupManager.listenerMap = new LoadingCache<>(proxy);
                this.groupManager = groupManager;
            }

            return this.groupManager;
        } else {
            return null;
        }
    }

    @Override
    public final AliVCIMMessageInterface getMessageManager() {
        AliVCIMMessageInterface manager;
        if (this.imEngine != null) {
            if (this.messageManager == null) {
                ImInterface imInterface = this.imEngine.getInterface();
                ImMessageInterfaceImpl managerImpl = new ImMessageInterfaceImpl();
                managerImpl.imInterface = imInterface;
                // This follows the same lazy pattern as getGroupManager: the map's loader creates
                // one proxy per listener, with delegate set to the user's listener.
                ValueLoader<ImMessageListener, ImMessageInterfaceImpl.ListenerProxy> threadProxy = listener -> { ImMessageInterfaceImpl.ListenerProxy proxy = managerImpl.new ListenerProxy(); proxy.delegate = listener; return proxy; };
                managerImpl.listenerMap = new LoadingCache<>(threadProxy);
                this.messageManager = managerImpl;
            }

            manager = this.messageManager;
        } else {
            manager = null;
        }

        return manager;
    }

    @Override
    public final void notifyAppEvent2(int event) {
        ImEngine engine = this.imEngine;
        // App events are dropped while no engine exists.
        if (engine != null) {
            ImInterface e = engine.getInterface();
            e.notifyAppEvent(event);
        }
    }

    @Override
    public final int init(Context context, ImSdkConfig config) {
        // Error 1001 means an engine already exists, so a second init is refused without touching
        // it.
        if (this.imEngine != null) {
            return 1001;
        }
        this.imEngine = ImEngine.createEngine();
        // Error 1002 means the engine factory returned no engine.
        if (this.imEngine == null) {
            return 1002;
        }
        int result = this.imEngine.init(context, config);
        // A nonzero result destroys the new engine and clears the field so a later init can retry,
        // then returns that code. Nothing has been registered at this point.
        if (result != 0) {
            ImEngine e = this.imEngine;
            if (e != null) {
                ImEngine.destroyEngine(e);
                this.imEngine = null;
            }

            return result;
        }
        // context must be non-null here. The Application is the context itself or its
        // getApplicationContext(), and the cast assumes that object is an Application.
        Application app = null;
        if (context instanceof Application) {
            app = (Application) context;
        } else {
            app = (Application) context.getApplicationContext();
        }
        this.contextRef = new WeakReference<>(app);
        app.registerActivityLifecycleCallbacks(this.lifecycleCallbacks);
        app.registerComponentCallbacks(this.lifecycleCallbacks);
        NetworkChangeReceiver receiver = this.networkReceiver;
        Object lock;
        // Registration runs under the receiver's lock and only when the receiver is not already
        // listening, so it happens once per init/unInit cycle.
        if (context != null) {
            lock = receiver.lock;
            synchronized (lock) {
                if (!receiver.listening) {
                    receiver.contextRef = new WeakReference<>(context.getApplicationContext());
                    // The receiver holds this client only weakly as its listener.
                    receiver.listenerRef = new WeakReference<>(this);
                    IntentFilter filter = new IntentFilter();
                    filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                    Context appContext = context.getApplicationContext();
                    appContext.registerReceiver(receiver, filter);
                    ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    receiver.connectivityManager = manager;
                    receiver.listening = true;
                }
            }
        }

        // Reaching this line means result is 0.
        return result;
    }

    @Override
    public final boolean isInited() {
        return this.imEngine != null ? this.imEngine.isInited() : false;
    }

    @Override
    public final boolean isLogin() {
        return this.imEngine != null ? this.imEngine.getInterface().isLogin() : false;
    }

    @Override
    public final boolean isLogout() {
        // With no engine the client counts as logged out, while isLogin reports false.
        return this.imEngine != null ? this.imEngine.getInterface().isLogout() : true;
    }

    @Override
    public final void login(ImLoginReq req, ImSdkCallback callback) {
        if (this.imEngine != null) {
            // The caller's callback is wrapped so the engine's outcome goes through
            // dispatch.CallbackDispatcher.
            LoginCallbackAdapter adapter = new LoginCallbackAdapter(callback);
            this.imEngine.getInterface().login(req, adapter);
        } else {
            // Before init the caller still gets a failure, code 601, through the same dispatcher
            // path that engine failures take.
            Error error = new Error(601, "SDK\u672a\u521d\u59cb\u5316");
            dispatch.CallbackDispatcher.notifyFailure(callback, error);
        }
    }

    @Override
    public final void logout(ImSdkCallback callback) {
        if (this.imEngine != null) {
            LogoutCallbackAdapter adapter = new LogoutCallbackAdapter(callback);
            this.imEngine.getInterface().logout(adapter);
        } else {
            Error error = new Error(601, "SDK\u672a\u521d\u59cb\u5316");
            dispatch.CallbackDispatcher.notifyFailure(callback, error);
        }
    }

    @Override
    public final void removeSdkListener(ImSdkListener listener) {
        if (listener == null) {
            return;
        }
        if (this.imEngine != null) {
            // The cache entry is removed first; a listener never added through addSdkListener has
            // no adapter and is ignored.
            SdkListenerAdapter adapter = this.listenerMap.cache.remove(listener);
            if (adapter == null) {
                return;
            }
            this.imEngine.getInterface().removeSdkListener(adapter);
        }
    }

    @Override
    public final int unInit() {
        // Without an engine this does nothing and still returns 0.
        if (this.imEngine != null) {
            // Clearing the map means adapters from this session are not reused after a later init.
            this.listenerMap.cache.clear();
            // The Application may already have been collected; unregistering is skipped in that
            // case.
            if (this.contextRef.get() != null) {
                Application application = (Application) this.contextRef.get();
                application.unregisterActivityLifecycleCallbacks(this.lifecycleCallbacks);
                application.unregisterComponentCallbacks(this.lifecycleCallbacks);
            }
            NetworkChangeReceiver receiver = this.networkReceiver;
            Object lock = receiver.lock;
            // This mirrors init under the same lock: it unregisters only if registered, then
            // resets listening so a later init registers again.
            synchronized (lock) {
                if (receiver.listening) {
                    Context context = receiver.contextRef.get();
                    if (context != null) {
                        context.unregisterReceiver(receiver);
                    }
                    receiver.listening = false;
                    receiver.listenerRef = null;
                }
            }
            // The engine is uninitialized, then destroyed and the field cleared, which puts every
            // engine check back into the uninitialized state.
            this.imEngine.unInit();
            if (this.imEngine != null) {
                ImEngine.destroyEngine(this.imEngine);
                this.imEngine = null;
            }
            // These fields are dropped so the getters build fresh managers, with empty listener
            // maps, against the next engine.
            this.messageManager = null;
            this.groupManager = null;
            this.attachmentManager = null;
        }

        return 0;
    }

}
