package com.gartevio.guoxue.data

/** 列表 */
suspend fun fetchBookList(cate: Int?, kw: String?, page: Int?) =
    BookRepo.api.getBookList(cate, kw, page, null)
