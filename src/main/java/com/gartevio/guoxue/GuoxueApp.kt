/*
 * Process-wide startup: installs a crash handler that wraps the previous default handler, then
 * initializes each data and network store with the application. The three BaziPrefs migrations run
 * only after BaziPrefs and BaziShenshaMetaStore are set up. The WeChat SDK is initialized at
 * launch only if the privacy agreement was already accepted.
 */
package com.gartevio.guoxue

import android.app.Application
import com.gartevio.guoxue.data.BaziNotesStore
import com.gartevio.guoxue.data.BaziPrefs
import com.gartevio.guoxue.data.BaziShenshaMetaStore
import com.gartevio.guoxue.data.DeviceIdentity
import com.gartevio.guoxue.data.EnrollAdStore
import com.gartevio.guoxue.data.PlayerQualityPrefs
import com.gartevio.guoxue.data.PrivacyAgreementStore
import com.gartevio.guoxue.data.QuitCoursesStore
import com.gartevio.guoxue.data.SearchHistoryStore
import com.gartevio.guoxue.data.TaskRepo
import com.gartevio.guoxue.net.AuthStorage
import com.gartevio.guoxue.net.CrashReporter
import com.gartevio.guoxue.shop.ShopSearchHistory
import com.gartevio.guoxue.wechat.WeChatApi

class GuoxueApp : Application() {
    override fun onCreate() {
        super.onCreate()
        // 最早安装全局崩溃采集
        Thread.setDefaultUncaughtExceptionHandler(
            CrashReporter(Thread.getDefaultUncaughtExceptionHandler(), applicationContext),
        )
        AuthStorage.init(this)
        QuitCoursesStore.init(this)
        PlayerQualityPrefs.init(this)
        EnrollAdStore.init(this)
        DeviceIdentity.init(this)
        SearchHistoryStore.init(this)
        ShopSearchHistory.init(this)
        BaziPrefs.init(this)
        BaziShenshaMetaStore.init(this)
        // The migrations follow both Bazi init calls; moving them earlier would run them before
        // those stores have received the application.
        BaziPrefs.migrateLegacyLocal()
        BaziPrefs.migrateShenshaMode()
        BaziPrefs.migrateSwitchesOff()
        BaziNotesStore.init(this)
        TaskRepo.init(this)
        // 已同意隐私协议才初始化微信 SDK；否则推迟到用户同意协议那一刻再做
        PrivacyAgreementStore.load(this)
        if (PrivacyAgreementStore.isAgreed(this)) {
            WeChatApi.initApi(this)
        }
    }
}
