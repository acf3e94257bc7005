/*
 * Sends feedback text together with the current type, Build.MODEL and the app versionName. On
 * success it clears the input, shows a toast and reloads the user's feedback list through
 * fetchFeedbacks. On failure it shows the server message, or a default one when that message is
 * blank. Any other exception becomes a generic failure toast, while cancellation is rethrown. The
 * finally block resets submittingState on every exit.
 */
package com.gartevio.guoxue.ui.ucenter

import android.content.Context
import android.os.Build
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.ApiRequestHelper
import com.gartevio.guoxue.data.FeedbackItem
import com.gartevio.guoxue.data.FeedbackSubmitAction
import java.util.concurrent.CancellationException

class FeedbackSubmitTask(
    private val content: String,
    private val ctx: Context,
    private val fbTypeState: MutableState<String>,
    private val feedbackContentState: MutableState<String>,
    private val myFeedbacksState: MutableState<List<FeedbackItem>>,
    private val submittingState: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        try {
            // A failed package lookup gives an empty version string instead of stopping the
            // submission.
            val version = try {
                ctx.packageManager.getPackageInfo(ctx.packageName, 0).versionName
            } catch (_: Throwable) {
                null
            }
            val versionStr = version ?: ""
            // The content is fixed when the task is built, but the kind is read from fbTypeState
            // only at this point.
            val r = ApiRequestHelper.safeApiCall(
                action = FeedbackSubmitAction(
                    msg = content,
                    kind = fbTypeState.value,
                    phoneModel = Build.MODEL,
                    appVersion = versionStr
                )
            )
            if (r.isSuccess) {
                feedbackContentState.value = ""
                Toast.makeText(ctx, "已提交,感谢反馈", Toast.LENGTH_SHORT).show()
                // If the reload throws after a successful submit, the catch below still shows the
                // failure toast.
                myFeedbacksState.value = fetchFeedbacks()
            } else {
                Toast.makeText(
                    ctx,
                    if (r.msg.isBlank()) "提交失败" else r.msg,
                    Toast.LENGTH_SHORT
                ).show()
            }
        } catch (e: CancellationException) {
            // Rethrown so the Exception catch below does not swallow coroutine cancellation; the
            // finally block still runs.
            throw e
        } catch (_: Exception) {
            Toast.makeText(ctx, "提交失败,请稍后重试", Toast.LENGTH_SHORT).show()
        } finally {
            submittingState.value = false
        }
    }
}
