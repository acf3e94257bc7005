package com.gartevio.guoxue.shop

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

// Message shown when the product is missing or has been taken down.
val productMissingContent: @Composable () -> Unit = {
    Text("商品不存在或已下架", color = ShopColors.ink3, fontSize = 15.sp)
}
