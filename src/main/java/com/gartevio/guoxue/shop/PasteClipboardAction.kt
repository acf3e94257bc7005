/*
 * Handles a paste on the shipping form by taking text from the paste box, or from the system
 * clipboard when the box is blank. The chosen text goes to an AddressRecognizeTask launched in the
 * supplied coroutine scope, together with the form's state holders. No task is launched when
 * neither source has text.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ClipboardManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PasteClipboardAction(
    val clipboardSource: ClipboardManager,
    val context: Context,
    val coroutineScope: CoroutineScope,
    val clipboardText: MutableState<String>,
    val shippingName: MutableState<String>,
    val shippingPhone: MutableState<String>,
    val shippingAddress: MutableState<String>,
    val orderRemark: MutableState<String>,
    val couponCode: MutableState<String>,
    val payChannel: MutableState<String>,
    val pointsUsed: MutableState<Int>,
    val isSubmitting: MutableState<Boolean>,
    val selectedAddress: MutableState<MallAddress?>,
    val errorMessage: MutableState<String>
) : Function0<Unit> {
    override fun invoke() {
        var pasteText = clipboardText.value
        // Blank includes whitespace-only text, so a box holding only spaces also triggers the
        // clipboard fallback.
        if (pasteText.isBlank()) {
            // Fall back to the system clipboard when the paste box is empty
            val text: String = clipboardSource.getText()?.text ?: ""
            if (text.isBlank()) {
                showToast(context, "粘贴框和剪贴板都是空的")
                // Both sources are blank here, so the toast is the only effect and no task starts.
                return
            }
            pasteText = text
            // Storing the clipboard text in the paste box state lets the next call reuse it
            // without reading the clipboard again.
            clipboardText.value = pasteText
        }
        // The task is launched without waiting, so invoke returns before recognition finishes.
        coroutineScope.launch(
            block = AddressRecognizeTask(
                pasteText = pasteText,
                context = context,
                shippingName = shippingName,
                shippingPhone = shippingPhone,
                shippingAddress = shippingAddress,
                orderRemark = orderRemark,
                couponCode = couponCode,
                payChannel = payChannel,
                pointsUsed = pointsUsed,
                isSubmitting = isSubmitting,
                selectedAddress = selectedAddress,
                errorMessage = errorMessage
            )
        )
    }
}
