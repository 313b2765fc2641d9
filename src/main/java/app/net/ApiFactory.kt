package app.net

import app.api.ApiService
import com.google.gson.j_2
import java.lang.reflect.Modifier
import java.lang.reflect.Proxy
import java.security.SecureRandom
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import nc.r_2
import nc.v_2
import oc.d_2
import ve.b0_2
import ve.c0_2
import ve.t_2
import ve.x_2
import vc.f_2

object ApiFactory {
    /**
     * Built once, on the first read of apiLazy.value. Every later getAPI call reuses that same
     * instance.
     */
    val apiLazy = lazy {
        val platform = x_2.c
        val converterFactories = ArrayList<Any>()
        val callAdapterFactories = ArrayList<ve.c.a_2>()
        val baseUrl = r_2.j("https://service.example")
        val pathSegments = baseUrl.f
        // The last path segment must be empty, so the base URL must end with a slash. That lets
        // relative endpoint paths resolve beneath it rather than replacing its final segment.
        if ("" != pathSegments[pathSegments.size - 1]) {
            throw IllegalArgumentException("baseUrl must end in /: $baseUrl")
        }
        val client = createClient()
        converterFactories.add(ye.k_2())
        converterFactories.add(xe.a_2(j_2()))
        callAdapterFactories.add(we.h_2())
        val callbackExecutor = platform.a()
        val allCallAdapters = ArrayList(callAdapterFactories)
        val defaultCallAdapter = ve.h_2(callbackExecutor)
        // When platform.a is set, this is 1. It adds one extra call adapter and one extra
        // converter, and it sizes the converter list.
        val java8Count = if (platform.a) 1 else 0
        allCallAdapters.addAll(
            if (java8Count != 0) Arrays.asList<ve.c.a_2>(ve.e.a, defaultCallAdapter)
            else Collections.singletonList<ve.c.a_2>(defaultCallAdapter)
        )
        // Built-in converters first, then the added ones, then the optional-type converter
        val allConverters = ArrayList<Any>(converterFactories.size + 1 + java8Count)
        allConverters.add(ve.a_2())
        allConverters.addAll(converterFactories)
        allConverters.addAll(if (java8Count != 0) Collections.singletonList(t_2.a) else Collections.emptyList())
        @Suppress("UNCHECKED_CAST")
        val converters = Collections.unmodifiableList(allConverters) as List<Nothing>
        c0_2(client, baseUrl, converters, Collections.unmodifiableList(allCallAdapters), callbackExecutor)
    }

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
        // When retrofit.g is set, retrofit.b runs up front for each declared method. Static
        // methods are skipped, and so are default methods when platform.a is set.
        if (retrofit.g) {
            val platform = x_2.c
            for (method in ApiService::class.java.declaredMethods) {
                if (!(platform.a && method.isDefault) && !Modifier.isStatic(method.modifiers)) {
                    retrofit.b(method)
                }
            }
        }
        // Each call creates a new proxy, but all proxies share the one lazily built instance
        // through b0_2.
        val proxy = Proxy.newProxyInstance(
            ApiService::class.java.classLoader,
            arrayOf<Class<*>>(ApiService::class.java),
            b0_2(retrofit)
        )
        return proxy as ApiService
    }

    fun createClient(): v_2 {
        val builder = v_2.b_2()
        val unit = TimeUnit.MILLISECONDS
        // 15000 ms, i.e. 15 seconds, for both y and z.
        builder.y = d_2.c(15000L, unit)
        builder.z = d_2.c(15000L, unit)
        // NO_PROXY makes connections direct and ignores any system proxy settings.
        builder.b = java.net.Proxy.NO_PROXY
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
            builder.m = sslSocketFactory
            // A missing trust manager throws, so createClient never returns a client with m set
            // but n unset.
            val trustManager = f_2.a.p(sslSocketFactory)
                ?: throw IllegalStateException("Unable to extract the trust manager on ${f_2.a}, sslSocketFactory is ${sslSocketFactory.javaClass}")
            builder.n = f_2.a.c(trustManager)
        }
        return v_2(builder)
    }
}
