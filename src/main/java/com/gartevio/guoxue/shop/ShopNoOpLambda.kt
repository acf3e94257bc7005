package com.gartevio.guoxue.shop

/** 无操作：始终返回 null 的 lambda */
inline fun ShopNoOpLambda(): (Any?) -> Any? = { null }
