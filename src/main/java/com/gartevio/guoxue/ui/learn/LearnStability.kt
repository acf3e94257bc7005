/*
 * Declares an empty singleton object with no members or state.
 */
package com.gartevio.guoxue.ui.learn

internal object LearnStability
