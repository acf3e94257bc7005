package com.gartevio.guoxue.data

/** AI 解析结果：[value] 为解析后的出生信息，失败时为原值并由 [error] 给出提示文案。 */
data class BaziAiResult(val value: BaziBirthValue, val extra: BaziAiExtra, val error: String?)
