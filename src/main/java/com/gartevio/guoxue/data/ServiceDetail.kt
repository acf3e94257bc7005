/*
 * Holds one service detail record, and every property defaults to zero or an empty string.
 */
package com.gartevio.guoxue.data

data class ServiceDetail(
  val id: Int = 0,
  val title: String = "",
  val cate_id: Int = 0,
  val cate_name: String = "",
  val summary: String = "",
  val thumbnail: String = "",
  val time: Long = 0,
  val date: String = "",
  val click: Int = 0,
  val content: String = "",
)
