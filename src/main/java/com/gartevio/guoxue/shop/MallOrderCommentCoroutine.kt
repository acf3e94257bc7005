package com.gartevio.guoxue.shop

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
): ApiResult<String> {
    // star and content are forwarded unchanged, with no range check on star.
    return api.commentOrder(id, star, content)
}
