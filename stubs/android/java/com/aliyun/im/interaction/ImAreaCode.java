// Stand-in for the Aliyun IM SDK's cluster choice (served by no registry).
package com.aliyun.im.interaction;

public enum ImAreaCode {
    DEFAULT;

    public static int getValue(ImAreaCode code) {
        return code == null ? 0 : code.ordinal();
    }
}
