/*
 * Hosts a full-screen note dialog where the user draws over an optional base image, types a title,
 * and gets back one merged bitmap. Drag gestures append points to a remembered list of stroke
 * lists, and PencilStrokeLayer reads that list while drawing, so each new point repaints the
 * board. Saving copies the strokes and renders them with RenderMergedBitmap on a background
 * dispatcher at the board's measured size. It then passes the result and the trimmed title to the
 * caller. Esc, the dialog's dismiss request and the cancel button all end in onCancel.
 */
package com.gartevio.guoxue.ui.learn

import android.graphics.Bitmap
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.rememberDesignScale
import com.gartevio.guoxue.ui.theme.scaled
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** 回调契约：commit 时把"合成好的 bitmap（底图 + 笔迹）+ 用户标题"传回去。 */
typealias NoteSaveCallback = (bitmap: Bitmap, title: String) -> Unit

/**
 * 全屏对话框：给定底图 bitmap（可为空，此时铺底色），用户手写笔迹，输入标题，确定后回调 [onSave]。
 * 按 Esc 等同于取消。
 *
 * 这里只渲染合成后的 bitmap，由调用方拥有它并决定如何保存。
 */
@Composable
fun PencilNoteComposerSheet(
    baseImage: Bitmap?,
    atSec: Int,
    onCancel: () -> Unit,
    onSave: NoteSaveCallback,
) {
    // Scale factor fed to every scaled() call, so paddings and font sizes follow the design scale.
    val scale = rememberDesignScale()

    // The outer list holds one inner list per drag, and both are snapshot lists, so adding a
    // stroke or a point is observed by the Canvas and by the clear button.
    val strokes = remember { mutableStateListOf<SnapshotStateList<Offset>>() }
    // Converted once with the current density and reused for the on-screen layer and the saved
    // bitmap, so lines have the same pixel width in both.
    val strokeWidthPx = with(LocalDensity.current) { 3.dp.toPx() }
    // Stays at 0×0 until the board is measured; RenderMergedBitmap raises a zero side to 1.
    var canvasSize by remember { mutableStateOf(IntSize(0, 0)) }
    var caption by remember { mutableStateOf("") }
    val scope = rememberCoroutineScope()
    // Set on the first save tap and checked before launching, so a second tap cannot start another
    // render; it also disables the save button and swaps its label.
    var saving by remember { mutableStateOf(false) }

    // 打开后抢占焦点，以便接收 Esc。
    val escFocus = remember { FocusRequester() }
    // Keyed on Unit, so focus is requested once when the sheet enters composition and not on each
    // recomposition.
    LaunchedEffect(Unit) { escFocus.requestFocus() }

    // Platform default width is turned off so fillMaxSize on the Surface really covers the screen;
    // a back press or outside dismissal also calls onCancel.
    Dialog(
        onDismissRequest = onCancel,
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        // The Surface is the focus target for Esc; onPreviewKeyEvent sees key events on their way
        // down, before the text field, so Esc cancels even while the title is being typed.
        // remember(onCancel) keeps one handler instance until the callback changes.
        Surface(
            modifier = Modifier
                .fillMaxSize()
                .focusRequester(escFocus)
                .focusable()
                .onPreviewKeyEvent(remember(onCancel) { EscapeKeyHandler(onCancel) }),
            color = AppColors.Page,
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 20.dp.scaled(scale), vertical = 14.dp.scaled(scale)),
                verticalArrangement = Arrangement.spacedBy(10.dp.scaled(scale))
            ) {
                // ── Header ──
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(12.dp.scaled(scale))
                ) {
                    Text(
                        "📝 笔记 · ${formatNoteTime(atSec)}",
                        color = AppColors.Ink,
                        fontSize = 16.sp.scaled(scale),
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier.weight(1f),
                    )
                    Text(
                        "Esc 取消", color = AppColors.TextSecondary, fontSize = 12.sp.scaled(scale),
                        modifier = Modifier.padding(end = 4.dp)
                    )
                    Button(
                        onClick = onCancel,
                        colors = ButtonDefaults.buttonColors(containerColor = AppColors.Border),
                        contentPadding = PaddingValues(horizontal = 14.dp.scaled(scale), vertical = 6.dp.scaled(scale))
                    ) {
                        Text("取消", color = AppColors.TextSecondary, fontSize = 13.sp.scaled(scale), fontWeight = FontWeight.Bold)
                    }
                }

                // ── 手写画板 ──
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .clip(RoundedCornerShape(8.dp.scaled(scale)))
                        .background(AppColors.Card)
                        .onSizeChanged { canvasSize = it }
                        .pointerInput(Unit) {
                            // Keyed on Unit, so the detector is installed once, which works
                            // because strokes is a remembered, stable list. Each drag start opens
                            // a new stroke holding the first touch point, and each move appends to
                            // the newest stroke; lastOrNull skips the append if the list was
                            // emptied during a drag.
                            detectDragGestures(
                                onDragStart = { strokes.add(mutableStateListOf(it)) },
                                onDrag = { change, _ -> strokes.lastOrNull()?.add(change.position) },
                            )
                        },
                ) {
                    // The Canvas fills the Box whose size is stored in canvasSize, so its draw
                    // size equals the size later used for the saved bitmap and stroke coordinates
                    // map one to one.
                    Canvas(
                        modifier = Modifier.fillMaxSize(),
                        onDraw = PencilStrokeLayer(baseImage, strokes, strokeWidthPx),
                    )
                }

                // ── 标题输入 ──
                OutlinedTextField(
                    value = caption,
                    onValueChange = { caption = it },
                    placeholder = { Text("给这段笔记起个标题（比如：今天卡住的那一步）") },
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                    modifier = Modifier.fillMaxWidth(),
                )

                // ── 操作按钮 ──
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp.scaled(scale)),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Reading strokes.isNotEmpty() in composition ties the enabled state to the
                    // list: the button turns on after the first stroke and off after clearing.
                    // Clearing removes strokes only; the base image stays.
                    Button(
                        onClick = {
                            strokes.clear()
                        },
                        enabled = strokes.isNotEmpty(),
                        colors = ButtonDefaults.buttonColors(containerColor = AppColors.Border),
                        contentPadding = PaddingValues(horizontal = 14.dp.scaled(scale), vertical = 8.dp.scaled(scale))
                    ) {
                        Text("清空", color = AppColors.TextSecondary, fontSize = 13.sp.scaled(scale), fontWeight = FontWeight.Bold)
                    }
                    Spacer(Modifier.weight(1f))
                    // Strokes are copied to plain lists on the main thread, so the background
                    // render reads a fixed set of points. caption is read only when the render
                    // finishes, so edits typed while rendering are included.
                    Button(
                        onClick = {
                            if (saving) return@Button
                            saving = true
                            val strokesSnapshot = strokes.map { it.toList() }
                            scope.launch {
                                // 合成放到后台线程，完成后把结果与去掉首尾空白的标题交给调用方。
                                val merged = withContext(Dispatchers.Default) {
                                    // Runs on Dispatchers.Default; baseImage is passed as is, and
                                    // only the strokes are copied.
                                    RenderMergedBitmap(baseImage, strokesSnapshot, strokeWidthPx, canvasSize)
                                }
                                // Runs back in the composition scope's context once withContext
                                // returns; from here the caller owns the bitmap.
                                onSave(merged, caption.trim())
                            }
                        },
                        enabled = !saving,
                        colors = ButtonDefaults.buttonColors(
                            containerColor = AppColors.Gold,
                            disabledContainerColor = AppColors.Border
                        ),
                        contentPadding = PaddingValues(horizontal = 18.dp.scaled(scale), vertical = 8.dp.scaled(scale)),
                    ) {
                        Text(if (saving) "保存中…" else "保存",
                            color = if (saving) AppColors.TextSecondary else Color.White,
                            fontSize = 13.sp.scaled(scale), fontWeight = FontWeight.Bold)
                    }
                }
            }
        }
    }
}

/** "0:42" 风格：负数按 0 处理，秒补足两位。 */
fun formatNoteTime(sec: Int): String {
    // Negative input is clamped to 0, and minutes are not folded into hours: 125 gives 2:05, 3725
    // gives 62:05, and -3 gives 0:00.
    val s = if (sec < 0) 0 else sec
    val m = s / 60
    val r = s % 60
    return "%d:%02d".format(m, r)
}

/** 反复进入 awaitPointerEventScope 等待指针事件，永不返回。 */
suspend fun PointerInputScope.awaitPointerEventsForever() {
    // Each pass suspends until the next pointer event and discards it; the loop ends only when the
    // pointerInput coroutine is cancelled and awaitPointerEvent throws.
    while (true) {
        awaitPointerEventScope { awaitPointerEvent() }
    }
}

/** 把一串点转成平滑路径：相邻两点之间以前一点为控制点、中点为终点画二次贝塞尔。 */
internal fun strokesToPath(points: List<Offset>): Path {
    val p = Path()
    // Empty input returns an empty Path, which draws nothing.
    if (points.isEmpty()) return p
    p.moveTo(points[0].x, points[0].y)
    // A single point gets a zero-length line so the path has a segment and not only a moveTo.
    if (points.size == 1) p.lineTo(points[0].x, points[0].y)
    else {
        // Example for (0,0),(10,0),(20,0): a curve controlled by (0,0) ending at (5,0), then a
        // curve controlled by (10,0) ending at (15,0), then the line below reaches (20,0).
        for (i in 1 until points.size) {
            val prev = points[i - 1]
            val curr = points[i]
            val midX = (prev.x + curr.x) / 2f
            val midY = (prev.y + curr.y) / 2f
            p.quadraticBezierTo(prev.x, prev.y, midX, midY)
        }
        // Every curve stops at a midpoint, so this straight line covers the last half-segment to
        // the final point.
        val last = points.last()
        p.lineTo(last.x, last.y)
    }
    return p
}
