/*
 * Stateless singleton object with no members or behaviour of its own.
 */
package com.gartevio.guoxue.data

object DataObjectMarker
