/*
 * Is a single shared object, so every caller sees the same four fields. The values last until they
 * are overwritten or clear() resets them.
 */
package com.gartevio.guoxue.data

/**
 * 合盘两个槽位（A/B）、待回填的槽位以及已选排盘参数的临时存放。
 * takePicked() 取出后即清空。
 */
object SlotRegistry {
    private var picked: BaziParams? = null
    private var pendingSlot: Int? = null
    private var slotA: BaziHepanSlot? = null
    private var slotB: BaziHepanSlot? = null

    fun getSlotA(): BaziHepanSlot? = slotA
    fun getSlotB(): BaziHepanSlot? = slotB
    fun getPendingSlot(): Int? = pendingSlot

    fun setSlot(which: Int, value: BaziHepanSlot?) {
        // Only 0 selects slot A; any other number, such as 1 or 5, writes slot B.
        if (which == 0) slotA = value else slotB = value
    }

    fun setPendingSlot(which: Int?) {
        pendingSlot = which
    }

    fun setPicked(value: BaziParams?) {
        picked = value
    }

    /**
     * A second call right after this one returns null, so each picked value is handed out once.
     */
    fun takePicked(): BaziParams? {
        val v = picked
        picked = null
        return v
    }

    fun clear() {
        slotA = null
        slotB = null
        pendingSlot = null
        picked = null
    }
}
