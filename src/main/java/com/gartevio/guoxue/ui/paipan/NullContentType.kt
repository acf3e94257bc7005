/*
 * Content-type function that returns null for every item it is given.
 */
package com.gartevio.guoxue.ui.paipan

object NullContentType : Function1<Any?, Any?> {
    override fun invoke(PaipanScreen: Any?): Any? = null
}
