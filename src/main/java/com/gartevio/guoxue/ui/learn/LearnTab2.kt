/*
 * Three learn tabs, each carrying its Chinese label text.
 */
package com.gartevio.guoxue.ui.learn

enum class LearnTab2(val label: String) { CATALOG("目录"), NOTE("笔记"), QA("问答") }
