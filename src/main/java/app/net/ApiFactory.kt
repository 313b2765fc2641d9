package app.net

import app.api.ApiService
import com.google.gson.Gson
import java.security.KeyStore
import java.security.SecureRandom
import java.util.ArrayDeque
import java.util.Collections
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

object ApiFactory {
    /**
     * Built once, on the first read of apiLazy.value. Every later getAPI call reuses that same
     * instance.
     */
    val apiLazy = lazy {
        val baseUrl = HttpUrl.get(System.getProperty("iplayer.api.base", "https://service.example"))
        val pathSegments = baseUrl.pathSegments()
        // The last path segment must be empty, so the base URL must end with a slash. That lets
        // relative endpoint paths resolve beneath it rather than replacing its final segment.
        if ("" != pathSegments[pathSegments.size - 1]) {
            throw IllegalArgumentException("baseUrl must end in /: $baseUrl")
        }
        val client = createClient()
        Retrofit.Builder().baseUrl(baseUrl).client(client)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
    }

    fun create(): ApiService = getAPI()

    fun createApi(): ApiService = getAPI()

    fun getAPI(): ApiService {
        val retrofit = apiLazy.value
        // Proxy.newProxyInstance accepts only interfaces, so anything else is rejected here with a
        // clearer message.
        if (!ApiService::class.java.isInterface) {
            throw IllegalArgumentException("API declarations must be interfaces.")
        }
        // Breadth-first walk over ApiService and every interface it extends. Any interface in that
        // hierarchy with type parameters is rejected.
        val deque = ArrayDeque<Class<*>>(1)
        deque.add(ApiService::class.java)
        while (!deque.isEmpty()) {
            val candidate = deque.removeFirst()
            if (candidate.typeParameters.size != 0) {
                val builder = StringBuilder("Type parameters are unsupported on ")
                builder.append(candidate.name)
                if (candidate != ApiService::class.java) {
                    builder.append(" which is an interface of ")
                    builder.append(ApiService::class.java.name)
                }
                throw IllegalArgumentException(builder.toString())
            }
            Collections.addAll(deque, *candidate.interfaces)
        }
        // Each call creates a new proxy, but all proxies share the one lazily built instance.
        return retrofit.create(ApiService::class.java)
    }

    fun createClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        val unit = TimeUnit.MILLISECONDS
        // 15000 ms, i.e. 15 seconds, for both connect and read.
        builder.connectTimeout(15000L, unit)
        builder.readTimeout(15000L, unit)
        // NO_PROXY makes connections direct and ignores any system proxy settings.
        builder.proxy(java.net.Proxy.NO_PROXY)
        val sslSocketFactory = try {
            val sslContext = SSLContext.getInstance("TLS")
            // null trust managers select the platform's default certificate checks
            sslContext.init(null, null, SecureRandom())
            sslContext.socketFactory
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        if (sslSocketFactory != null) {
            // The platform's default trust manager, the one the null trust managers above select.
            val tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            tmf.init(null as KeyStore?)
            val trustManager = tmf.trustManagers.firstOrNull { it is X509TrustManager } as? X509TrustManager
                ?: throw IllegalStateException("Unable to extract the trust manager, sslSocketFactory is ${sslSocketFactory.javaClass}")
            builder.sslSocketFactory(sslSocketFactory, trustManager)
        }
        return builder.build()
    }
}
