/*
 * Carries one path string, which defaults to empty.
 */
package com.gartevio.guoxue.data

data class NoteImageUploaded(val path: String = "")
