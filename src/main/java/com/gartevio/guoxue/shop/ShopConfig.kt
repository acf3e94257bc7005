/*
 * Supplies the shop base URL, re-read through NetworkConfig.url on each access, and an app key.
 */
package com.gartevio.guoxue.shop

import com.gartevio.guoxue.net.NetworkConfig
/**
 * 商城网络配置。
 */
object ShopConfig {
    val BASE_URL: String get() = NetworkConfig.url("https://www.shop.example/api.php/")
    const val APP_KEY: String = "YOUR_APP_KEY"
}
