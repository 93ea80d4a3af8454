package nl.pellatix.common.extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import nl.pellatix.common.utils.SingleLiveEvent

/**
 * Unchecked casts: they throw at runtime if the instance is not actually of the mutable type.
 */
fun <T> LiveData<T>.mutable(): MutableLiveData<T> = this as MutableLiveData<T>

fun <T> LiveData<T>.single(): SingleLiveEvent<T> = this as SingleLiveEvent<T>

fun <T> StateFlow<T>.mutable(): MutableStateFlow<T> = this as MutableStateFlow<T>
