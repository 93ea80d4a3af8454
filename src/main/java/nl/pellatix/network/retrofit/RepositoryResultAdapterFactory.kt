/*
 * Retrofit asks this factory about each service method's return type. It claims only
 * `Call<RepositoryResult<T>>` and hands back an adapter that wraps the real call in a
 * `RepositoryCall`. That `RepositoryCall` turns HTTP errors and empty bodies into failures.
 */
package nl.pellatix.network.retrofit

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import nl.pellatix.domain.RepositoryResult
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

/**
 * Adapts service methods that return a [RepositoryResult] (suspend functions, or Call<RepositoryResult<T>>).
 */
class RepositoryResultAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null tells Retrofit to try the next registered factory. Retrofit presents a
        // suspend method returning R as `Call<R>`, so this one check covers both forms.
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val resultType = getParameterUpperBound(0, returnType)
        if (getRawType(resultType) != RepositoryResult::class.java || resultType !is ParameterizedType) return null
        val bodyType = getParameterUpperBound(0, resultType)
        return object : CallAdapter<Any?, Call<Any?>> {
            override fun responseType(): Type = bodyType

            override fun adapt(call: Call<Any?>): Call<Any?> = RepositoryCall<Any?>(call)
        }
    }
}
