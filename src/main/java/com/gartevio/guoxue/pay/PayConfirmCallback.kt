package com.gartevio.guoxue.pay

/** 支付结果回调：(是否成功, 提示文案)。 */
typealias PayConfirmCallback = (Boolean, String) -> Unit
