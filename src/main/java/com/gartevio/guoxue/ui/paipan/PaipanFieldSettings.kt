/*
 * Puts Compose snapshot maps in front of BaziPrefs for display switches. A read returns the value
 * set in this process if there is one, otherwise the stored preference with its configured
 * default. Setters write the preference first and then the map, so composables reading the switch
 * recompose. onAction empties all three maps, so later reads go back to storage.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.gartevio.guoxue.data.BaziPrefs
import com.gartevio.guoxue.data.DefaultSettings

/** Per-field paipan display switches ("basic." / "professional." keys in [BaziPrefs]) and the
 *  `renyuanSiling` display flag; values written here are kept in memory and read from there first. */
object PaipanFieldSettings : ResettableCache {
    private val basicMap = SnapshotStateMap<String, Boolean>()
    private val proMap = SnapshotStateMap<String, Boolean>()
    private val flagMap = SnapshotStateMap<String, Boolean>()

    /**
     * Example: after setBasicField("x", true), isBasicField("x") returns true from basicMap
     * without reading prefs, until onAction clears the map.
     */
    fun isBasicField(field: String) = basicMap[field] ?: BaziPrefs.getBoolean(BaziPrefs.getDisplayString("basic.$field"), BaziPrefs.getDisplayBoolean("basic", field))
    fun isProField(field: String) = proMap[field] ?: BaziPrefs.getBoolean(BaziPrefs.getDisplayString("professional.$field"), BaziPrefs.getDisplayBoolean("professional", field))
    fun setBasicField(field: String, value: Boolean) { BaziPrefs.putBoolean(BaziPrefs.getDisplayString("basic.$field"), value); basicMap[field] = value }
    fun setProField(field: String, value: Boolean) { BaziPrefs.putBoolean(BaziPrefs.getDisplayString("professional.$field"), value); proMap[field] = value }
    /**
     * This value is not cached; each call asks OrderOptions, passing a lambda that yields true.
     */
    fun isFieldEnabled(field: String) = OrderOptions.isEnabled(OrderOptions.options(), field) { true }
    fun isSiblingDisplay() = flagMap[RENYUAN_SILING] ?: BaziPrefs.getBoolean(DefaultSettings.prefKey(DefaultSettings.RuleDataSource.DISPLAY, RENYUAN_SILING), DefaultSettings.defaultsOf(DefaultSettings.RuleDataSource.DISPLAY)[RENYUAN_SILING] as Boolean)
    fun setSiblingDisplay(v: Boolean) { BaziPrefs.putBoolean(DefaultSettings.prefKey(DefaultSettings.RuleDataSource.DISPLAY, RENYUAN_SILING), v); flagMap[RENYUAN_SILING] = v }
    private const val RENYUAN_SILING = "renyuanSiling"
    override fun onAction() { basicMap.clear(); proMap.clear(); flagMap.clear() }
}
