package nl.pellatix.network.retrofit.adapter

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

/**
 * Adapts suspend service methods that return a Kotlin [Result]: a failed request comes back as a
 * failure holding a NetworkApiException instead of being thrown.
 */
class ResultAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val resultType = getParameterUpperBound(0, returnType)
        if (getRawType(resultType) != Result::class.java || resultType !is ParameterizedType) return null
        val bodyType = getParameterUpperBound(0, resultType)
        return object : CallAdapter<Any?, Call<Any>> {
            override fun responseType(): Type = bodyType

            override fun adapt(call: Call<Any?>): Call<Any> = ResultCall(call, getRawType(bodyType)) { it }
        }
    }
}
