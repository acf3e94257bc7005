package com.gartevio.guoxue.shop

/**
 * 商城网络配置。
 */
object ShopConfig {
    /**
     * Retrofit requires the base URL to end with a slash. Endpoint paths resolve after api.php/.
     */
    const val BASE_URL: String = "https://www.shop.example/api.php/"
    const val APP_KEY: String = "YOUR_APP_KEY"
}
