/*
 * Comment totals for a good, read by Gson from snake_case keys, defaulting to zero.
 */
package com.gartevio.guoxue.shop

import com.google.gson.annotations.SerializedName

data class GoodCommentsSummary(
    val count: Int = 0,
    @SerializedName("good_count") val goodCount: Int = 0,
    @SerializedName("avg_star") val avgStar: Float = 0f
)
