/*
 * Checks how a server URL stored in shared preferences rebases the app's web addresses.
 * `configure` writes or clears the setting, then reinitializes NetworkConfig, which must run
 * before `WebUrls` is read.
 */
package com.gartevio.guoxue.net

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkConfigTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    private fun configure(server: String?) {
        // `commit` writes synchronously, so `initialize` sees the value; a null string removes the
        // key.
        context.getSharedPreferences(NetworkConfig.PREF, Context.MODE_PRIVATE).edit()
            .putString(NetworkConfig.KEY_SERVER_URL, server).commit()
        NetworkConfig.initialize(context)
    }

    @Test
    fun relativeMediaPathsResolveOnTheConfiguredServer() {
        configure("http://127.0.0.1:8123/")
        // The configured server is put in front of the code's own host. A relative media path
        // resolves to the same address with or without its leading slash, and an absolute URL
        // passes through unchanged.
        assertEquals("http://127.0.0.1:8123/www.courses.example/api.php/", WebUrls.BASE_URL)
        assertEquals("http://127.0.0.1:8123/www.courses.example/up/a.png", WebUrls.resolveMediaUrl("/up/a.png"))
        assertEquals("http://127.0.0.1:8123/www.courses.example/up/a.png", WebUrls.resolveMediaUrl("up/a.png"))
        assertEquals("https://cdn.example/b.png", WebUrls.resolveMediaUrl("https://cdn.example/b.png"))
    }

    @Test
    fun withoutTheSettingTheCodesOwnHostsStay() {
        configure(null)
        assertEquals("https://www.courses.example/api.php/", WebUrls.BASE_URL)
    }
}
