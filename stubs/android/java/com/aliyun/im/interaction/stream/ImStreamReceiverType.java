// Stand-in for the Aliyun IM SDK's stream receiver kind (served by no registry).
package com.aliyun.im.interaction.stream;

public enum ImStreamReceiverType {
    USER;

    public int getValue() {
        return ordinal();
    }
}
