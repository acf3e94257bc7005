// Stand-in for the Aliyun IM SDK's send options (served by no registry): whether a message is cached and stored.
package com.aliyun.im.interaction;

public final class ImSendMessageOption {
    public boolean cacheEnable = true;
    public boolean storageEnable = true;

    public boolean isCacheEnable() {
        return cacheEnable;
    }

    public boolean isStorageEnable() {
        return storageEnable;
    }
}
