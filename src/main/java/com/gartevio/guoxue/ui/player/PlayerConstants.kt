/*
 * An empty singleton object that declares no members or initialization.
 */
package com.gartevio.guoxue.ui.player

object PlayerConstants
