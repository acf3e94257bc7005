// Stand-in for the Aliyun IM SDK's stream data kind (served by no registry).
package com.aliyun.im.interaction.stream;

public enum ImStreamDataType {
    BYTES;

    public int getValue() {
        return ordinal();
    }
}
