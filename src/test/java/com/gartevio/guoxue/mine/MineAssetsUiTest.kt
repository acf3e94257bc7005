/*
 * Drives the Me tab's assets screens through the running app and checks what each shows. Most
 * tests sign a fresh account in on the test server before launching; the certificate test connects
 * with `connectAs(true)` instead. Every launch here starts by accepting 同意 and moves by tapping
 * visible text. `redeem` wraps the coupon dialog's round trip, and the header test reads Compose
 * semantics directly to measure the laid-out nickname.
 */
package com.gartevio.guoxue.mine

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.gartevio.guoxue.AppDriver
import com.gartevio.guoxue.TestServer
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Me tab's membership, coupons, certificates and favourites, through the start. */
@RunWith(RobolectricTestRunner::class)
class MineAssetsUiTest {
    /**
     * Built on first use, so it is created inside the running Robolectric test.
     */
    private val driver by lazy { AppDriver() }

    /** Types [code] in the redeem dialog, sends it and waits for the server's answer. */
    private fun redeem(code: String, answer: String) {
        // The first 兑换 opens the dialog and the second sends the code. Closing the answer with 确定
        // leaves the coupon list in view for the next check.
        driver.tap("兑换")
        driver.waitFor("兑换优惠券")
        driver.type("", code)
        driver.tap("兑换")
        driver.waitFor(answer)
        driver.tap("确定")
    }

    @Test
    fun theHeaderShowsTheNicknameOnOneLine() {
        TestServer.signInNew("13900004014")
        driver.launch().use { scenario ->
            driver.tap("同意")
            driver.tap("我的")
            driver.waitFor("用户4014")
            // Walks the view tree depth first until a view implements RootForTest, which is the
            // Compose host.
            scenario.onActivity { activity ->
                fun View.root(): RootForTest? = this as? RootForTest
                    ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).root() } }
                // `first` fails the test if no semantics node carries exactly the nickname text.
                val name = activity.window.decorView.root()!!.semanticsOwner.getAllSemanticsNodes(true)
                    .first { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "用户4014" } == true }
                // One line of seven characters is far wider than tall. A wrap stacks lines,
                // raising the height and cutting the width, so the ratio fails.
                assertTrue(name.size.width > 2 * name.size.height)
            }
        }
    }

    @Test
    fun membershipShowsThePlansAndTheUsersLevel() {
        TestServer.signInNew("13900004013")
        driver.launch().use {
            driver.tap("同意")
            driver.tap("我的")
            driver.waitFor("再购课 ¥1000")
            driver.tap("明德会员")
            driver.waitFor("累计购课满 ¥5000 或线下学习")
            driver.waitFor("当前等级")
        }
    }

    @Test
    fun aRedeemedCodeIsListedAndWorksOnce() {
        TestServer.signInNew("13900004011")
        driver.launch().use {
            driver.tap("同意")
            driver.tap("我的")
            driver.tap("优惠券")
            // A new account starts with no coupons, so the count below starts from zero.
            driver.waitFor("暂无可用优惠券")
            // An empty code is not sent: the dialog stays open.
            driver.tap("兑换")
            driver.tap("兑换")
            // The title still showing after the second 兑换 shows the empty field was refused
            // without closing the dialog.
            driver.waitFor("兑换优惠券")
            driver.tap("取消")
            redeem("mingde95", "兑换成功")
            driver.waitFor("全场 9.5 折券")
            driver.waitFor("可用(1)")
            // Differs from the first code only in letter case, yet is refused as used, so 可用(1)
            // must not rise to 2.
            redeem("MINGDE95", "该兑换码已被使用")
            driver.waitFor("可用(1)")
        }
    }

    @Test
    fun aCertificateOpensFromTheList() {
        TestServer.connectAs(true)
        driver.launch().use {
            driver.tap("同意")
            driver.tap("我的")
            driver.tap("我的证书")
            driver.waitFor("易经入门三十讲")
            driver.tap("易经入门结业证书")
            driver.waitFor("兹证明")
            driver.waitFor("林清和")
        }
    }

    @Test
    @Config(qualifiers = "w400dp-h860dp")
    fun aFavouredCourseIsListedUntilRemoved() {
        TestServer.signInNew("13900004012")
        driver.launch().use {
            driver.tap("同意")
            driver.tap("课程")
            driver.tap("论语选读")
            driver.tap("收藏")
            // Gives the favourite time to be stored before the first launch closes; the second
            // launch reads it back.
            driver.idle(1_000)
        }
        // No 同意 tap here: the consent given in the first launch still holds.
        driver.launch().use {
            driver.tap("我的")
            driver.tap("我的收藏")
            driver.waitFor("论语选读")
            driver.tap("取消收藏")
            driver.waitFor("点收藏，之后在这里找它")
        }
    }
}
