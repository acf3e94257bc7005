// Stand-in for the Aliyun IM SDK's result callback with a value (served by no registry).
package com.aliyun.im.interaction;

import com.aliyun.im.common.Error;

public interface ImSdkValueCallback<T> {
    void onSuccess(T value);

    void onFailure(Error error);
}
