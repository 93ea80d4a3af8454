package com.pellatix.temptationsdk.data.network

/**
 * Outcome of a network call: [Success] with the data or [Failure] with the error.
 */
sealed class Result<out T>
