package com.pellatix.temptationsdk.base

/**
 * Holds one instance, made from the argument of the first getInstance call until it is cleared.
 */
open class SingletonHolder<out T, in A>(private val creator: (A) -> T) {
    @Volatile
    private var instance: T? = null

    fun getInstance(arg: A): T = instance ?: synchronized(this) {
        instance ?: creator(arg).also { instance = it }
    }

    fun clearInstance() {
        instance = null
    }
}
