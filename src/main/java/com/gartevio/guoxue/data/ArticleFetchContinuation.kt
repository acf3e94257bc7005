package com.gartevio.guoxue.data

/** 单篇文章的请求块：调用时才从 ContentRepo 取 api 并按 id 拉取。 */
internal fun articleRequest(id: Int) = suspend { ContentRepo.api.article(id) }
