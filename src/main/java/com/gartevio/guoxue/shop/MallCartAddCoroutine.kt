package com.gartevio.guoxue.shop

class MallCartAddCoroutine(
    private val repo: MallRepository,
    private val hid: Int,
    private val modelId: Int,
    private val num: Int,
) {
    /**
     * Passes hid, modelId and num unchanged; num is not range-checked here.
     */
    suspend operator fun invoke() =
        repo.api.addToCart(hid = hid, modelId = modelId, num = num)
}
