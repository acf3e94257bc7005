/*
 * Holds three optional text values, gan, god and role, each defaulting to null.
 */
package com.gartevio.guoxue.data

data class BaziCanggan(val gan: String? = null, val god: String? = null, val role: String? = null)
