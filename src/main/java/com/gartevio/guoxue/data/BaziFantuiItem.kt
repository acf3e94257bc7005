package com.gartevio.guoxue.data

import com.google.gson.annotations.SerializedName

/**
 * 八字反推 列表项
 *
 * 服务端字段叫 `date_date`，这里用 `@SerializedName` 本地命名为 `dateDate`。
 */
data class BaziFantuiItem(
  val id: String? = null,
  @SerializedName("date_date") val dateDate: String? = null,
  val year: String? = null,
  @SerializedName("lunar_month") val lunarMonth: String? = null,
  @SerializedName("lunar_day") val lunarDay: String? = null,
  @SerializedName("ganzhi_year") val ganzhiYear: String? = null,
  val zodiac: String? = null,
)
