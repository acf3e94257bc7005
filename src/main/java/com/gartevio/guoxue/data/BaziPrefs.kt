/*
 * Stores bazi chart settings in one private SharedPreferences file, using defaults from
 * DefaultSettings and key names from DefaultSettings.prefKey and LegacyRuleMapper. init must run
 * first. The province and city accessors touch prefs directly and throw if it has not run. The
 * generic getters return the supplied default instead, and the generic putters silently do
 * nothing. Each migrate function runs once per data store: it checks its own flag key and writes
 * that flag in the same editor as its changes.
 */
package com.gartevio.guoxue.data

import android.content.Context
import android.content.SharedPreferences
import com.gartevio.guoxue.GuoxueApp

object BaziPrefs {

    private const val PREF_NAME = "gx_bazi_prefs"
    private const val KEY_PROVINCE = "gx_bazi.province"
    private const val KEY_CITY = "gx_bazi.city"

    private val LIUPAI_OPTIONS = listOf("三日一年", "精确到时")
    private val SHENSHA_MODES = listOf("常用", "全部", "隐藏")

    private lateinit var prefs: SharedPreferences

    fun init(app: GuoxueApp) {
        prefs = app.applicationContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    }

    fun getProvince(): String {
        // getString is nullable in its Kotlin signature, so the elvis repeats the same fallback.
        return prefs.getString(KEY_PROVINCE, "未知地区") ?: "未知地区"
    }

    fun setProvince(value: String) {
        prefs.edit().putString(KEY_PROVINCE, value).apply()
    }

    fun getCity(): String {
        return prefs.getString(KEY_CITY, "未知地区") ?: "未知地区"
    }

    fun setCity(value: String) {
        prefs.edit().putString(KEY_CITY, value).apply()
    }

    /**
     * Reads only the built-in DISPLAY defaults and never a stored value, so an unknown key gives
     * null.
     */
    fun getDisplayValue(key: String): Any? {
        val defaults = DefaultSettings.defaultsOf(DefaultSettings.RuleDataSource.DISPLAY)
        return defaults[key]
    }

    @Suppress("UNCHECKED_CAST")
    fun getDisplayBoolean(key: String, subKey: String): Boolean {
        val value = getDisplayValue(key)
        if (value is Map<*, *>) {
            val sub = value[subKey]
            if (sub is Boolean) return sub
        }
        return true
    }

    /**
     * Despite the name, this returns the preference key for a display setting, not a stored value.
     */
    fun getDisplayString(key: String): String {
        return DefaultSettings.prefKey(DefaultSettings.RuleDataSource.DISPLAY, key)
    }

    fun getString(key: String, defaultValue: String): String {
        return if (::prefs.isInitialized) prefs.getString(key, defaultValue) ?: defaultValue else defaultValue
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return if (::prefs.isInitialized) prefs.getBoolean(key, defaultValue) else defaultValue
    }

    fun putBoolean(key: String, value: Boolean) {
        if (::prefs.isInitialized) prefs.edit().putBoolean(key, value).apply()
    }

    fun putString(key: String, value: String) {
        if (::prefs.isInitialized) prefs.edit().putString(key, value).apply()
    }

    fun isZwzs(): Boolean {
        // Both the !! and the Boolean cast throw if the mapper has no domain key or the default
        // entry is missing or is not a Boolean.
        val key = LegacyRuleMapper.toDomainKey("zwzs")!!
        val default = DefaultSettings.defaultsOf(DefaultSettings.RuleDataSource.BASIC)["zwzs"] as Boolean
        return getBoolean(key, default)
    }

    fun isDfs(): Boolean {
        val key = LegacyRuleMapper.toDomainKey("dfs")!!
        val default = DefaultSettings.defaultsOf(DefaultSettings.RuleDataSource.BASIC)["dfs"] as Boolean
        return getBoolean(key, default)
    }

    fun isCangganAll(): Boolean {
        val key = LegacyRuleMapper.toDomainKey("canggan_all")!!
        // The default is looked up under the camelCase name, while the legacy key passed to the
        // mapper is snake_case.
        val default = DefaultSettings.defaultsOf(DefaultSettings.RuleDataSource.DISPLAY)["cangganAll"] as Boolean
        return getBoolean(key, default)
    }

    fun isMinggongShengong(): Boolean {
        val key = LegacyRuleMapper.toDomainKey("minggong_shengong")!!
        val default = DefaultSettings.defaultsOf(DefaultSettings.RuleDataSource.PRO)["minggongShengong"] as Boolean
        return getBoolean(key, default)
    }

    fun getJiaoyunSchool(): String {
        val key = DefaultSettings.jiaoyunSchoolKey()
        val default = DefaultSettings.defaultsOf(DefaultSettings.RuleDataSource.PRO)["jiaoyunSchool"] as String
        return getString(key, default)
    }

    /**
     * Stored as an Int. Before init, the display default is returned directly, and the cast throws
     * if that default is not an Int.
     */
    fun getLuckDuration(): Int {
        return if (::prefs.isInitialized) {
            val key = getDisplayString("luckDuration")
            val default = getDisplayValue("luckDuration") as Int
            prefs.getInt(key, default)
        } else {
            getDisplayValue("luckDuration") as Int
        }
    }

    /**
     * The default comes from the marker map's "on" entry. If the marker has no map, it comes from
     * the marker's own entry in the markers defaults. In either case, anything that is not a
     * Boolean becomes true.
     */
    fun isMarkerOn(marker: String): Boolean {
        val key = getDisplayString("markers.$marker.on")
        val defaultFromMarker = getMarker(marker)
        val default = if (defaultFromMarker != null) {
            val on = defaultFromMarker["on"]
            if (on is Boolean) on else true
        } else {
            @Suppress("UNCHECKED_CAST")
            val markersDefaults = getDisplayValue("markers") as? Map<String, *>
            val on = markersDefaults?.get(marker)
            if (on is Boolean) on else true
        }
        return getBoolean(key, default)
    }

    fun setMarkerOn(marker: String, on: Boolean) {
        putBoolean(getDisplayString("markers.$marker.on"), on)
    }

    @Suppress("UNCHECKED_CAST")
    fun getMarkerPillars(marker: String): List<String> {
        val default = (getMarker(marker))?.get("pillars") as? List<String> ?: emptyList()
        // Pillars are kept as one comma-joined string. A default of ["a","b"] is stored as "a,b"
        // and split back, and a blank value gives an empty list.
        val raw = getString(getDisplayString("markers.$marker.pillars"), default.joinToString(","))
        return if (raw.isNotBlank()) raw.split(",") else emptyList()
    }

    fun setMarkerPillars(marker: String, list: List<String>) {
        putString(getDisplayString("markers.$marker.pillars"), list.joinToString(","))
    }

    @Suppress("UNCHECKED_CAST")
    fun getMarker(marker: String): Map<String, Any>? {
        val markers = getDisplayValue("markers") as? Map<*, *>
        return markers?.get(marker) as? Map<String, Any>
    }

    /**
     * Copies settings with dfs and zwzs replaced by 1 or 0 from the stored switches and keeps
     * every other field.
     */
    fun withPreferences(settings: BaziParams): BaziParams =
        settings.copy(
            dfs = if (isDfs()) 1 else 0,
            zwzs = if (isZwzs()) 1 else 0
        )

    fun migrateLegacyLocal() {
        if (!::prefs.isInitialized) return
        val migratedKey = "bz.migrated.legacyLocal.v1"
        if (getBoolean(migratedKey, false)) return

        val editor = prefs.edit()
        val legacyToDomain = LegacyRuleMapper.LEGACY_TO_DOMAIN

        // A legacy value is copied only when its domain key is still absent, so a newer domain
        // value is never overwritten.
        for ((legacyKey, _) in legacyToDomain) {
            if (prefs.contains(legacyKey)) {
                val domainKey = LegacyRuleMapper.toDomainKey(legacyKey)!!
                if (!prefs.contains(domainKey)) {
                    val value = prefs.all[legacyKey]
                    // Only Boolean and String values are carried over. Other types are left under
                    // the legacy key alone.
                    when (value) {
                        is Boolean -> editor.putBoolean(domainKey, value)
                        is String -> editor.putString(domainKey, value)
                        else -> { /* skip numeric/other types */ }
                    }
                }
            }
        }

        // The flag is written in the same editor, so it is saved together with the copied values.
        editor.putBoolean(migratedKey, true)
        editor.apply()
    }

    fun migrateSwitchesOff() {
        if (!::prefs.isInitialized) return
        val migratedKey = "bz.migrated.switchesOff.v1"
        if (getBoolean(migratedKey, false)) return

        val editor = prefs.edit()
        // Removing these keys makes those switches read their DefaultSettings defaults again.
        for (key in DefaultSettings.switchesOffKeys()) {
            editor.remove(key)
        }
        editor.putBoolean(migratedKey, true)
        editor.apply()
    }

    fun migrateShenshaMode() {
        if (!::prefs.isInitialized) return
        val migratedKey = "bz.migrated.shenshaMode.v1"
        if (getBoolean(migratedKey, false)) return

        val legacyShenshaKey = LegacyRuleMapper.toDomainKey("shensha_mode")!!
        val legacyValue = prefs.getString(legacyShenshaKey, null)

        // Only the hidden mode maps to stored values: both basic and professional shensha display
        // are set to false. Any other value writes nothing, so the defaults apply.
        val mapped: Map<String, Boolean> = if (legacyValue == "隐藏") {
            mapOf(
                DefaultSettings.prefKey(DefaultSettings.RuleDataSource.DISPLAY, "basic.shensha") to false,
                DefaultSettings.prefKey(DefaultSettings.RuleDataSource.DISPLAY, "professional.shensha") to false
            )
        } else {
            // 全部 / 常用 / null 均不写
            emptyMap()
        }

        val editor = prefs.edit()
        for ((key, value) in mapped) {
            editor.putBoolean(key, value)
        }
        editor.putBoolean(migratedKey, true)
        editor.apply()
    }

    /**
     * The list is joined with newlines under the SHENSHA "enabled" key. Before init, nothing is
     * written.
     */
    fun setShenshaList(value: List<String>): Unit =
        putString(
            DefaultSettings.prefKey(DefaultSettings.RuleDataSource.SHENSHA, "enabled"),
            value.joinToString("\n")
        )

    /**
     * Clear all keys of the group (exact or prefix match).
     * For DISPLAY_TAB, keys matching DefaultSettings' kept display keys are not deleted.
     */
    fun clearGroup(group: DefaultSettings.SettingGroup) {
        if (!::prefs.isInitialized) return
        val groupKeys = LegacyRuleMapper.keysForTab(group)
        val exemptKeys = if (group == DefaultSettings.SettingGroup.DISPLAY_TAB) {
            DefaultSettings.keptDisplayKeys()
        } else {
            emptySet()
        }

        val editor = prefs.edit()
        // Matching keys are collected first and then removed through one editor, which is applied
        // once.
        val allKeys = prefs.all.keys
        val toDelete = mutableListOf<String>()
        for (key in allKeys) {
            if (!isKeyInGroup(key, groupKeys)) continue
            if (isKeyInGroup(key, exemptKeys)) continue
            toDelete.add(key)
        }
        for (key in toDelete) {
            editor.remove(key)
        }
        editor.apply()
    }

    /**
     * Check if a key matches any prefix in the set (exact match or starts with "prefix.").
     */
    fun isKeyInGroup(key: String, prefixes: Set<String>): Boolean {
        for (prefix in prefixes) {
            // The dot keeps sibling names apart. With prefix "a.b", the keys "a.b" and "a.b.c"
            // match but "a.bc" does not.
            if (key == prefix || key.startsWith("$prefix.")) {
                return true
            }
        }
        return false
    }
}
