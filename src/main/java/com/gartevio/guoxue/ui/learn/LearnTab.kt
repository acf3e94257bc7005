/*
 * Defines three learn-screen tabs, each carrying the label it displays.
 */
package com.gartevio.guoxue.ui.learn

enum class LearnTab(val label: String) { CATALOG("目录"), NOTE("笔记"), EXAM("考试") }
