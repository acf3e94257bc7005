/*
 * Adapts a Context to a (String) -> Unit callback, and every type value shows a short toast.
 */
package com.gartevio.guoxue.ui.order

import android.content.Context
import android.widget.Toast

class ToastInvoker(private val context: Context, private val type: Int = 0) : (String) -> Unit {
    override fun invoke(msg: String) {
        when (type) { else -> Toast.makeText(context, msg, Toast.LENGTH_SHORT).show() }
    }
}
