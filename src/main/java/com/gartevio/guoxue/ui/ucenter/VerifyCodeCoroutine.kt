/*
 * Posts a reply to a QA thread. Only a successful result that carries data appends the new post to
 * the loaded detail and clears the input; any other result shows a toast.
 */
package com.gartevio.guoxue.ui.ucenter

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.NetworkApiHelper
import com.gartevio.guoxue.data.QaDetailData
import com.gartevio.guoxue.data.QaReplyAction

class VerifyCodeCoroutine(
    val id : Int,
    val content: String,
    val context: Context,
    val detail: MutableState<QaDetailData?>,
    val replyText: MutableState<String>,
    val sending: MutableState<Boolean>
) {
    suspend fun run() {
        val result = NetworkApiHelper.safeApiCall(QaReplyAction(id, content, null))
        if (result.isSuccess && result.data != null) {
            val newPost = result.data!!

            // This is skipped when no detail is loaded. Otherwise postNum and posts.total each
            // grow by one, so a count of 4 becomes 5.
            detail.value?.let { detail.value = it.copy(
                thread = it.thread.copy(postNum = it.thread.postNum + 1),
                posts = it.posts.copy(
                    list = it.posts.list + newPost,
                    total = it.posts.total + 1
                )
            ) }
            replyText.value = ""
        } else {
            val message = result.msg
            Toast.makeText(context, if (message.isBlank()) "回复失败" else message, Toast.LENGTH_SHORT).show()
        }
        // Set in both branches, so sending ends after either success or failure.
        sending.value = false

    }
}
