package com.gartevio.guoxue.data

/** Which kind of message a notify banner announces: a customer-service reply or a notice. */
enum class BannerTargetType { CS, NOTICE }
