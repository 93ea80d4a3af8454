package com.lorrovia.sdk.ubform.utils.ext

import android.os.Bundle

internal fun Map<String, String>.toBundle(): Bundle {
    val result = Bundle()
    // A missing value is stored as a null string rather than being skipped.
    this.keys.forEach { key ->
        result.putString(
            key,
            this[key]
        )
    }
    return result
}

internal fun Bundle.toMap(): Map<String, String> {
    val result = hashMapOf<String, String>()
    // Keys whose value is not a string, or is null, are left out of the map.
    this.keySet().forEach { key ->
        getString(key)?.let {
            result[key] = it
        }
    }
    return result
}
