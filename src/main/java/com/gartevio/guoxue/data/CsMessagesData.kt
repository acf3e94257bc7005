/*
 * Pairs the conv_id value with a message list that defaults to empty.
 */
package com.gartevio.guoxue.data

import com.google.gson.annotations.SerializedName

data class CsMessagesData(
    @SerializedName("conv_id") val convId: Long = 0,
    val messages: List<CsMessage> = emptyList()
)
