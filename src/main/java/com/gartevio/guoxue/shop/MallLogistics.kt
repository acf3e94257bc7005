package com.gartevio.guoxue.shop

/** Logistics tracking info. */
data class MallLogistics(val company: String = "", val no: String = "", val time: String = "")
