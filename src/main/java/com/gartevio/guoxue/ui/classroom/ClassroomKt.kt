/*
 * Renders a classroom's public detail page with Jetpack Compose. ClassDetailScreen fetches the
 * detail for an id into three pieces of remembered state (detail, loading, error). A gradient
 * header reads that state for the title, metadata and share button, and the body below chooses
 * between a spinner, a message and a lazy list built by ClassPublicContent. ClassCard draws one
 * course row, and SectionTitle wraps content in a titled card. Every size goes through the design
 * scale from rememberDesignScale, so the layout follows that scale rather than fixed dp.
 */
package com.gartevio.guoxue.ui.classroom

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowCompat
import coil.compose.AsyncImage
import com.gartevio.guoxue.R
import com.gartevio.guoxue.data.ClassroomPublicCourse
import com.gartevio.guoxue.data.ClassroomPublicDetail
import com.gartevio.guoxue.data.publicDetail
import com.gartevio.guoxue.net.WebUrls
import com.gartevio.guoxue.share.ShareContent
import com.gartevio.guoxue.share.ShareLinks
import com.gartevio.guoxue.ui.common.drawBehindGradient
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.SubjectStyleMatcher
import com.gartevio.guoxue.ui.theme.GxSansFamily
import com.gartevio.guoxue.ui.theme.GxSerifFamily
import com.gartevio.guoxue.ui.theme.rememberDesignScale

@Composable
fun ClassCard(course: ClassroomPublicCourse, onClick: () -> Unit) {
    val s = rememberDesignScale()
    // Only a value of exactly 1 counts as browsable. With any other value the row ignores taps,
    // the title is dimmed, the student count is replaced by "仅班内可学", and the trailing link is
    // hidden.
    val browsable = course.browsable == 1
    // Only browsable courses react to taps
    val rowModifier = Modifier.fillMaxWidth().let { if (browsable) it.clickable(onClick = onClick) else it }
    Row(rowModifier, verticalAlignment = Alignment.CenterVertically) {
        // resolveMediaUrl can return null, as the check below shows. In that case the tinted box
        // shows a centred "课" glyph instead of an image.
        val cover = WebUrls.resolveMediaUrl(course.cover)
        // Clip and background come before the content, so a loaded cover is cut to the rounded
        // corners and the tint fills the box wherever no image is drawn.
        Box(
            Modifier
                .size(width = s.scalePx(72), height = s.scalePx(48))
                .clip(RoundedCornerShape(s.scalePx(8)))
                .background(Color(0xFFF0E7D8)),
        ) {
            if (cover != null) {
                // Crop scales the cover to cover the whole 72×48 scaled box, keeping its aspect
                // ratio and cutting off whatever overflows.
                AsyncImage(
                    model = cover,
                    contentDescription = course.title,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
            } else {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Text("课", color = Color(0x66B23A2E), fontSize = s.scaleSp(20), fontFamily = GxSansFamily)
                }
            }
        }
        Spacer(Modifier.width(s.scalePx(10)))
        // weight(1f) gives the text column all the width left after the thumbnail and the optional
        // link, so a long title ellipsizes at two lines instead of pushing "查看 ›" off the row.
        Column(Modifier.weight(1f)) {
            Text(
                course.title,
                color = if (browsable) AppColors.Ink else AppColors.InkSoft,
                fontSize = s.scaleSp(13),
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
            Spacer(Modifier.height(s.scalePx(3)))
            // For example, a browsable course with student_num 120 shows "120 人学习".
            Text(
                if (browsable) "${course.student_num} 人学习" else "仅班内可学",
                color = AppColors.InkSoft,
                fontSize = s.scaleSp(10.5),
            )
        }
        if (browsable) {
            Spacer(Modifier.width(s.scalePx(6)))
            Text("查看 ›", color = AppColors.Primary, fontSize = s.scaleSp(11.5))
        }
    }
}

@Composable
fun ClassDetailScreen(id: Int, nav: NavActions) {
    val s = rememberDesignScale()
    val context = LocalContext.current
    // detail is null both while loading and after a failure, so the body needs loading to tell
    // those two cases apart.
    var detail by remember { mutableStateOf<ClassroomPublicDetail?>(null) }
    var loading by remember { mutableStateOf(true) }
    var error by remember { mutableStateOf("") }

    // Light status bar icons over the dark header, restored when leaving
    val view = LocalView.current
    DisposableEffect(Unit) {
        // If view.context is not an Activity, window and controller are both null, so the bar
        // appearance is neither changed nor restored.
        val window = (view.context as? Activity)?.window
        val controller = window?.let { WindowCompat.getInsetsController(it, view) }
        // The previous appearance is captured before it is overridden, so onDispose can put it
        // back. If no controller was found, wasLight stays null and nothing is restored.
        val wasLight = controller?.isAppearanceLightStatusBars
        controller?.isAppearanceLightStatusBars = false
        onDispose {
            if (controller != null && wasLight != null) controller.isAppearanceLightStatusBars = wasLight
        }
    }

    // The fetch restarts whenever id changes. Any exception is turned into its message, or an
    // empty string if it has none, and loading is cleared after both success and failure. On
    // failure detail stays cleared, so the error message is shown.
    LaunchedEffect(id) {
        // Clearing the state first means that after an id change the header and body never show
        // the previous class while the new one loads.
        loading = true
        detail = null
        error = ""
        try {
            val r = publicDetail(id)
            // A response without data becomes an exception carrying r.msg. It then takes the same
            // catch path as a network error.
            detail = r.data ?: throw IllegalStateException(r.msg)
        } catch (e: Exception) {
            error = e.message ?: ""
        }
        loading = false
    }

    Column(Modifier.fillMaxSize().background(AppColors.Page)) {
        // title is empty while loading or after a failure. The header then falls back to "线下课程",
        // and the badge is looked up for the empty string.
        val title = detail?.title ?: ""
        Box(
            Modifier
                .fillMaxWidth()
                .drawBehindGradient(150f, 0f to Color(0xFF7D241C), 1f to Color(0xFFA8332A)),
        ) {
            // This decorative ring is offset 30 scaled units past the right edge, so part of it is
            // cut off. The faint badge glyph sits at its centre.
            Box(
                Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = s.scalePx(10))
                    .offset(x = s.scalePx(30))
                    .size(s.scalePx(130))
                    .border(1.dp, Color(0x33E2C489), CircleShape),
                contentAlignment = Alignment.Center,
            ) {
                // remember(title) repeats the style lookup only when the title changes, typically
                // once, from "" to the loaded title.
                val glyph = remember(title) { SubjectStyleMatcher.findStyle(title).badge }
                Text(
                    glyph,
                    color = Color.White.copy(alpha = 0.08f),
                    fontSize = s.scaleSp(84),
                    fontFamily = GxSansFamily,
                )
            }
            // The gradient is drawn behind the status bar, and statusBarsPadding keeps the back
            // row and title below it.
            Column(
                Modifier
                    .statusBarsPadding()
                    .padding(start = s.scalePx(18), end = s.scalePx(18), bottom = s.scalePx(14)),
            ) {
                Row(
                    Modifier.fillMaxWidth().height(s.scalePx(34)),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        "‹",
                        modifier = Modifier.clickable { nav.pop() }.padding(horizontal = s.scalePx(4)),
                        color = Color.White,
                        fontSize = s.scaleSp(24),
                    )
                    Spacer(Modifier.weight(1f))
                    // The share button appears only once detail has loaded. It passes the title,
                    // ShareContent.Classroom(id) and the cover to ShareLinks.share.
                    if (detail != null) {
                        Box(
                            Modifier
                                .size(s.scalePx(34))
                                .clip(CircleShape)
                                .background(Color.White.copy(alpha = 0.18f))
                                .clickable { ShareLinks.share(detail!!.title, ShareContent.Classroom(id), detail!!.cover) },
                            contentAlignment = Alignment.Center,
                        ) {
                            Icon(
                                painterResource(R.drawable.ic_share),
                                "分享",
                                Modifier.size(s.scalePx(20)),
                                tint = Color.White,
                            )
                        }
                    }
                }
                Text(
                    if (title.isBlank()) "线下课程" else title,
                    color = Color.White,
                    fontSize = s.scaleSp(18),
                    fontWeight = FontWeight.Bold,
                    fontFamily = GxSerifFamily,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
                Spacer(Modifier.height(s.scalePx(8)))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Each part is dropped when blank or zero. For example, cate_name "A",
                    // course_num 3 and student_num 0 give "A · 3 门课". If all three are dropped, an
                    // empty Text is still placed.
                    detail?.let { d ->
                        val cate = d.cate_name.takeIf { !it.isBlank() }
                        val courses = d.course_num.takeIf { it > 0 }?.let { "$it 门课" }
                        val members = d.student_num.takeIf { it > 0 }?.let { "$it 名同学" }
                        Text(
                            listOfNotNull(cate, courses, members).joinToString(" · "),
                            color = Color(0xB3F4EADA),
                            fontSize = s.scaleSp(11.5),
                        )
                        // The "已结班" badge shows only when is_closed is exactly 1.
                        if (d.is_closed == 1) {
                            Spacer(Modifier.width(s.scalePx(8)))
                            Box(
                                Modifier
                                    .clip(RoundedCornerShape(s.scalePx(5)))
                                    .background(Color(0x33FFFDF8))
                                    .padding(horizontal = s.scalePx(7), vertical = s.scalePx(1)),
                            ) {
                                Text(
                                    "已结班",
                                    color = Color(0xE6F4EADA),
                                    fontSize = s.scaleSp(9.5),
                                    fontWeight = FontWeight.Bold,
                                )
                            }
                        }
                    }
                }
            }
        }
        // Loading takes precedence. After loading, a null detail means the fetch failed or
        // returned no data. "班级不存在" appears only when the error text is blank, for example when
        // the exception had no message.
        if (loading) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = AppColors.Primary)
            }
        } else if (detail == null) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text(
                    if (error.isBlank()) "班级不存在" else error,
                    color = AppColors.TextWeak,
                    fontSize = 13.sp,
                )
            }
        } else {
            // detail is copied into a non-null local, so ClassPublicContent gets a plain value
            // rather than the delegated state.
            val current = detail!!
            // Items are spaced 11 scaled units apart inside 18-unit side padding, with extra
            // bottom padding so the last item clears the screen edge.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(start = s.scalePx(18), top = s.scalePx(14), end = s.scalePx(18), bottom = s.scalePx(24)),
                verticalArrangement = Arrangement.spacedBy(s.scalePx(11)),
            ) {
                // The description, the courses (ClassCard each), the notice and 咨询报名.
                ClassPublicContent(current, s, nav, context)(this)
            }
        }
    }
}

/**
 * Draws a rounded card: a bold serif heading, a 9-unit gap, then the caller's content in the same
 * Column. Its width fills the parent, and the content decides the height.
 */
@Composable
fun SectionTitle(text: String, content: @Composable () -> Unit) {
    val s = rememberDesignScale()
    Column(
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(s.scalePx(14)))
            .background(AppColors.Card)
            .padding(horizontal = s.scalePx(14), vertical = s.scalePx(13)),
    ) {
        Text(
            text,
            color = AppColors.Ink,
            fontSize = s.scaleSp(14.5),
            fontWeight = FontWeight.Bold,
            fontFamily = GxSerifFamily,
        )
        Spacer(Modifier.height(s.scalePx(9)))
        // content is placed inside the card's Column, so its children stack vertically under the
        // heading and share the card's padding and background.
        content()
    }
}
