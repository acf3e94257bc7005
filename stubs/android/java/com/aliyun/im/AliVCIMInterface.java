// Stand-in for the Aliyun IM SDK's app-facing entry interface (served by no registry); the tree's app.im.ImSdkClient implements it.
package com.aliyun.im;

import android.content.Context;
import com.aliyun.im.interaction.ImLoginReq;
import com.aliyun.im.interaction.ImSdkCallback;
import com.aliyun.im.interaction.ImSdkConfig;
import com.aliyun.im.interaction.ImSdkListener;

public interface AliVCIMInterface {
    int init(Context context, ImSdkConfig config);

    int unInit();

    boolean isInited();

    void addSdkListener(ImSdkListener listener);

    void removeSdkListener(ImSdkListener listener);

    void login(ImLoginReq req, ImSdkCallback callback);

    void logout(ImSdkCallback callback);

    boolean isLogin();

    boolean isLogout();

    String getCurrentUserId();

    AliVCIMMessageInterface getMessageManager();

    AliVCIMGroupInterface getGroupManager();

    IAliVCIMAttachmentManager GetAttachmentManager();
}
