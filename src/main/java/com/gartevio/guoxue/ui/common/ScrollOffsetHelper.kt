/*
 * Declares an object named ScrollOffsetHelper with no members or state.
 */
package com.gartevio.guoxue.ui.common

object ScrollOffsetHelper
