/*
 * Group statistics attached to ImGroupInfo: pv, online count and a map of message counts keyed by
 * string, each public and mutable.
 */
package com.aliyun.im.interaction;

import androidx.annotation.NonNull;

import java.util.HashMap;

/**
 * 群组在线统计
 * pv: 群组 pv
 * onlineCount: 群组在线数量
 * msgAmount: 群组消息统计数量
 */
public final class ImGroupStatistics {
    
    /**
     * Sets pv and onlineCount to 0 but leaves msgAmount null, so getMsgAmount needs a null check
     * on a default-built instance.
     */
    public ImGroupStatistics() {
        this.pv = 0;
        this.onlineCount = 0;
    }
    
    public ImGroupStatistics(
            int pv,
            int onlineCount,
            @NonNull HashMap<String, Long> msgAmount) {
        this.pv = pv;
        this.onlineCount = onlineCount;
        // The caller's map is kept, not copied.
        this.msgAmount = msgAmount;
    }

    public int pv;

    public int onlineCount;

    @NonNull
    /**
     * 群组消息统计数量
     */
    public HashMap<String, Long> msgAmount;

    public HashMap<String, Long> getMsgAmount() {
        return msgAmount;
    }

    public int getOnlineCount() {
        return onlineCount;
    }

    public int getPv() {
        return pv;
    }

    @Override
    public String toString() {
        return "ImGroupStatistics{" +
                "pv=" + pv + "," + "onlineCount=" + onlineCount + "," + "msgAmount=" + msgAmount + "}";
    }

}
