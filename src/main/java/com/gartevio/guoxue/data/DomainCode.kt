package com.gartevio.guoxue.data

/** Envelope codes of the course API: 1 = ok, 0 = error. */
object DomainCode {
    const val OK = 1
    const val ERROR = 0
}
