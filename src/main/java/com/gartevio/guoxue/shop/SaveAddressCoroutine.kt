/*
 * Saves a new or edited mall address from form state. Each text field is trimmed and the default
 * flag is mapped to 1 or 0 before the save is submitted through the repository. Afterwards the
 * saving flag is cleared, and the user either gets a success toast and is popped back, or gets a
 * toast with the server message.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.ui.nav.NavActions
import kotlinx.coroutines.CoroutineScope

public class SaveAddressCoroutine(
    private val repo: MallRepository,
    private val edit: MallAddress?,
    private val ctx: Context,
    private val nav: NavActions,
    private val name: MutableState<String>,
    private val tel: MutableState<String>,
    private val province: MutableState<String>,
    private val city: MutableState<String>,
    private val county: MutableState<String>,
    private val detail: MutableState<String>,
    private val def: MutableState<Boolean>,
    private val saving: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The id is null when no existing address is being edited.
        val c = repo.call(
            MallAddressSaveCoroutine(
                repo, id = edit?.id,
                name = name.value.trim(),
                tel = tel.value.trim(),
                province = province.value.trim(),
                city = city.value.trim(),
                county = county.value.trim(),
                address = detail.value.trim(),
                isDefault = if (def.value) 1 else 0,
            )
        )
        saving.value = false
        if (c.isSuccess) {
            showToast(ctx, msg = "已保存")
            nav.pop()
        } else {
            // A blank server message falls back to a generic failure text.
            showToast(ctx, msg = if (c.msg.isBlank()) "保存失败" else c.msg)
        }
    }
}
