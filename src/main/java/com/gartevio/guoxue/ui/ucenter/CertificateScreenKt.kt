/*
 * Shows one certificate loaded by id and lets the user save the rendered certificate card to the
 * photo gallery as an image. ShowCertificate holds the screen state, starts the load, and records
 * the card's window rectangle each time it is laid out. The save button goes to saveCertificate,
 * either directly or after a storage permission grant on Android versions below Q. saveCertificate
 * then hands the rectangle and certificate number to saveCertificatePhoto, which copies those
 * window pixels into a bitmap and writes it on the IO dispatcher. CertificateCard and SealStamp
 * draw only the card, so only the card is captured.
 */
package com.gartevio.guoxue.ui.ucenter

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import com.gartevio.guoxue.data.CertDetail
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.GxSerifFamily
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt

@Composable
fun ShowCertificate(id: Int, nav: NavActions) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // These remembered states survive recomposition and are shared by the loader, the permission
    // callback and the save path; screenshotBounds stays null until the card has been laid out
    // once.
    val certificate = remember { mutableStateOf<CertDetail?>(null) }
    val loading = remember { mutableStateOf(true) }
    val error = remember { mutableStateOf<String?>(null) }
    val saving = remember { mutableStateOf(false) }
    val screenshotBounds = remember { mutableStateOf<Rect?>(null) }
    // Marks that a permission request was started by the save button, so a grant only leads to a
    // save when this screen asked for it.
    val myScreen = remember { mutableStateOf(false) }
    // Keyed on id, so the load restarts if the id changes and is cancelled when the screen leaves
    // composition.
    LaunchedEffect(id) { loadCertDetail(id, loading, certificate, error) }
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted && myScreen.value) {
            saveCertificate(context, scope, screenshotBounds, certificate, saving)
        }
        // Reset on every result, granted or not, so a later grant does not trigger a save from an
        // old tap.
        myScreen.value = false
    }

    Column(Modifier.fillMaxSize().background(AppColors.Page)) {
        Row(
            Modifier.fillMaxWidth().height(52.dp).padding(horizontal = 18.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text("‹", color = AppColors.Ink, fontSize = 20.sp,
                modifier = Modifier
                    .clickable {
                        nav.pop()
                    })
            Text("证书详情", modifier = Modifier.weight(1f), color = AppColors.Ink, fontSize = 16.sp,
                fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
            Spacer(Modifier.width(18.dp))
        }
        Box(Modifier.fillMaxWidth().height(1.dp).background(AppColors.Line))

        // Branch order matters: loading wins over everything, and an error or a missing
        // certificate shows a message, so the last branch runs only with a non-null certificate.
        when {
            loading.value -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = AppColors.Primary)
            }
            error.value != null || certificate.value == null -> Box(
                Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    error.value ?: "证书不存在",
                    color = AppColors.TextSecondary, fontSize = 13.sp,
                )
            }
            else -> Column(
                Modifier.fillMaxSize().padding(20.dp),
            ) {
                // The branch condition above has just checked that certificate.value is non-null.
                val c = certificate.value!!
                // Bounds are in window coordinates because PixelCopy reads from the activity
                // window; for example, position (20.4, 73.6) and size 1040×600 give Rect(20, 74,
                // 1060, 674).
                CertificateCard(c, Modifier.fillMaxWidth().onGloballyPositioned {
                    val l = it.positionInWindow().x.roundToInt()
                    val t = it.positionInWindow().y.roundToInt()
                    screenshotBounds.value = Rect(l, t, l + it.size.width, t + it.size.height)
                })
                Spacer(Modifier.height(24.dp))
                // While saving, the button is disabled and greyed, which stops a second capture
                // from starting before the first finishes.
                Box(
                    Modifier.fillMaxWidth().clip(RoundedCornerShape(22.dp))
                        .background(if (saving.value) AppColors.Line else AppColors.Primary)
                        .clickable(enabled = !saving.value) {
                            // Only devices below Android Q need WRITE_EXTERNAL_STORAGE here; on Q
                            // and later the save goes ahead without a request.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
                                ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                                PackageManager.PERMISSION_GRANTED
                            ) {
                                // 先申请存储权限, 授权后再保存
                                myScreen.value = true
                                permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            } else {
                                saveCertificate(context, scope, screenshotBounds, certificate, saving)
                            }
                        }
                        .padding(vertical = 13.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    if (saving.value) {
                        CircularProgressIndicator(Modifier.size(20.dp), color = AppColors.Primary, strokeWidth = 2.dp)
                    } else {
                        Text(
                            "保存到相册",
                            color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.SemiBold,
                        )
                    }
                }
            }
        }
    }
}

/** 取当前证书区域与证书信息, 截图保存并以 Toast 提示结果; 任一信息缺失时不做任何事. */
fun saveCertificate(
    context: Context,
    scope: CoroutineScope,
    bounds: MutableState<Rect?>,
    certificate: MutableState<CertDetail?>,
    saving: MutableState<Boolean>,
) {
    // A window is needed for the pixel copy, so a context that is not an Activity, unset bounds,
    // or no certificate ends the call with no message.
    val activity = context as? Activity ?: return
    val rect = bounds.value ?: return
    val cert = certificate.value ?: return
    saveCertificatePhoto(
        context, activity, rect, cert.cert_no, scope,
        { saving.value = it },
        { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() },
    )
}

/**
 * 点击保存动作: 将证书卡位图写到相册.
 * PixelCopy 在主线程请求并回调, 写入相册在 IO 线程进行.
 */
@RequiresApi(Build.VERSION_CODES.O)
fun saveCertificatePhoto(
    context: Context,
    activity: Activity,
    bounds: Rect,
    certNo: String,
    scope: CoroutineScope,
    onBusyChange: (Boolean) -> Unit,
    showMessage: (String) -> Unit,
) {
    // Zero or negative size means the card has not been measured yet; Bitmap.createBitmap would
    // throw on such dimensions.
    if (bounds.width() <= 0 || bounds.height() <= 0) {
        showMessage("证书尚未渲染完成,请稍后重试")
        return
    }
    // Every path below sets busy back to false: after the IO write, on a failed copy result, or
    // when the request throws.
    onBusyChange(true)
    // The bitmap matches the card rectangle in pixels; at 4 bytes per pixel, 1040×600 needs about
    // 2.5 MB.
    val bitmap = Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888)
    // Runs on the main looper because of the Handler passed to request, so UI state can be changed
    // here directly.
    val callback = PixelCopy.OnPixelCopyFinishedListener { result ->
        if (result == PixelCopy.SUCCESS) {
            // 异步写入相册, 不阻塞主线程 UI
            scope.launch {
                // The scope comes from the composable, so if the screen leaves composition this
                // coroutine is cancelled and the busy reset and message after it may not run.
                val ok = withContext(Dispatchers.IO) { SaveCertBitmapTask(context, bitmap, certNo).run() }
                onBusyChange(false)
                showMessage(if (ok) "已保存到相册" else "保存失败,请重试")
            }
        } else {
            onBusyChange(false)
            showMessage("截图失败,请重试")
        }
    }
    try {
        // If request throws, the listener is never called, so the busy flag and message are
        // handled in the catch.
        PixelCopy.request(activity.window, bounds, bitmap, callback, Handler(Looper.getMainLooper()))
    } catch (e: IllegalArgumentException) {
        onBusyChange(false)
        showMessage("截图失败,请重试")
    }
}

// ── Certificate card: the screenshot target ──
@Composable
fun CertificateCard(d: CertDetail, modifier: Modifier) {
    // Two borders separated by 3dp padding draw a double frame: 2dp outside and 1dp inside.
    Box(
        modifier.clip(RoundedCornerShape(4.dp)).background(AppColors.Page)
            .border(2.dp, AppColors.Primary, RoundedCornerShape(4.dp)).padding(3.dp)
            .border(1.dp, AppColors.Primary, RoundedCornerShape(4.dp)),
    ) {
        Column(
            Modifier.fillMaxWidth().padding(horizontal = 22.dp, vertical = 30.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            SealStamp()
            Spacer(Modifier.height(14.dp))
            Text("结 业 证 书", color = AppColors.Primary, fontSize = 24.sp, fontFamily = GxSerifFamily,
                fontWeight = FontWeight.ExtraBold,)
            Spacer(Modifier.height(6.dp))
            Text("CERTIFICATE OF COMPLETION", color = AppColors.TextSecondary, fontSize = 10.sp,
                letterSpacing = 2.sp)
            Spacer(Modifier.height(26.dp))
            Text("兹证明", color = AppColors.Ink, fontSize = 14.sp, textAlign = TextAlign.Center)
            // A blank name snapshot falls back to a generic student label, so the name line is
            // never empty.
            Text(if (d.realname_snapshot.isBlank()) "该学员" else d.realname_snapshot,
                color = AppColors.Ink, fontSize = 18.sp, fontFamily = GxSerifFamily,
                fontWeight = FontWeight.ExtraBold,
                modifier = Modifier.padding(top = 4.dp, bottom = 2.dp))
            Box(Modifier.width(64.dp).height(2.dp).background(AppColors.Primary))
            Spacer(Modifier.height(14.dp))
            // The plan title is added only when non-blank: set "A" with plan "B" gives "已完成《A》 · B
            // 课程学习…", and with a blank plan gives "已完成《A》 课程学习…".
            Text(buildString {
                append("已完成《").append(d.set_title).append("》")
                if (!d.plan_title.isBlank()) append(" · ").append(d.plan_title)
                append(" 课程学习,成绩合格,特发此证。")
            }, color = AppColors.Ink, fontSize = 14.sp, textAlign = TextAlign.Center, lineHeight = 22.sp)
            Spacer(Modifier.height(26.dp))
            Box(Modifier.fillMaxWidth().height(1.dp).background(AppColors.Line))
            Spacer(Modifier.height(12.dp))
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                // The number shown here is the same cert_no that saveCertificate passes to the
                // save task.
                Text("证书编号:" + d.cert_no, color = AppColors.TextSecondary, fontSize = 11.sp)
                Text("颁发日期:" + formatCertDate(d.issued_time), color = AppColors.TextSecondary, fontSize = 11.sp)
            }
        }
    }
}

@Composable
fun SealStamp() {
    // Outer ring and text use slightly different transparency from the inner ring (0.80, 0.85,
    // 0.60).
    val stamp = AppColors.Primary.copy(alpha = 0.80f)
    // Rotated 10 degrees counterclockwise; the two circles are drawn 5dp apart.
    Box(
        Modifier.size(76.dp).rotate(-10f).border(2.dp, stamp, CircleShape).padding(5.dp)
            .border(1.dp, AppColors.Primary.copy(alpha = 0.60f), CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            "示例书院\n结业专用章",
            color = AppColors.Primary.copy(alpha = 0.85f),
            fontSize = 9.sp, fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center, lineHeight = 12.sp,
        )
    }
}
