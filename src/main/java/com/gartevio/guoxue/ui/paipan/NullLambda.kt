package com.gartevio.guoxue.ui.paipan

/** 始终返回 null 的单参函数 */
val nullLambda: (Any?) -> Any? = { null }
