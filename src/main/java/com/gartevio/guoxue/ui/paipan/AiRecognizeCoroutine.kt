/*
 * Runs one AI recognition of free text and writes the result into shared Compose state. The reply
 * is first checked against the calendar type captured at launch. It is then mapped to a single
 * PaipanStatus, and the birth value and extra fields are replaced only when parsing succeeds.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.BaziAiExtra
import com.gartevio.guoxue.data.BaziBirthValue
import com.gartevio.guoxue.data.BaziClient
import com.gartevio.guoxue.data.BirthInfoParser

class AiRecognizeCoroutine(
    private val text: String,
    private val calAtLaunch: Int,
    private val vState: MutableState<BaziBirthValue>,
    private val aiStatus: MutableState<PaipanStatus>,
    private val aiExtra: MutableState<BaziAiExtra>,
) {
    suspend fun run() {
        val resp = BaziClient.aiRecognize(text)

        // 识别期间用户切换了历法 → 结果丢弃。
        if (vState.value.calendarType != calAtLaunch) {
            aiStatus.value = PaipanStatus.Fail("识别期间切换了历法，结果已丢弃，请重试")
            return
        }

        val profile = resp.data

        aiStatus.value = when {
            resp.isUnauthorized -> PaipanStatus.Fail("登录后可用 AI 识别")
            !resp.isSuccess -> {
                val message = resp.msg.ifEmpty { "识别失败，请稍后重试或手动填写" }
                PaipanStatus.Fail(message)
            }
            profile == null -> PaipanStatus.Fail("识别服务返回空结果，请重试")
            else -> {
                // vState and aiExtra are written only when err is null; on a parse error both keep
                // their previous values.
                val (filled, pextra, err) = BirthInfoParser.parseProfile(profile, vState.value)
                if (err != null) {
                    PaipanStatus.Fail(err)
                } else {
                    vState.value=filled
                    aiExtra.value=pextra
                    PaipanStatus.Done
                }
            }
        }
    }
}
