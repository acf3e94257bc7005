/*
 * Checks the Me tab's asset repos against the stub server, with the seeded account logged in
 * before each test. They cover membership plans and a redeemed membership, redeem codes,
 * certificates and course favourites. Because the stub seeds no membership code, one test adds a
 * code to the server's own data by reflection before redeeming it.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.TestServer
import android.app.Application
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Me tab's asset repos (membership, coupons, certificates, favourites) against the real stub server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MineAssetsTest {
    /**
     * Connects before logging in, so the login goes to the stub server.
     */
    @Before
    fun login() = runBlocking {
        TestServer.connect()
        assertTrue(AuthRepo.login("13800000001", "guoxue123", "android").isSuccess)
    }

    /** Test only: issues a 30-day VIP [code], as the back office would; the stub seeds no code that grants a membership. */
    private fun issueMembershipCode(code: String) {
        // Reads a private field by reflection, whatever its declared type.
        fun Any.field(name: String): Any = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)
        // The server's route table is looked up by the redeem endpoint's key to reach its handler.
        val redeem = (TestServer.connect().field("routes") as Map<*, *>)["www.courses.example/api.php/Coupon/redeem"]!!
        // The handler has a single declared field, the object holding the seed data the code is
        // added to.
        val mine = redeem.javaClass.declaredFields.single().apply { isAccessible = true }.get(redeem)
        @Suppress("UNCHECKED_CAST")
        (mine.field("seed").field("redeem_codes") as MutableList<Any>) +=
            Gson().fromJson("""{"code": "$code", "reward_type": "membership", "level": "vip", "days": 30}""", Class.forName("stubs.MineApi\$Code"))
    }

    @Test
    fun membershipFollowsRedeemedCode() = runBlocking {
        assertEquals(listOf("none", "vip", "svip"), MemberRepo.plans().data?.plans?.map { it.level })
        assertEquals("none", MemberRepo.mine().data?.level)
        issueMembershipCode("VIP30DAY")
        // The code was issued in upper case and is redeemed in lower case, so matching must ignore
        // case.
        assertTrue(SafeApiCall.callWithRetry { CouponRedeemAction("vip30day")() }.isSuccess)
        assertEquals("vip", MemberRepo.mine().data?.level)
    }

    @Test
    fun redeemCodeWorksOnce() = runBlocking {
        assertEquals("请输入兑换码", CouponRedeemAction(" ")().msg)
        assertEquals("兑换码不存在", CouponRedeemAction("NOPE")().msg)
        assertEquals("全场 8.5 折券", CouponRedeemAction("gx85off")().data?.coupon_name)
        // The same code in the other case is still recognised and refused as used.
        assertEquals("该兑换码已被使用", CouponRedeemAction("GX85OFF")().msg)
        // The redeemed coupon is listed as available.
        assertEquals(listOf("available"), couponMineFetch().data?.filter { it.name == "全场 8.5 折券" }?.map { it.status })
    }

    @Test
    fun certificateListAndDetail() = runBlocking {
        // single() holds because the seeded account has exactly one certificate.
        val cert = SafeRequest.safeCall { certMineFetch() }.data!!.single()
        val detail = SafeRequest.safeCall { certDetailFetch(cert.id) }.data!!
        assertEquals("林清和", detail.realname_snapshot)
        assertEquals("易经入门三十讲", detail.set_title)
        // An id 999 past the account's certificate is refused.
        assertFalse(SafeRequest.safeCall { certDetailFetch(cert.id + 999) }.isSuccess)
    }

    @Test
    fun favouritesFollowTheUser() = runBlocking {
        assertTrue(SafeApiCaller.api.add(102).data!!.favored)
        assertEquals(listOf(102), SafeApiCaller.api.list(1).data?.list?.map { it.course_set_id })
        // The course is already favourited, so toggling it removes it.
        assertFalse(FavToggleAction("course", 102)().data!!.favored)
        assertEquals(0, SafeApiCaller.api.list(1).data?.total)
    }
}
