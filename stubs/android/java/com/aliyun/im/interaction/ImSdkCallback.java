// Stand-in for the Aliyun IM SDK's result callback without a value (served by no registry).
package com.aliyun.im.interaction;

import com.aliyun.im.common.Error;

public interface ImSdkCallback {
    void onSuccess();

    void onFailure(Error error);
}
