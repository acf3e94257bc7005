/*
 * One shared function that ignores its argument and always returns null.
 */
package com.gartevio.guoxue.ui.discover

private object NullResultLambda3 : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? { return null }
}
