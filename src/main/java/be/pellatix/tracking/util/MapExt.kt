package be.pellatix.tracking.util

/**
 * With replaceEmpty set, an empty string counts as missing and gives the default. A non-String
 * value throws ClassCastException.
 */
fun Map<String, *>.optionalStringValue(key: String, defaultValue: String?, replaceEmpty: Boolean = false) =
    (this[key] as String?)?.takeIf { !replaceEmpty || it.isNotEmpty() } ?: defaultValue

fun Map<String, *>.stringValue(key: String, default: String, replaceEmpty: Boolean = false): String =
    (this[key] as String?)?.takeIf { !replaceEmpty || it.isNotEmpty() } ?: default

/**
 * Numeric strings are parsed, so "2.5" gives 2.5. An Int or an unparsable string gives
 * defaultValue.
 */
fun Map<String, *>.optionalDoubleValue(key: String, defaultValue: Double?): Double? =
    when (val value = this[key]) {
        is Double -> value
        is String -> value.toDoubleOrNull() ?: defaultValue
        else -> defaultValue
    }
