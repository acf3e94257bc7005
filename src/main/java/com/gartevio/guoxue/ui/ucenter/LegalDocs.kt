package com.gartevio.guoxue.ui.ucenter

/** Titles of the legal and help pages; WebUrls.legalUrlFor picks the page from the title. */
object LegalDocs {
    const val TERMS = "服务协议"
    const val PRIVACY = "隐私政策"
    const val HELP = "帮助中心"
}
