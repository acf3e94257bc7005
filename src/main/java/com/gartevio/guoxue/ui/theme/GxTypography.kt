/*
 * Builds Font instances at chosen weights from the bundled Noto Sans SC and Noto Serif SC
 * variable-font resources. It groups them into font families and feeds those families into the
 * app's Material Typography. Each weight is given both as the FontWeight used for matching and as
 * the wght variation axis, so the entry picked by weight is also drawn at that weight. Serif
 * serves the display, headline and title styles, and sans serves the body and label styles.
 */
package com.gartevio.guoxue.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontVariation
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.R

/**
 * Noto Sans SC / Noto Serif SC 可变字体:按字重取一个字体实例。
 */
@OptIn(ExperimentalTextApi::class)
fun notoSansFont(wght: Int) = Font(
    R.font.noto_sans_sc,
    FontWeight(wght),
    variationSettings = FontVariation.Settings(FontVariation.weight(wght)),
)
/**
 * Works the same way as notoSansFont but reads the serif resource.
 */
@OptIn(ExperimentalTextApi::class)
fun notoSerifFont(wght: Int) = Font(
    R.font.noto_serif_sc,
    FontWeight(wght),
    variationSettings = FontVariation.Settings(FontVariation.weight(wght)),
)
/**
 * Declares five weights: 400, 500, 600, 700 and 900. A requested weight not in this list, such as
 * 800, is resolved to one of these entries by Compose's font matching.
 */
val GxSerifFamily = FontFamily(
    notoSerifFont(400),
    notoSerifFont(500),
    notoSerifFont(600),
    notoSerifFont(700),
    notoSerifFont(900),
)
val GxSansFamily = FontFamily(
    notoSansFont(400),
    notoSansFont(500),
    notoSansFont(600),
    notoSansFont(700),
    notoSansFont(900),
)
/**
 * Has a single normal-weight entry, so every requested weight falls back to this one face.
 */
val GxCalligraphyFamily = FontFamily(
    Font(R.font.ma_shan_zheng, FontWeight.Normal),
)

/**
 * Styles not listed here keep Material's default TextStyle values.
 */
val GxTypography = Typography(
    displayLarge = TextStyle(
        fontFamily = GxSerifFamily, fontWeight = FontWeight.Bold, fontSize = 26.sp,
    ),
    headlineLarge = TextStyle(
        fontFamily = GxSerifFamily, fontWeight = FontWeight.Medium, fontSize = 28.sp,
    ),
    headlineMedium = TextStyle(
        fontFamily = GxSerifFamily, fontWeight = FontWeight.Medium, fontSize = 22.sp,
    ),
    titleLarge = TextStyle(
        fontFamily = GxSerifFamily, fontWeight = FontWeight.SemiBold, fontSize = 19.sp,
    ),
    bodyLarge = TextStyle(
        fontFamily = GxSansFamily, fontWeight = FontWeight.Normal, fontSize = 17.sp,
    ),
    bodyMedium = TextStyle(
        fontFamily = GxSansFamily, fontWeight = FontWeight.Normal, fontSize = 15.sp,
    ),
    labelLarge = TextStyle(
        fontFamily = GxSansFamily, fontWeight = FontWeight.Medium, fontSize = 16.sp,
    ),
)
