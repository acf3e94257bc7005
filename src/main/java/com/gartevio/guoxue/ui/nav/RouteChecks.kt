/*
 * Sorts every navigation destination into detail routes (true) or not (false). Course, class,
 * teacher, notice, order, Q&A and account pages return true. Players, live rooms, shop pages,
 * search, exams, certificates, the Daliuren, Paipan and Bazi flows and books return false.
 */
package com.gartevio.guoxue.ui.nav

object RouteChecks {
    /**
     * 判断该路由是否属于详情路由。
     */
    fun isDetailRoute(dest: NavDestination): Boolean = when (dest) {
        is NavDestination.CourseList, is NavDestination.CourseDetail,
        is NavDestination.ClassPublic, is NavDestination.CatalogList, NavDestination.Free, is NavDestination.Learn,
        NavDestination.Notice, NavDestination.Support,
        NavDestination.TeacherList, is NavDestination.TeacherDetail,
        NavDestination.OrderList, NavDestination.Coupon, NavDestination.MistakeBook, is NavDestination.Redo,
        NavDestination.MyQa, is NavDestination.QaDetail, NavDestination.SettingsHelp,
        NavDestination.Account, NavDestination.About, NavDestination.ProfileEdit,
        NavDestination.ClassList, is NavDestination.Classroom -> true

        is NavDestination.FreePlay, is NavDestination.MingshiPlay,
        is NavDestination.LiveRoom, is NavDestination.DiscoverPlay,
        NavDestination.ShopHome, NavDestination.ShopProduct, NavDestination.ShopCategory, NavDestination.ShopSearch,
        NavDestination.ShopCart, NavDestination.ShopAddressList, NavDestination.ShopAddressEdit,
        NavDestination.ShopOrderConfirm, NavDestination.ShopOrders, NavDestination.ShopOrderDetail,
        NavDestination.ShopGoodComments, NavDestination.ShopInvoice, NavDestination.ShopPay,
        NavDestination.Search, is NavDestination.Article, is NavDestination.Service, is NavDestination.Buy,
        is NavDestination.Exam, NavDestination.History, NavDestination.Fav,
        NavDestination.Certificate, is NavDestination.CertDetail,
        NavDestination.LiveSchedule,
        NavDestination.AppMatrix, NavDestination.Member, NavDestination.ResetPwd, NavDestination.ChangePhone, NavDestination.Note,
        NavDestination.DaliurenQike, is NavDestination.DaliurenResult,
        NavDestination.DaliurenRecords, is NavDestination.DaliurenRecordDetail,
        is NavDestination.DaliurenAi,
        is NavDestination.PaipanForm,
        is NavDestination.PaipanResult,
        is NavDestination.PaipanRecordDetail,
        NavDestination.BaziQipan,
        is NavDestination.BaziResult,
        is NavDestination.BaziOwnerEdit,
        is NavDestination.BaziHepan,
        NavDestination.BaziCases, NavDestination.BaziSettings,
        NavDestination.BaziBasicDisplay, NavDestination.BaziProDisplay,
        NavDestination.BaziShensha, NavDestination.BaziSetRelations,
        NavDestination.BaziSetZishi, NavDestination.BaziSetTrueSolar, NavDestination.BaziSetCanggan,
        NavDestination.BaziSetRenyuan, NavDestination.BaziSetPalace, NavDestination.BaziSetJiaoyun,
        NavDestination.BaziSetAgeMode,
        NavDestination.BookList,
        is NavDestination.BookDetail,
        is NavDestination.BookChapter -> false
    }

}
