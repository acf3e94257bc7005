/*
 * Holds the URL returned by an avatar upload, empty by default.
 */
package com.gartevio.guoxue.data

data class AvatarUploaded(val url: String = "")
