/*
 * One function object used as a form callback; the secondary constructor that builds it picks its
 * behaviour through kind. The month form takes an index into the months list, resolves the lunar
 * date with ParamListFactory and passes an updated birth value to onBirth. The aspect form takes
 * text, copies it into the matching field of the note state, and then closes the editor by
 * clearing editing and editTarget. Fields the chosen kind doesn't use stay null, and invoke
 * unwraps them with !!.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.BaziBirthValue
import com.gartevio.guoxue.data.BaziLunarMonth
import com.gartevio.guoxue.data.BaziNote
import com.gartevio.guoxue.data.LifeAspect
import lunar.ParamListFactory

/** 资料表单的两类回调：kind 0 选中某个农历月，kind 1 写入某一方面的文字。 */
class ProfileFieldHandler private constructor(
    private val kind: Int,
    private val birth: BaziBirthValue?,
    private val onBirth: ((BaziBirthValue) -> Unit)?,
    private val aspect: LifeAspect?,
    private val monthIndex: MutableState<Int>?,
    private val months: MutableState<List<BaziLunarMonth>>?,
    private val note: MutableState<BaziNote>?,
    private val editing: MutableState<Boolean>?,
    private val editTarget: MutableState<LifeAspect?>?,
) : (Any?) -> Unit {

    constructor(
        birth: BaziBirthValue,
        onBirth: (BaziBirthValue) -> Unit,
        monthIndex: MutableState<Int>,
        months: MutableState<List<BaziLunarMonth>>,
    ) : this(0, birth, onBirth, null, monthIndex, months, null, null, null)

    constructor(
        aspect: LifeAspect,
        note: MutableState<BaziNote>,
        editing: MutableState<Boolean>,
        editTarget: MutableState<LifeAspect?>,
    ) : this(1, null, null, aspect, null, null, note, editing, editTarget)

    override fun invoke(v: Any?) {
        when (kind) {
            0 -> {
                // v must be an Int that is a valid index into months; otherwise the cast or the
                // list lookup throws.
                val index = v as Int
                monthIndex!!.value = 1
                val ms = months!!.value[index]
                // leap == 1 marks a leap month. The returned triple fills dayIndex, monthLeap and
                // dayLeap in that order.
                val r = ParamListFactory.resolveLunarDate(months.value, ms.month, ms.leap == 1, birth!!.hour)
                onBirth!!(birth.copy(dayIndex = r.first, monthLeap = r.second, dayLeap = r.third))
            }
            else -> {
                val text = v as String
                val value = note!!.value
                // This when is used as a value, so it must cover every LifeAspect; adding an
                // aspect needs a new branch here.
                val updated = when (aspect!!) {
                    LifeAspect.JOB -> value.copy(job = text)
                    LifeAspect.EDUCATION -> value.copy(education = text)
                    LifeAspect.WEALTH -> value.copy(wealth = text)
                    LifeAspect.MARRIAGE -> value.copy(marriage = text)
                }
                note.value = updated
                editing!!.value = false
                editTarget!!.value = null
            }
        }
    }
}
