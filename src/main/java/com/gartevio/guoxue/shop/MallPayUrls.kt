/*
 * Carries the Alipay and WeChat payment URLs; either can be left out when constructing.
 */
package com.gartevio.guoxue.shop

data class MallPayUrls(val alipay: String = "", val wechat: String = "")
