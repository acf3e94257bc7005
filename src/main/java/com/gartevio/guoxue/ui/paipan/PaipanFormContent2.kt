/*
 * Renders a scrolling birth-data form whose input state lives in MutableState objects the caller
 * creates and passes in, so this class holds no state of its own and every edit is written
 * straight back to those shared holders. Taps on the header rows only set one of the caller's
 * show…SheetState flags to true, and the caller decides what opens in response. The lpOn flag
 * picks which grouping row is shown. The save button hands the live state holders, not their
 * values, to SaveAndArrange, which therefore sees whatever the user has entered at the moment of
 * the tap.
 */
package com.gartevio.guoxue.ui.paipan

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.data.BaziBirthValue
import com.gartevio.guoxue.data.BaziParams
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.GxSansFamily
import com.gartevio.guoxue.ui.theme.GxSerifFamily

/**
 * Most parameters are mutable holders shared with the caller. theme, lpOn, currentTimeText,
 * birthDisplay and origin are plain values, so they only change when the caller constructs a new
 * instance with fresh arguments.
 */
class PaipanFormContent2(
    private val theme: DensityScale,
    private val lpOn: Boolean,
    private val currentTimeText: String,
    private val context: Context,
    private val nameState: MutableState<String>,
    private val sexState: MutableIntState,
    private val provState: MutableState<String>,
    private val cityState: MutableState<String>,
    private val birthState: MutableState<BaziBirthValue>,
    private val archiveState: MutableState<Boolean>,
    private val groupIdState: MutableState<Int>,
    private val projectIdState: MutableIntState,
    private val origin: BaziParams,
    private val nav: NavActions,
    private val showBirthSheetState: MutableState<Boolean>,
    private val birthDisplay: String,
    private val showRegionSheetState: MutableState<Boolean>,
    private val showProjectSheetState: MutableState<Boolean>,
    private val projectNameState: MutableState<String>,
    private val showGroupSheetState: MutableState<Boolean>,
    private val groupNameState: MutableState<String>,
    private val trueSolarState: MutableState<String>,
) {
    /**
     * Reads several states during composition (sexState, birthState, trueSolarState,
     * archiveState), so a write to any of them by this form or by a sheet triggers recomposition
     * of this content.
     */
    @Composable
    operator fun invoke() {
        // Only the outer column scrolls, so a tall form stays reachable on short screens. Its
        // padding is applied after verticalScroll, which puts it inside the scrolling content.
        Column(
            modifier = Modifier
                .fillMaxWidth(1f)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = theme.scalePx(16))
                .padding(top = theme.scalePx(14), bottom = theme.scalePx(22))
        ) {
            // Form card
            Column(
                Modifier
                    .fillMaxWidth(1f)
                    .clip(RoundedCornerShape(theme.scalePx(18)))
                    .background(AppColors.Card)
                    .border(1.dp, PaipanColors.LineStrong, RoundedCornerShape(theme.scalePx(18)))
                    .padding(horizontal = theme.scalePx(16))
                    .padding(top = theme.scalePx(4), bottom = theme.scalePx(16))
            ) {
                // The name row's editing is delegated entirely to NameFieldContent, which receives
                // the shared nameState itself.
                SectionHeader(title = "姓名", height = 54) {
                    NameFieldContent(theme, nameState)
                }

                Column(Modifier) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(1f)
                            .height(theme.scalePx(56)),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        val sexOptions = listOf("男", "女")
                        // The Int that onSelected reports is stored unchanged in sexState and read
                        // back as selectedIndex, so this list and sexState must agree on how items
                        // are numbered.
                        SingleSelectList(
                            items = sexOptions,
                            selectedIndex = sexState.intValue,
                            onSelected = { sexState.intValue = it }
                        )
                        // The weighted spacer absorbs all free width, which pushes the
                        // calendar-type list to the right edge of the row.
                        Spacer(Modifier.weight(1f, fill = true))

                        val calTypeOptions = listOf("公历", "农历", "四柱")
                        // The selection is not stored as a separate Int. It is read from
                        // birthState through getCalendarType() and written back as a new value
                        // built by withCalendarType. That new value is assigned before
                        // showBirthSheetState is raised, so both writes land together and the
                        // reader of the sheet flag sees the updated calendar type.
                        SingleSelectList(
                            items = calTypeOptions,
                            selectedIndex = birthState.value.getCalendarType(),
                            onSelected = {
                                birthState.value = birthState.value.withCalendarType(it)
                                showBirthSheetState.value = true
                            },
                            rowHeight = 15
                        )
                    }
                    // Divider line
                    Box(
                        Modifier
                            .fillMaxWidth(1f)
                            .height(1.dp)
                            .background(PaipanColors.LineWeak)
                    )
                }

                // The text shown here comes from the birthDisplay string, not from birthState. It
                // therefore stays the same until the caller passes a new birthDisplay, even after
                // birthState changes.
                SectionHeader(
                    title = "出生时间",
                    meta = "必填",
                    headerClick = { showBirthSheetState.value = true }
                ) {
                    BirthDisplayContent(birthDisplay)
                }

                // Province and city are passed as separate states, and this row only opens the
                // region sheet; any change to them happens elsewhere.
                SectionHeader(
                    title = "出生地区",
                    headerClick = { showRegionSheetState.value = true }
                ) {
                    LocationTextContent(provState, cityState)
                }

                // Both branches show the same title, but they raise different sheet flags and
                // display different name states. As a result, only one of projectNameState or
                // groupNameState is visible at any time.
                if (lpOn) {
                    SectionHeader(
                        title = "分组",
                        headerClick = { showProjectSheetState.value = true }
                    ) {
                        ProjectNameHeader(projectNameState)
                    }
                } else {
                    SectionHeader(
                        title = "分组",
                        headerClick = { showGroupSheetState.value = true }
                    ) {
                        GroupNameContent(groupNameState)
                    }
                }

                Row(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .padding(top = theme.scalePx(14), bottom = theme.scalePx(16)),
                    horizontalArrangement = Arrangement.spacedBy(theme.scalePx(12)),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // An empty trueSolarState shows the label followed by a placeholder character.
                    // Any other value is appended after the label, so "12:30" is shown right after
                    // the colon.
                    Text(
                        text = if (trueSolarState.value.length == 0) "\u771f\u592a\u9633\u65f6:\u2014" else "\u771f\u592a\u9633\u65f6:" + trueSolarState.value,
                        color = AppColors.TextWeak,
                        fontSize = theme.scaleSp(11.5f),
                        fontFamily = GxSansFamily
                    )
                    Spacer(modifier = Modifier.weight(1f, fill = true))
                    Text(
                        text = "存档",
                        color = AppColors.InkSoft,
                        fontSize = theme.scaleSp(13f),
                        fontFamily = GxSansFamily
                    )

                    // The toggle both displays and writes archiveState, which SaveAndArrange later
                    // reads along with the other states.
                    ToggleRow(
                        checked = archiveState.value,
                        onCheckedChange = { archiveState.value = it }
                    )
                }

                Box(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .height(theme.scalePx(52))
                        .clip(RoundedCornerShape(theme.scalePx(26)))
                        .background(AppColors.Primary)
                        .clickable {
                            // Each tap calls SaveAndArrange directly from the click handler. The
                            // state holders are captured by reference, so values changed after
                            // composition but before the tap are still included. origin and
                            // currentTimeText are the values this instance was constructed with.
                            SaveAndArrange(
                                currentTimeText,
                                nav,
                                context,
                                origin,
                                nameState,
                                sexState,
                                provState,
                                cityState,
                                birthState,
                                archiveState,
                                groupIdState,
                                projectIdState
                            )
                        },
                    contentAlignment = Alignment.Center
                ) {
                    // The label has no state of its own; all of its styling values come from the
                    // theme scale or fixed constants.
                    Text(
                        text = "保存并排盘",
                        color = AppColors.Gold,
                        fontSize = theme.scaleSp(17f),
                        fontWeight = FontWeight.W500,
                        fontFamily = GxSerifFamily,
                        letterSpacing = theme.scaleSp(4f)
                    )
                }
            }
        }
    }
}
