/*
 * Wraps a list of MingshiTeacher entries, which is empty when none is given.
 */
package com.gartevio.guoxue.data

data class MingshiWall(
    val teachers: List<MingshiTeacher> = emptyList(),
)
