/*
 * Shared shop colours and Compose pieces for product listings. ProductCard lays out one tappable
 * row: a ProductImage thumbnail, a title, an optional summary and area tag, and a price row
 * formatted by formatPrice, with a hairline divider below. ProductImage stacks an async-loaded
 * picture over ShopLabel's hatched placeholder, so the placeholder stays visible when no URL is
 * given. areaColor picks the tag background from the area text.
 */
package com.gartevio.guoxue.shop

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color as Color2
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text
import coil.compose.rememberAsyncImagePainter

// ---- Colors ----
val shopPanel: Color2 = Color2(0xFF241F1B)
val shopGold1: Color2 = Color2(0xFFF2C879)
private val shopGold2: Color2 = Color2(0xFFD9A445)
/**
 * Left-to-right gradient from shopGold1 to shopGold2; shopGold2 is private, so other files can
 * reach it only through this brush.
 */
val shopGoldGrad: Brush = Brush.horizontalGradient(listOf(shopGold1, shopGold2))
val shopInkOnGold: Color2 = Color2(0xFF2A2010)
val shopGreen: Color2 = Color2(0xFF0F6E56)
val shopCoral: Color2 = Color2(0xFFD85A30)
/**
 * Uses its own two colour stops rather than being built from shopCoral.
 */
val shopCoralGrad: Brush = Brush.horizontalGradient(listOf(Color2(0xFFE1623A), Color2(0xFFC24E22)))

// ---- Product card ----
@Composable
fun ProductCard(p: ShopProductCard, onClick: () -> Unit) {
    Column(Modifier) {
        // clickable comes before padding, so the tap target includes the 16/14 dp insets and not
        // only the content.
        Row(
            Modifier.fillMaxWidth().clickable { onClick() }.padding(horizontal = 16.dp, vertical = 14.dp),
            horizontalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            // The Int 12 reaches RoundedCornerShape as a percentage, so on the 104 dp square the
            // corners are about 12.5 dp.
            ProductImage(
                p.thumbnail, Modifier.width(104.dp).aspectRatio(1f), 12,
            )
            // weight(1f) gives the text column all the width left after the 104 dp image and the
            // 14 dp gap.
            Column(
                modifier = Modifier.weight(1f),
            ) {
                Text(
                    text = p.title,
                    color = ShopColors.ink,
                    fontSize = 16.sp,
                    fontFamily = V4SerifFamily,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 21.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
                // summary
                if (!p.summary.isBlank()) {
                    Text(
                        p.summary,
                        Modifier.padding(top = 5.dp),
                        color = ShopColors.ink3,
                        fontSize = 12.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
                // area tag
                if (!p.area.isBlank()) {
                    // Clip comes before background so the tag colour fills only the rounded shape;
                    // the inner padding then insets the text. RoundedCornerShape(5) means five
                    // percent corners.
                    Text(
                        p.area,
                        Modifier.padding(top = 7.dp)
                            .clip(RoundedCornerShape(5))
                            .background(areaColor(p.area))
                            .padding(horizontal = 7.dp, vertical = 2.dp),
                        color = Color2.White,
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
                Spacer(Modifier.height(8.dp))
                // priceRow
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        "¥" + formatPrice(p.price),
                        color = ShopColors.red, fontSize = 17.sp, fontWeight = FontWeight.Bold,
                        fontFamily = V4MonoFamily,
                    )
                    // The struck-through market price appears only when it is strictly higher than
                    // the selling price; equal or lower values are hidden.
                    if (p.marketPrice > p.price) {
                        Text(
                            "¥" + formatPrice(p.marketPrice),
                            Modifier.padding(start = 7.dp, bottom = 1.dp),
                            color = ShopColors.ink4, fontSize = 11.sp,
                            textDecoration = TextDecoration.LineThrough,
                        )
                    }
                    // The flexible spacer pushes the sales count to the right edge of the row.
                    Spacer(Modifier.weight(1f))
                    // Sales of zero or less show nothing.
                    if (p.sales > 0) {
                        Text(
                            "已售 " + formatCount(p.sales),
                            color = ShopColors.ink4, fontSize = 11.sp, fontFamily = V4MonoFamily,
                        )
                    }
                }
            }
        }
        // divider
        Box(
            Modifier.fillMaxWidth().height(1.dp).background(ShopColors.hair),
        )
    }
}

// ---- Shop image with placeholder ----
@Composable
fun ProductImage(url: String, modifier: Modifier, radius: Int, desc: String = "产品图") {
    // radius is an Int, so RoundedCornerShape reads it as a percentage of the shorter side, not as
    // dp.
    Box(
        modifier = modifier.clip(RoundedCornerShape(radius)),
        contentAlignment = Alignment.Center,
    ) {
        // The placeholder is drawn first, so a loaded image covers it. When url is blank, only the
        // label with desc is shown.
        ShopLabel(modifier = Modifier.fillMaxSize(), text = desc)
        if (!url.isBlank()) {
            // The image has no content description; only the placeholder text carries desc.
            Image(
                painter = rememberAsyncImagePainter(url),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        }
    }
}

/**
 * Fills its area with a light hatched background and centres small translucent text on it;
 * ProductImage uses it as the image placeholder.
 */
@Composable
fun ShopLabel(modifier: Modifier, text: String) {
    Box(
        modifier = modifier
            .background(Color2(0xFFEDE6D6))
            .drawBehind {
                // diagonal hatching behind the label
                val step = 10.dp.toPx()
                // Each line runs from (x, height) to (x + height, 0), a 45° diagonal. Starting x
                // at -height makes the first line end at the top-left corner. Example: height
                // 100px, width 300px, step 30px gives x = -100, -70 … 290, for 14 lines.
                var x = -size.height
                while (x < size.width) {
                    drawLine(
                        Color2(0x14000000),
                        Offset(x, size.height),
                        Offset(x + size.height, 0f),
                        strokeWidth = 1.dp.toPx(),
                    )
                    x += step
                }
            },
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            color = Color2(0x8A000000),
            fontSize = 11.sp,
            fontWeight = FontWeight.Medium,
        )
    }
}

/**
 * The tag text is trimmed, so surrounding spaces still match. Each of the two fixed labels gets
 * its own colour. Any other text, including an empty string, gets the fallback colour.
 */
fun areaColor(area: String): Color2 {
    val localA = area.trim()
    return when (localA) {
        "全新" -> Color2(0xFF0F6E56)
        "二手" -> Color2(0xFFB68F36)
        else -> Color2(0xFF8A8377)
    }
}

/**
 * Whole amounts print without decimals: 12.0 gives "12". Other amounts use Double.toString: 12.5
 * gives "12.5". The toLong result is used only in the whole-number branch.
 */
fun formatPrice(d: Double): String {
    val l = d.toLong()
    return if (d.rem(1.0) == 0.0) l.toString() else d.toString()
}
