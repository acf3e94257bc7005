package com.gartevio.guoxue.data

import android.annotation.SuppressLint
import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gartevio.guoxue.GuoxueApp
import java.io.File

/**
 * 排盘笔记本地存储。
 *
 * - 笔记：单个 JSON 文件，Map<chartKey, BaziNote>，Gson 整写。
 * - 短语：SharedPreferences。每种类型(LifeAspect)保存一份短语列表。
 */
object BaziNotesStore {
    private const val FILE_NAME = "bazi_notes.json"
    private const val PREF_NAME = "gx_bazi_note_options"
    /**
     * On load the stored string is split on this separator, so a phrase that contains a newline
     * comes back as several phrases.
     */
    private const val SEP = "\n"   // 短语列表以换行拼成一串字符串存储

    /**
     * Only the application context is stored, and it lives as long as the process.
     */
    @SuppressLint("StaticFieldLeak")
    private lateinit var appContext: Context

    private val gson = Gson()

    /**
     * Call this before anything else. Until then, loads return empty results and saves are
     * silently skipped.
     */
    fun init(app: GuoxueApp) { appContext = app.applicationContext }

    fun notesFile(): File = File(appContext.filesDir, FILE_NAME)

    // ===== 短语选项 =====

    /** 读取指定类型的短语（按保存顺序） */
    fun loadOptions(type: LifeAspect): List<String> {
        // Returning empty here avoids the exception that reading an uninitialized lateinit
        // property would throw.
        if (!::appContext.isInitialized) return emptyList()
        val sp = appContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        val raw = sp.getString("opt_" + type.key, "") ?: ""
        // This check is needed because "".split(SEP) yields [""], which would appear as one blank
        // phrase.
        return if (raw.isEmpty()) emptyList() else raw.split(SEP)
    }

    /** 把某类型的短语序列整体存回 */
    fun saveOptions(type: LifeAspect, list: ArrayList<String>) {
        if (!::appContext.isInitialized) return
        val sp = appContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        // Saving an empty list stores "", which loads back as an empty list. apply() writes
        // asynchronously.
        sp.edit().putString("opt_" + type.key, list.joinToString(SEP)).apply()
    }

    // ===== 命例笔记 =====

    fun loadNotes(): MutableMap<String, BaziNote> = readNotes() ?: mutableMapOf()

    /** The stored notes, or null when the file exists but cannot be read or parsed. */
    private fun readNotes(): MutableMap<String, BaziNote>? {
        // A missing file or an uninitialized store gives a fresh empty map.
        if (!::appContext.isInitialized || !notesFile().exists()) return mutableMapOf()
        return try {
            // For a Map type Gson builds a mutable map instance, so callers can modify the result.
            val type = object : TypeToken<Map<String, BaziNote>>() {}.type
            // fromJson returns null for an empty file, which is why the elvis fallback is needed.
            gson.fromJson<MutableMap<String, BaziNote>>(notesFile().readText(), type)
                ?: mutableMapOf()
        } catch (_: Throwable) { null }
    }

    /**
     * This reads, modifies and rewrites the whole file. A note with an existing chartKey replaces
     * the old entry.
     */
    fun saveNote(note: BaziNote) {
        // An existing file that cannot be read or parsed is moved aside rather than overwritten,
        // so the notes in it are kept and new notes can still be saved.
        val map = readNotes()
            ?: if (notesFile().renameTo(File(appContext.filesDir, "$FILE_NAME.bak"))) mutableMapOf() else return
        // updatedAt is in seconds with a fractional part, e.g. 1234567 ms becomes 1234.567.
        map[note.chartKey] = note.copy(updatedAt = System.currentTimeMillis() / 1000.0)
        if (::appContext.isInitialized) {
            // Write failures are swallowed, so the new note is lost without any signal to the
            // caller.
            try { notesFile().writeText(gson.toJson(map)) } catch (_: Throwable) {}
        }
    }
}
