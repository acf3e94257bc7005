// Stand-in for the Aliyun IM SDK's main-thread poster (dispatch.MainThreadDispatcher, missing from the tree): runs a task on the main looper.
package dispatch;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadDispatcher {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void post(Runnable task) {
        handler.post(task);
    }
}
