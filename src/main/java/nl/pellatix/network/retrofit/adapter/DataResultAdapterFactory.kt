/*
 * Retrofit asks this factory about each service method. It takes only `Call<ResultOf<T>>` and
 * wraps the call in a `ResultCall`, whose Kotlin `Result` is then folded into `ResultOf.Success`
 * or `ResultOf.Error`.
 */
package nl.pellatix.network.retrofit.adapter

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import nl.pellatix.domain.base.ResultOf
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

/**
 * Adapts suspend service methods that return a [ResultOf]: Success with the body, or Error with the
 * NetworkApiException of a failed request.
 */
class DataResultAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val resultType = getParameterUpperBound(0, returnType)
        if (getRawType(resultType) != ResultOf::class.java || resultType !is ParameterizedType) return null
        // `bodyType` is the T in `ResultOf<T>`. It is the type the converter parses the body into.
        // Its raw class also tells `ResultCall` whether an empty body can count as `Unit`.
        val bodyType = getParameterUpperBound(0, resultType)
        return object : CallAdapter<Any?, Call<Any>> {
            override fun responseType(): Type = bodyType

            override fun adapt(call: Call<Any?>): Call<Any> = ResultCall(call, getRawType(bodyType)) { result ->
                result.fold({ ResultOf.Success(it) }, { ResultOf.Error(it) })
            }
        }
    }
}
