package app.painter

import com.gartevio.guoxue.data.GsonProvider
import com.gartevio.guoxue.net.AuthStorage
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Retrofit 服务工厂：按给定基地址建 Java 接口服务。 */
object BaziApiFactory {
    private val client: OkHttpClient by lazy { createHttpClient() }

    /** 带登录令牌（有则加 Bearer 头）的 OkHttp 客户端。 */
    fun createHttpClient(): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor { chain ->
            val t = AuthStorage.getToken()
            val req = chain.request()
            chain.proceed(if (t.isNotEmpty()) req.newBuilder().header("Authorization", "Bearer $t").build() else req)
        }
        .build()

    fun <T> createJavaService(baseUrl: String, service: Class<T>): T = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create(GsonProvider.gson))
        .build()
        .create(service)
}
