/*
 * A shared one-argument function that ignores its input and always returns null.
 */
package com.gartevio.guoxue.shop

object NullReturningLambda : Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? {
        return null
    }
}
