/*
 * Shows the detail page of one service item, chosen by courseId, with a back link above a spinner,
 * an error message or the loaded content. The composable and ServiceDetailLoader share three
 * remembered states: loading, detail and error. The screen only reads them, and the LaunchedEffect
 * runs the loader when the screen enters composition and again whenever courseId changes. The when
 * block tests loading first, then error, then detail, so the first state that matches decides what
 * is drawn. Loaded content is an optional hero image, the title, a meta row and the HTML body,
 * with a pill-shaped button fixed below them that shows a toast.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.net.WebUrls
import com.gartevio.guoxue.ui.nav.NavActions

@androidx.compose.runtime.Composable
fun ServiceDetailScreen(courseId: Int, nav: NavActions) {
    // Starts true so the spinner shows on the first frame, before the loader has had a chance to
    // run.
    val loading = remember { mutableStateOf(true) }
    // Stays null until loaded, and the content branch is reached only when this is non-null and
    // both earlier branches fail.
    val detail = remember { mutableStateOf<com.gartevio.guoxue.data.ServiceDetail?>(null) }
    // A non-null message here draws the error branch, but only once loading is false, because
    // loading is tested first.
    val error = remember { mutableStateOf<String?>(null) }
    // Read here for the Toast in the bottom button, because the click lambda runs outside
    // composition and cannot read LocalContext itself.
    val context = androidx.compose.ui.platform.LocalContext.current

    // Keyed on courseId, so a new id cancels the running load and starts another; the loader gets
    // the id and the three state holders and is invoked at once with ().
    androidx.compose.runtime.LaunchedEffect(courseId) {
        ServiceDetailLoader(courseId, loading, detail, error)()
    }

    androidx.compose.foundation.layout.Column(
        modifier = androidx.compose.ui.Modifier
            .fillMaxSize()
            .background(com.gartevio.guoxue.ui.theme.AppColors.Background, RectangleShape),
        verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
        horizontalAlignment = androidx.compose.ui.Alignment.Start,
    ) {
        // topbar
        androidx.compose.foundation.layout.Row(
            androidx.compose.ui.Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
        ) {
            // nav.pop is passed as a function value, so a tap goes back without a wrapping lambda.
            androidx.compose.material.Text(
                text = "‹ 返回",
                modifier = androidx.compose.ui.Modifier.clickable(onClick = nav.pop),
                color = com.gartevio.guoxue.ui.theme.AppColors.Primary,
                fontSize = 15.sp,
            )
        }
        when {
            // If loading is false while error and detail are both null, no branch matches and only
            // the top bar is drawn.
            loading.value -> {
                androidx.compose.foundation.layout.Box(
                    modifier = androidx.compose.ui.Modifier.fillMaxSize(),
                    contentAlignment = androidx.compose.ui.Alignment.Center,
                ) {
                    androidx.compose.material.CircularProgressIndicator(
                        color = com.gartevio.guoxue.ui.theme.AppColors.Primary,
                    )
                }
            }

            error.value != null -> {
                androidx.compose.foundation.layout.Box(
                    modifier = androidx.compose.ui.Modifier.fillMaxSize(),
                    contentAlignment = androidx.compose.ui.Alignment.Center,
                ) {
                    // The !! holds because this branch runs only after the check above found error
                    // non-null.
                    androidx.compose.material.Text(
                        text = error.value!!,
                        color = com.gartevio.guoxue.ui.theme.AppColors.TextSecondary,
                        fontSize = 13.sp,
                    )
                }
            }

            detail.value != null -> {
                // Read once into s so that every field below comes from the same detail object.
                val s = detail.value!!
                androidx.compose.foundation.layout.Column(
                    modifier = androidx.compose.ui.Modifier.weight(1f),
                ) {
                    // hero
                    val url = WebUrls.resolveMediaUrl(s.thumbnail)
                    // Without a resolvable thumbnail URL the 160 dp hero is left out and the title
                    // moves to the top of the column.
                    if (url != null) {
                        androidx.compose.foundation.layout.Box(
                            modifier = androidx.compose.ui.Modifier
                                .fillMaxWidth()
                                .height(160.dp)
                                .background(com.gartevio.guoxue.ui.theme.AppColors.Surface, RectangleShape),
                            contentAlignment = androidx.compose.ui.Alignment.TopStart,
                        ) {
                            // Crop scales the image to cover the whole box, trimming its edges
                            // rather than leaving empty bars.
                            coil.compose.AsyncImage(
                                model = url,
                                contentDescription = s.title,
                                modifier = androidx.compose.ui.Modifier.fillMaxSize(),
                                contentScale = androidx.compose.ui.layout.ContentScale.Crop,
                            )
                        }
                    }
                    // Its weight fills the space the hero leaves, which in turn lets HtmlContent
                    // take what remains after the title and the meta row.
                    androidx.compose.foundation.layout.Column(
                        modifier = androidx.compose.ui.Modifier
                            .weight(1f)
                            .padding(horizontal = 20.dp, vertical = 14.dp),
                    ) {
                        // Only the font weight comes from the h6 style; the size stays fixed at 20
                        // sp.
                        androidx.compose.material.Text(
                            text = s.title,
                            color = com.gartevio.guoxue.ui.theme.AppColors.Ink,
                            fontSize = 20.sp,
                            fontWeight = androidx.compose.material.MaterialTheme.typography.h6.fontWeight,
                        )
                        androidx.compose.foundation.layout.Row(
                            modifier = androidx.compose.ui.Modifier
                                .fillMaxWidth()
                                .padding(vertical = 10.dp),
                            horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(8.dp),
                            verticalAlignment = androidx.compose.ui.Alignment.Top,
                        ) {
                            // isBlank also treats whitespace-only names as empty, so a cate_name
                            // of two spaces shows the fallback label.
                            val label = if (s.cate_name.isBlank()) "线下研修" else s.cate_name
                            androidx.compose.material.Text(
                                text = label,
                                color = com.gartevio.guoxue.ui.theme.AppColors.TextSecondary,
                                fontSize = 12.sp,
                            )
                            // Dot separators sit between the category, the date and the click
                            // count, and spacedBy(8.dp) puts the gap on each side of them.
                            androidx.compose.material.Text(
                                text = "·",
                                color = com.gartevio.guoxue.ui.theme.AppColors.TextSecondary,
                                fontSize = 12.sp,
                            )
                            androidx.compose.material.Text(
                                text = s.date,
                                color = com.gartevio.guoxue.ui.theme.AppColors.TextSecondary,
                                fontSize = 12.sp,
                            )
                            androidx.compose.material.Text(
                                text = "·",
                                color = com.gartevio.guoxue.ui.theme.AppColors.TextSecondary,
                                fontSize = 12.sp,
                            )
                            // The click count follows a fixed prefix, so a click value of 120
                            // renders as 阅读 120.
                            androidx.compose.material.Text(
                                text = "阅读 ${s.click}",
                                color = com.gartevio.guoxue.ui.theme.AppColors.TextSecondary,
                                fontSize = 12.sp,
                            )
                        }
                        // The body HTML gets weight 1f and full width, so it takes the leftover
                        // height of this column below the title and the meta row.
                        HtmlContent(
                            modifier = androidx.compose.ui.Modifier
                                .weight(1f)
                                .fillMaxWidth(),
                            html = s.content,
                        )
                    }
                }
                // Only the content column carries weight 1f, so the bottom bar keeps its own
                // height and the column takes the rest of the space below the top bar.
                androidx.compose.foundation.layout.Row(
                    modifier = androidx.compose.ui.Modifier
                        .fillMaxWidth()
                        .background(com.gartevio.guoxue.ui.theme.AppColors.Background)
                        .padding(horizontal = 18.dp, vertical = 14.dp),
                    horizontalArrangement = androidx.compose.foundation.layout.Arrangement.SpaceBetween,
                    verticalAlignment = androidx.compose.ui.Alignment.Top,
                ) {
                    // The 23 dp corner radius is half of the 46 dp height, which rounds both ends
                    // into a pill; a tap only shows a short Toast using the context read at the
                    // top.
                    androidx.compose.foundation.layout.Box(
                        modifier = androidx.compose.ui.Modifier
                            .fillMaxWidth()
                            .height(46.dp)
                            .background(com.gartevio.guoxue.ui.theme.AppColors.Primary, androidx.compose.foundation.shape.RoundedCornerShape(23.dp))
                            .clickable { android.widget.Toast.makeText(context, "请通过客服或线下渠道咨询报名详情", android.widget.Toast.LENGTH_SHORT).show() },
                        contentAlignment = androidx.compose.ui.Alignment.Center,
                    ) {
                        androidx.compose.material.Text(
                            text = "咨询报名",
                            color = androidx.compose.ui.graphics.Color.White,
                            fontSize = 16.sp,
                        )
                    }
                }
            }
        }
    }
}
