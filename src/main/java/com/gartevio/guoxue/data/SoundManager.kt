package com.gartevio.guoxue.data

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool
import com.gartevio.guoxue.R

/**
 * 极简声音管理器。
 *
 * 设计：
 * - 用 SoundPool 预加载两个音效（cs_ding / notice_soft），首次 play 之前调用 [loadSounds] 进内存。
 * - 调用方调 [playSound]，由本管理器读 SharedPreferences 的开关决定响不响。
 */
object SoundManager {

    private var pool: SoundPool? = null
    private var csId: Int = 0
    private var noticeId: Int = 0
    private var csReady = false
    private var noticeReady = false

    /** Marks a sample as ready once it has loaded successfully. */
    fun onLoadComplete(sampleId: Int, status: Int) {
        // A non-zero status means the load failed; the ready flag stays false, so playSound never
        // plays that sample.
        if (status != 0) return // load failed; sample stays silent
        synchronized(this) {
            if (sampleId != 0 && sampleId == csId) csReady = true
            if (sampleId != 0 && sampleId == noticeId) noticeReady = true
        }
    }

    /** 预加载两个 raw 音效。多次调用无副作用。 */
    @Synchronized
    fun loadSounds(ctx: Context) {
        if (pool != null) return
        val attrs = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build()
        val sp = SoundPool.Builder()
            .setMaxStreams(2)
            .setAudioAttributes(attrs)
            .build()
        sp.setOnLoadCompleteListener { soundPool, sampleId, status -> onLoadComplete(sampleId, status) }
        csId = sp.load(ctx.applicationContext, R.raw.cs_ding, 1)
        noticeId = sp.load(ctx.applicationContext, R.raw.notice_soft, 1)
        // Assigned last; once set, later loadSounds calls return early and never build a second
        // pool.
        pool = sp
    }

    /**
     * 按 [type] 播放对应音效（受开关控制）。未加载完成时静默跳过。
     *
     * [ctx] 用于读 SharedPreferences 里的开关——传 App Context 即可。
     */
    fun playSound(ctx: Context, type: BannerTargetType) {
        // 确保 SoundPool 已初始化。
        loadSounds(ctx)
        val sp = ctx.getSharedPreferences("gx_settings", Context.MODE_PRIVATE)
        // Sound is on unless the user has turned it off.
        val soundOn = sp.getBoolean("notify_sound", true)
        // Read pool, id and ready flag under the same lock onLoadComplete uses, so the three
        // values come from one consistent state.
        val (poolRef, soundId, ready) = synchronized(this) {
            when (type) {
                BannerTargetType.CS -> Triple(pool, csId, csReady)
                BannerTargetType.NOTICE -> Triple(pool, noticeId, noticeReady)
            }
        }
        if (soundOn && ready && soundId != 0 && poolRef != null) {
            poolRef.play(soundId, 1f, 1f, 1, 0, 1f)
        }
    }
}
