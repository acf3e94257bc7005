/*
 * Shows a sheet where the user draws with a stylus over a base image, can undo strokes and type a
 * caption, and on save flattens the strokes into a bitmap. The composable keeps no state of its
 * own. The strokes, caption, saving flag and canvas size all belong to the caller and are passed
 * in. The drawing box hands pointer input to collectPencilStrokes, which appends to strokes, and
 * records its own size through onSizeChanged. On save, mergePencilStrokes maps the stroke points
 * from box coordinates to bitmap pixels and draws them onto a copy of the base image. That copy
 * and the caption go to onSave.
 */
package com.gartevio.guoxue.ui.learn

import android.graphics.Bitmap
import android.graphics.Paint
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.DensityScale
import kotlinx.coroutines.CoroutineScope

/**
 * The layout runs top to bottom: a header row with cancel, title, undo and save, then a divider,
 * then the drawing area taking all remaining height, then the caption field.
 */
@Composable
private fun PencilNoteSheetContent(
    density: DensityScale,
    baseImage: Bitmap,
    atSec: Int,
    strokes: SnapshotStateList<SnapshotStateList<Offset>>,
    strokeWidthPx: Float,
    caption: MutableState<String>,
    saving: MutableState<Boolean>,
    scope: CoroutineScope,
    onSave: (Bitmap, String) -> Unit,
    onCancel: () -> Unit,
    canvasSize: MutableState<IntSize>
) {
    Column(Modifier.fillMaxSize()) {
        Column {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(density.dp(16)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "取消",
                    color = AppColors.TextSecondary,
                    fontSize = density.sp(14),
                    modifier = Modifier.clickable(onClick = onCancel)
                )
                Spacer(Modifier.size(density.dp(8)))
                Box(Modifier.weight(1f)) {
                    Text(
                        text = "手写笔记 · ${formatTime(atSec)}",
                        color = AppColors.Ink,
                        fontSize = density.sp(15),
                        modifier = Modifier.align(Alignment.Center)
                    )
                }
                // Undo appears only while there is a stroke to remove. Removing the last entry
                // from the snapshot list recomposes the Canvas without that stroke.
                if (strokes.isNotEmpty()) {
                    Text(
                        text = "撤销",
                        color = AppColors.TextSecondary,
                        fontSize = density.sp(14),
                        modifier = Modifier
                            .clickable {
                                strokes.removeLastOrNull()
                            }
                            .padding(end = density.dp(12))
                    )
                }
                // This composable never writes saving, so the caller must set it to disable the
                // button and show the in-progress label.
                Text(
                    text = if (saving.value) "保存中…" else "保存",
                    color = Color.White,
                    fontSize = density.sp(14),
                    modifier = Modifier
                        .clip(CircleShape)
                        .background(AppColors.Primary)
                        .clickable(enabled = !saving.value) {
                            // The merge runs inside the click handler, using the box size recorded
                            // at the last layout.
                            onSave(
                                mergePencilStrokes(baseImage, strokes, strokeWidthPx, canvasSize.value),
                                caption.value
                            )
                        }
                        .padding(horizontal = density.dp(16), vertical = density.dp(8))
                )
            }
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(Color(0xFFE6DDCC))
            )
        }
        // The Canvas fills this same box, so pointer positions, drawn lines and the stored
        // canvasSize all share one coordinate space.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .onSizeChanged { canvasSize.value = it }
                .pointerInput(Unit) {
                    collectPencilStrokes(strokes)
                }
        ) {
            Canvas(Modifier.fillMaxSize()) {
                // The base image is stretched to the box on both axes, ignoring aspect ratio. This
                // is why mergePencilStrokes scales x and y separately.
                drawImage(
                    image = baseImage.asImageBitmap(),
                    dstSize = IntSize(size.width.toInt(), size.height.toInt())
                )
                // A stroke with a single point draws nothing here, because lines start from index
                // 1. The merge behaves the same way.
                strokes.forEach { points ->
                    for (index in 1 until points.size) {
                        drawLine(
                            color = AppColors.Ink,
                            start = points[index - 1],
                            end = points[index],
                            strokeWidth = strokeWidthPx,
                            cap = StrokeCap.Round
                        )
                    }
                }
            }
        }
        Box(
            Modifier
                .fillMaxWidth()
                .background(AppColors.Surface)
                .padding(density.dp(12))
        ) {
            // The hint is drawn in the same Box beneath the text field and shows only while the
            // caption is empty.
            if (caption.value.isEmpty()) {
                Text(
                    text = "给这条笔记加一句话(可留空)…",
                    color = AppColors.TextWeak,
                    fontSize = density.sp(13)
                )
            }
            BasicTextField(
                value = caption.value,
                onValueChange = { caption.value = it },
                modifier = Modifier.fillMaxWidth(),
                textStyle = TextStyle(color = AppColors.Ink, fontSize = density.sp(13)),
                cursorBrush = SolidColor(AppColors.Primary)
            )
        }
    }
}

private fun mergePencilStrokes(
    base: Bitmap,
    strokes: List<List<Offset>>,
    strokeWidthPx: Float,
    canvasSize: IntSize
): Bitmap {
    // Drawing happens on a mutable ARGB_8888 copy, so the caller's base bitmap is never changed.
    val result = base.copy(Bitmap.Config.ARGB_8888, true)
    // Before the first layout the size is zero. Returning the unmarked copy here avoids dividing
    // by zero below.
    if (canvasSize.width <= 0 || canvasSize.height <= 0) return result
    // Example: a 1080×1920 bitmap shown in a 540×960 box gives sx = sy = 2, so the point (100, 50)
    // lands on (200, 100).
    val sx = result.width.toFloat() / canvasSize.width
    val sy = result.height.toFloat() / canvasSize.height
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = AppColors.Ink.toArgb()
        // Stroke width follows only the horizontal scale. With the example above, 4 px on screen
        // becomes 8 px in the bitmap.
        strokeWidth = strokeWidthPx * sx
        strokeCap = Paint.Cap.ROUND
        style = Paint.Style.STROKE
    }
    val canvas = android.graphics.Canvas(result)
    strokes.forEach { points ->
        for (index in 1 until points.size) {
            val a = points[index - 1]
            val b = points[index]
            canvas.drawLine(a.x * sx, a.y * sy, b.x * sx, b.y * sy, paint)
        }
    }
    return result
}
