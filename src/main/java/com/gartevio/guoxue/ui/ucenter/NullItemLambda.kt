/*
 * A function that returns null for any input, shared through its INSTANCE field.
 */
package com.gartevio.guoxue.ui.ucenter

import kotlin.jvm.functions.Function1

class NullItemLambda : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? {
        return null
    }

    companion object {
        @JvmField
        val INSTANCE = NullItemLambda()
    }
}
