/*
 * Produces a callback that submits a question in the background: each call launches
 * SubmitQuestionCoroutine in the given scope and passes the thread-list snapshot states and onDone
 * through unchanged.
 */
package com.gartevio.guoxue.ui.ucenter

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.ui.nav.NavActions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private fun TitleActionHandler(s: CoroutineScope, ctx: Context, onNav: NavActions, myQuestions: MutableState<List<Thread>>,
                                      threadsSnap: MutableIntState, threadsPageSnap: MutableState<Int>, threadsPageSizeSnap: MutableIntState,
                                      threadsTotalSnap: MutableIntState):
                                      (Int,String,String?, (()->Unit)) -> Unit = { text, title, pId, onDone ->
    s.launch {
        SubmitQuestionCoroutine(pId=pId,text= text,title= title,ctx=ctx,onNav=onNav,onDone=onDone,threadsSnap=threadsSnap,myQuestions=myQuestions,threadsPageSnap=threadsPageSnap,threadsPageSizeSnap=threadsPageSizeSnap,threadsTotalSnap=threadsTotalSnap)
    }
}
