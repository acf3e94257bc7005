/*
 * Runs as a click handler that checks the four address form fields and writes an error text or
 * null into each field's error state. Only when all four are clear does it launch
 * SaveAddressCoroutine in the given scope. The form states, edit and draft holders, and the
 * submitting flag are handed to that coroutine. The submitting flag is set before the launch so a
 * second tap cannot start a second save.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.ui.nav.NavActions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.regex.Pattern

class AddressSubmitValidator(
    val scope: CoroutineScope,
    val name: MutableState<String>,
    val nameError: MutableState<String?>,
    val phone: MutableState<String>,
    val phoneError: MutableState<String?>,
    val region: MutableState<String>,
    val regionError: MutableState<String?>,
    val street: MutableState<String>,
    val streetError: MutableState<String?>,
    val submitting: MutableState<Boolean>,
    val repo: MallRepository,
    val viewModel: MallAddress,
    val context: Context,
    val navigator: NavActions,
    val editingAddress: MutableState<MallAddress?>,
    val addressDraft: MutableState<MallAddress?>,
    val formValues: MutableState<Map<String, String>>
) : () -> Unit {
    override fun invoke() {
        nameError.value = if (name.value.isBlank()) "请填写收货人姓名" else null
        phoneError.value = when {
            phone.value.isBlank() -> "请填写手机号"
            // The phone is trimmed first and must be 1, then 3 to 9, then nine more digits:
            // 13812345678 passes, 12812345678 fails.
            !Pattern.compile("^1[3-9]\\d{9}$").matcher(phone.value.trim())
                .matches() -> "手机号须是 1 开头的 11 位数字"

            else -> null
        }
        regionError.value = if (region.value.isBlank()) "请选择所在地区" else null
        streetError.value = if (street.value.isBlank()) "请填写街道门牌等详细地址" else null
        // Every field is checked before this return, so all errors show at once, not just the
        // first.
        if (listOf(
                nameError.value,
                phoneError.value,
                regionError.value,
                streetError.value
            ).filterNotNull().isNotEmpty()
        ) return
        // This comes after validation, so a repeated tap while saving still refreshes the error
        // texts.
        if (submitting.value) return
        submitting.value = true
        scope.launch {
            SaveAddressCoroutine(
                repo,
                viewModel,
                context,
                navigator,
                name,
                phone,
                region,
                editingAddress,
                addressDraft,
                street,
                formValues,
                submitting
            )
        }
    }
}
