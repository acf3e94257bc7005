package com.gartevio.guoxue.ui.nav

/** 布局模式：手机、平板单栏、平板分栏（见 GxNavHost 的宽度判定）。 */
enum class LayoutMode { PHONE, SINGLE, SPLIT }
