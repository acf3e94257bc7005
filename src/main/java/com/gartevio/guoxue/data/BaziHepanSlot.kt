/*
 * Pairs one set of Bazi parameters with their content, which may be absent.
 */
package com.gartevio.guoxue.data

data class BaziHepanSlot(
    val params: BaziParams,
    val content: BaziContent?
)
