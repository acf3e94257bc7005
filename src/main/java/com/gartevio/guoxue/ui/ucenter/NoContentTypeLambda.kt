/*
 * Content-type function that maps every item to null.
 */
package com.gartevio.guoxue.ui.ucenter

val NoContentType: (Any) -> Any? = { _ -> null }
