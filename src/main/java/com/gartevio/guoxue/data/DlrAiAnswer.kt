/*
 * Holds an AI reading. Advice defaults to the same evidence list when it is omitted.
 */
package com.gartevio.guoxue.data

/** AI 解盘回答：结论、依据、时机与建议 */
data class DlrAiAnswer(
    val conclusion: String = "",
    val evidence: List<String> = emptyList(),
    val timing: String = "",
    val advice: List<String> = evidence
) {
    /**
     * Requires all four fields to be empty.
     */
    val isEmpty: Boolean get() =
        conclusion.isEmpty() && evidence.isEmpty() && timing.isEmpty() && advice.isEmpty()
}
