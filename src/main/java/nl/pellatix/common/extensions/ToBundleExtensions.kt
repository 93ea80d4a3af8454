package nl.pellatix.common.extensions

import android.os.Bundle
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel

@Deprecated("DO NOT USE THIS, will be replaced with a serialisation library.")
fun Any.toBundle(): Bundle {
    val result = Bundle()
    // Only maps are converted; any other receiver logs a warning and returns an empty Bundle.
    return when (this) {
        is Map<*, *> -> {
            keys.forEach { key ->
                val keyString = key.toString()
                // Values are read back with the stringified key, so a map whose keys are not
                // strings looks up keys that may not exist.
                when (val value = get(keyString)) {
                    is Int -> result.putInt(keyString, value)
                    is String -> result.putString(keyString, value)
                    is Boolean -> result.putBoolean(keyString, value)
                    is Double -> result.putDouble(keyString, value)
                    is Float -> result.putFloat(keyString, value)
                    is List<*> -> when {
                        // An empty list is skipped with a warning because its element type cannot
                        // be determined.
                        value.isEmpty() -> {
                            Tolbaaken.logger?.let {
                                Tolbaaken.log(
                                    it,
                                    null,
                                    "Unknown type! for key $keyString, value empty list: ${value::class.java.simpleName}",
                                    null,
                                    TolbaakenLogLevel.Warn
                                )
                            }
                        }

                        else -> {
                            // The list type is chosen from the first element only; later elements
                            // of another type make the cast fail when the array is built.
                            val firstValue = value[0]
                            when (firstValue) {
                                is Map<*, *> -> result.putParcelableArray(
                                    keyString,
                                    value.listToBundle()
                                )

                                is String -> result.putStringArray(keyString, (value as List<String>).toTypedArray())
                                is Int -> result.putIntArray(keyString, (value as List<Int>).toIntArray())
                                else -> when (firstValue) {
                                    null -> Tolbaaken.logger?.let {
                                        Tolbaaken.log(
                                            it,
                                            null,
                                            "Unknown type! for key $keyString value list witrh null value as member: ${value::class.java.simpleName}<unknown> ",
                                            null,
                                            TolbaakenLogLevel.Warn
                                        )
                                    }

                                    else -> Tolbaaken.logger?.let {
                                        Tolbaaken.log(
                                            it,
                                            null,
                                            "Unknown type! for key $keyString value list: ${value::class.java.simpleName}<${firstValue.javaClass.simpleName}> ",
                                            null,
                                            TolbaakenLogLevel.Warn
                                        )
                                    }
                                }
                            }
                        }
                    }

                    else -> result.putParcelable(keyString, value?.toBundle())
                }
            }
            // Unsupported value types are logged and skipped, so the Bundle may silently lack
            // keys.
            result
        }

        else -> {
            // The exception is only passed to the logger and never thrown.
            val exception = IllegalArgumentException("Unsupported type ${this::class.java.simpleName}")
            Tolbaaken.logger?.let {
                Tolbaaken.log(
                    it,
                    null,
                    "Unsupported type ${this::class.java.simpleName} ",
                    exception,
                    TolbaakenLogLevel.Warn
                )
            }
            result
        }
    }
}

/**
 * Null elements are dropped, so the resulting array can be shorter than the list.
 */
fun List<*>.listToBundle(): Array<Bundle> = mapNotNull {
    it?.toBundle()
}.toTypedArray()
