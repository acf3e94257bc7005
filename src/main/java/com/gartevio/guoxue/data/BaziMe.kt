/*
 * User profile summary read by Gson; snake_case keys such as phone_mask and case_count map to
 * nullable camelCase fields.
 */
package com.gartevio.guoxue.data

import com.google.gson.annotations.SerializedName

data class BaziMe(
    val uid: Int? = null,
    val name: String? = null,
    @SerializedName("phone_mask") val phoneMask: String? = null,
    @SerializedName("case_count") val caseCount: Int? = null,
    @SerializedName("history_count") val historyCount: Int? = null,
)
