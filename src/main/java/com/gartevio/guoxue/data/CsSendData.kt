package com.gartevio.guoxue.data

import com.google.gson.annotations.SerializedName

/**
 * 【数据层】消息发送帧：`{ conv_id, msg_id }`。
 */
data class CsSendData(
    @SerializedName("conv_id") val convId: Long = 0,
    @SerializedName("msg_id") val msgId: Long = 0,
)
