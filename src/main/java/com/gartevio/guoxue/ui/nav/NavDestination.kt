/*
 * Defines every in-app navigation route as one closed set. Screens that need no input are
 * singleton objects, and screens that need input are data classes holding the ids, strings or
 * lists required to open them. Because the interface is sealed, the compiler can check a `when`
 * over it for exhaustiveness, so a new case must be handled wherever such a `when` is exhaustive.
 * Data classes compare by their properties, so two routes built with equal arguments are equal.
 */
package com.gartevio.guoxue.ui.nav

// 应用内路由目的地。
sealed interface NavDestination {
    // App 矩阵
    data object AppMatrix : NavDestination

    // —— 课程/学习 ——
    data class CourseList(val cateId: Int = 0) : NavDestination // 系统课列表（cateId 分类）
    data object ClassList : NavDestination // 分班列表
    /**
     * The course id is a String here, while most other detail routes here take Int ids.
     */
    data class CourseDetail(val id: String) : NavDestination // 课程详情
    /**
     * Both ids take part in equality, so the same taskId under two planIds gives two distinct
     * destinations.
     */
    data class Learn(val taskId: Int, val planId: Int) : NavDestination // 学习播放
    data class ClassPublic(val id: Int) : NavDestination // 分班详情
    /**
     * Holds the catalog item object itself rather than an id, so equality of two CatalogList
     * values depends on how ClassroomCatalogItem defines equals.
     */
    data class CatalogList(val item: com.gartevio.guoxue.data.ClassroomCatalogItem) : NavDestination // 线下目录的子目录
    data class Buy(val planId: Int, val setId: Int) : NavDestination // 购买
    /**
     * The exam type is a free-form String, and nothing here limits which values may be passed.
     */
    data class Exam(val taskId: Int, val type: String) : NavDestination // 考试页
    data class Service(val id: String) : NavDestination // 服务详情
    /**
     * startIndex is not checked against any range at this level.
     */
    data class MingshiPlay(val teacherId: Int, val startIndex: Int) : NavDestination // 名师播放

    // —— 发现/学习工具 ——
    data object TeacherList : NavDestination
    data class TeacherDetail(val id: Int) : NavDestination
    data class Article(val id: String) : NavDestination
    data object BookList : NavDestination
    data class BookDetail(val id: Int) : NavDestination
    data class BookChapter(val bookId: Int, val chapterId: Int) : NavDestination
    data class DiscoverPlay(val id: Int) : NavDestination // 发现页播放
    data object BaziBasicDisplay : NavDestination
    data object BaziProDisplay : NavDestination

    // —— 排盘（表单 + 结果 + 记录详情） ——
    data class PaipanForm(val tool: String) : NavDestination
    /**
     * One route shape serves every tool: the tool String picks the tool, and query carries the
     * request as text.
     */
    data class PaipanResult(val tool: String, val query: String) : NavDestination
    /**
     * A record is addressed by tool plus id, so equal ids under different tools are different
     * routes.
     */
    data class PaipanRecordDetail(val tool: String, val id: Int) : NavDestination

    // —— 大六壬 ——
    data object DaliurenQike : NavDestination // 排盘起课
    data class DaliurenResult(val query: String) : NavDestination // 排盘结果
    data object DaliurenRecords : NavDestination // 记录列表
    data class DaliurenRecordDetail(val id: Int) : NavDestination // 记录详情
    // AI 解读页；contentRawB64 为排盘原文的 base64
    data class DaliurenAi(val recordId: Int, val contentRawB64: String, val event: String) : NavDestination
    // —— App 矩阵承接页 ——
    data object Notice : NavDestination // 消息通知
    data object ChangePhone : NavDestination // 修改手机号
    data object Account : NavDestination // 账号
    data object OrderList : NavDestination // 订单
    data object Fav : NavDestination // 我的收藏
    data object About : NavDestination // 关于我们
    data object LiveSchedule : NavDestination // 直播排期
    data class LiveRoom(val id: Int) : NavDestination // 直播间

    // —— 八字 ——
    data object BaziSettings : NavDestination // 八字入口
    data object BaziQipan : NavDestination // 排盘页
    data class BaziResult(val query: String) : NavDestination // 命盘详情
    data object BaziCases : NavDestination // 案例记录
    /**
     * recordId defaults to 0, so BaziHepan() can be built with no argument and then equals
     * BaziHepan(0).
     */
    data class BaziHepan(val recordId: Int = 0) : NavDestination // 合盘
    // —— 命盘菜单 ——
    data object BaziShensha : NavDestination // 神煞
    data object BaziSetCanggan : NavDestination // 藏干设置
    data object BaziSetZishi : NavDestination // 子时设置
    data object BaziSetJiaoyun : NavDestination // 交运设置
    data object BaziSetAgeMode : NavDestination // 岁数算法
    data object BaziSetTrueSolar : NavDestination // 真太阳时
    data object BaziSetPalace : NavDestination // 宫位设置
    data object BaziSetRelations : NavDestination // 干支关系设置
    data object BaziSetRenyuan : NavDestination // 人元用事
    /**
     * Like BaziResult, this takes its data as a single query String.
     */
    data class BaziOwnerEdit(val query: String) : NavDestination // 八字资料编辑
    // —— 其他 ——
    data object Support : NavDestination // 帮助
    data object Certificate : NavDestination // 证书
    data class CertDetail(val id: Int) : NavDestination // 证书详情
    data object Note : NavDestination // 课堂笔记
    data object Member : NavDestination // 我的会员
    data object Coupon : NavDestination // 我的优惠券
    data object ShopCart : NavDestination // 购物车

    // —— 课堂/杂记：二级页带返回 ——
    data class Classroom(val id: Int, val title: String) : NavDestination // 在线课堂
    data object History : NavDestination // 浏览记录
    data object Search : NavDestination // 搜索
    data object MistakeBook : NavDestination // 我的错题本
    /**
     * Equality compares the list contents in order, so the same ids in another order make a
     * different route. An empty list is accepted here.
     */
    data class Redo(val questionIds: List<Int>) : NavDestination // 错题重做

    // —— 二级页带返回 ——
    data object MyQa : NavDestination // 我的提问
    /**
     * Only the question id is carried, so the detail screen gets nothing else from this route.
     */
    data class QaDetail(val id: Int) : NavDestination // 问答详情
    data object Free : NavDestination // 免费课程
    data class FreePlay(val id: Int) : NavDestination // 免费课程播放
    data object ResetPwd : NavDestination // 重置密码
    data object ProfileEdit : NavDestination // 编辑个人资料
    data object SettingsHelp : NavDestination // 帮助中心
    data object ShopHome : NavDestination // 商城首页
    data object ShopCategory : NavDestination // 全部分类
    data object ShopProduct : NavDestination // 商品详情
    data object ShopSearch : NavDestination // 商城搜索
    data object ShopOrders : NavDestination // 我的订单
    data object ShopOrderConfirm : NavDestination // 确认订单
    data object ShopPay : NavDestination // 收银台
    data object ShopOrderDetail : NavDestination // 订单详情
    data object ShopAddressList : NavDestination // 收货地址列表
    data object ShopAddressEdit : NavDestination // 新建/编辑收货地址
    data object ShopInvoice : NavDestination // 发票详情
    data object ShopGoodComments : NavDestination // 好评列表
}
