package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult

// API call made by CsRepo.wecomClaim; always claims for the "gx" app.
suspend fun CsRepo.wecomClaim(source: String, convId: Long): ApiResult<String> =
    api.claimWecomGuide("gx", source, convId)
