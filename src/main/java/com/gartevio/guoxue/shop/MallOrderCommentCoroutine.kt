package com.gartevio.guoxue.shop

import com.gartevio.guoxue.net.ApiResult

/**
 * 提交商城订单评价。
 *
 * @param id 订单ID
 * @param star 星级评分
 * @param content 评价内容
 */
suspend fun MallRepository.mallOrderComment(
    id: Int,
    star: Int,
    content: String
): ApiResult<Unit> {
    // star and content are forwarded unchanged, with no range check on star.
    return api.orderComment(id, star, content)
}
