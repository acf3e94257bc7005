/*
 * Declares a singleton object that has no members or state.
 */
package com.gartevio.guoxue.ui.nav

object NavRef
