package be.pellatix.advertising.banner.model

import android.os.Parcelable
import be.pellatix.advertising.banner.base.asDate
import be.pellatix.advertising.banner.builder.util.VersionComparator
import java.util.Date
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * Subtypes are chosen by the JSON "comparer" key, whose value is each subtype's SerialName, such
 * as "eq" or "gtv". Renaming a SerialName breaks existing payloads.
 */
@Serializable
@JsonClassDiscriminator("comparer")
@Parcelize
sealed class Condition : Parcelable {
    abstract val field: String
    /**
     * Every subtype answers false rather than throwing when the value has an unsupported type or
     * cannot be parsed.
     */
    abstract fun matches(fieldValue: Any?): Boolean

    /**
     * Compares numerically, so "10" vs "9.5" gives 1, where a plain string comparison would give
     * -1. Returns null if either side is null or not a number, and callers treat that as no match.
     */
    fun comparisonAsFloat(left: String?, right: String?): Int? {
        val leftFloat = left?.toFloatOrNull()
        val rightFloat = right?.toFloatOrNull()
        return if (leftFloat != null && rightFloat != null) {
            leftFloat.compareTo(rightFloat)
        } else {
            null
        }
    }

    /**
     * Returns null if either side is null. The result's sign follows compareTo on the converted
     * versions.
     */
    fun comparisonAsVersion(left: String?, right: String?): Int? {
        val leftVersion = left?.let { VersionComparator.convertToVersion(it) }
        val rightVersion = right?.let { VersionComparator.convertToVersion(it) }
        // A null right version exits the whole function with null, not just this expression.
        val diff = leftVersion?.compareTo(rightVersion ?: return null)
        return diff
    }

    @SerialName("bf")
    @Serializable
    @Parcelize
    data class Before(
        override val field: String,
        val value: String?
    ) : Condition() {
        /**
         * fieldValue only gates the type here. The match compares the current time with the parsed
         * value, so it is true while now is before it.
         */
        override fun matches(fieldValue: Any?): Boolean {
            if (fieldValue != null && fieldValue !is String) return false

            // A null value or one asDate cannot parse yields false.
            return value
                ?.asDate()
                ?.let { Date().before(it) }
                ?: false
        }
    }

    @SerialName("af")
    @Serializable
    @Parcelize
    data class After(
        override val field: String,
        val value: String?
    ) : Condition() {
        /**
         * Like Before, only value matters: true once the current time is past the parsed value.
         */
        override fun matches(fieldValue: Any?): Boolean {
            if (fieldValue != null && fieldValue !is String) return false

            return value
                ?.asDate()
                ?.let { Date().after(it) }
                ?: false
        }
    }

    @SerialName("in")
    @Serializable
    @Parcelize
    data class Contains(
        override val field: String,
        val value: String?
    ) : Condition() {
        /**
         * For a String, this is a substring test. For a List, it is element equality, so ["ab"]
         * does not contain "a".
         */
        override fun matches(fieldValue: Any?): Boolean {
            return when (fieldValue) {
                // A null field falls into this branch and its safe call yields null, so the result
                // is false.
                null, is String -> {
                    value?.let { b ->
                        (fieldValue as String?)?.contains(b)
                    } ?: false
                }

                is List<*> -> {
                    value?.let { b -> fieldValue.contains(b) } ?: false
                }

                else -> {
                    false
                }
            }
        }
    }

    @SerialName("!in")
    @Serializable
    @Parcelize
    data class DoesNotContain(
        override val field: String,
        val value: String?
    ) : Condition() {
        /**
         * The inverted result from Contains is produced only when a containment result exists. A
         * null field, a null value or an unsupported type gives null, which ends as false, not
         * true.
         */
        override fun matches(fieldValue: Any?): Boolean {
            return when (fieldValue) {
                null, is String -> {
                    value?.let { b ->
                        (fieldValue as String?)?.contains(b)
                    }
                }

                is List<*> -> {
                    value?.let { b -> fieldValue.contains(b) }
                }

                else -> null
            }?.not() ?: false
        }
    }

    @SerialName("ew")
    @Serializable
    @Parcelize
    data class EndsWith(
        override val field: String,
        val value: String?
    ) : Condition() {
        override fun matches(fieldValue: Any?): Boolean {
            if (fieldValue != null && fieldValue !is String) return false

            return value
                ?.let { b -> (fieldValue as String?)?.endsWith(b) }
                ?: false
        }
    }

    @SerialName("eq")
    @Serializable
    @Parcelize
    data class Equals(
        override val field: String,
        val value: String?
    ) : Condition() {
        override fun matches(fieldValue: Any?): Boolean {
            // Non-string fields are rejected before the cast below, which would otherwise throw.
            if (fieldValue != null && fieldValue !is String) return false

            // The comparison is case-sensitive. A null field equals a null value, so both null
            // matches.
            return (fieldValue as String?).equals(value, false)
        }
    }

    @SerialName("gt")
    @Serializable
    @Parcelize
    data class GreaterThan(
        override val field: String,
        val value: String?
    ) : Condition() {
        override fun matches(fieldValue: Any?): Boolean {
            if (fieldValue != null && fieldValue !is String) return false

            // The field is the left side, so "5" against a value of "3" gives a positive result
            // and a match.
            return comparisonAsFloat(fieldValue as String?, value)
                ?.let { it > 0 }
                ?: false
        }
    }

    @SerialName("gte")
    @Serializable
    @Parcelize
    data class GreaterThanOrEqual(
        override val field: String,
        val value: String?
    ) : Condition() {
        override fun matches(fieldValue: Any?): Boolean {
            if (fieldValue != null && fieldValue !is String) return false

            return comparisonAsFloat(fieldValue as String?, value)
                ?.let { it >= 0 }
                ?: false
        }
    }

    @SerialName("lt")
    @Serializable
    @Parcelize
    data class LessThan(
        override val field: String,
        val value: String?
    ) : Condition() {
        override fun matches(fieldValue: Any?): Boolean {
            if (fieldValue != null && fieldValue !is String) return false

            return comparisonAsFloat(fieldValue as String?, value)
                ?.let { it < 0 }
                ?: false
        }
    }

    @SerialName("lte")
    @Serializable
    @Parcelize
    data class LessThanOrEqual(
        override val field: String,
        val value: String?
    ) : Condition() {
        override fun matches(fieldValue: Any?): Boolean {
            if (fieldValue != null && fieldValue !is String) return false

            return comparisonAsFloat(fieldValue as String?, value)
                ?.let { it <= 0 }
                ?: false
        }
    }

    @SerialName("!ew")
    @Serializable
    @Parcelize
    data class NotEndsWith(
        override val field: String,
        val value: String?
    ) : Condition() {
        override fun matches(fieldValue: Any?): Boolean {
            if (fieldValue != null && fieldValue !is String) return false

            // With a non-null value, a null field counts as not ending with it and matches. A null
            // value always gives false.
            return value
                ?.let { b -> (fieldValue as String?)?.endsWith(b) != true }
                ?: false
        }
    }

    @SerialName("!eq")
    @Serializable
    @Parcelize
    data class NotEquals(
        override val field: String,
        val value: String?
    ) : Condition() {
        override fun matches(fieldValue: Any?): Boolean {
            if (fieldValue != null && fieldValue !is String) return false

            // A null field against a non-null value matches, and both null does not.
            return (fieldValue as String?).equals(value, false).not()
        }
    }

    @SerialName("!sw")
    @Serializable
    @Parcelize
    data class NotStartsWith(
        override val field: String,
        val value: String?
    ) : Condition() {
        override fun matches(fieldValue: Any?): Boolean {
            if (fieldValue != null && fieldValue !is String) return false

            // Same null handling as NotEndsWith: a null field matches whenever value is non-null.
            return value
                ?.let { b -> (fieldValue as String?)?.startsWith(b) != true }
                ?: false
        }
    }

    @SerialName("regEx")
    @Serializable
    @Parcelize
    data class RegularExpression(
        override val field: String,
        val value: String?
    ) : Condition() {
        override fun matches(fieldValue: Any?): Boolean {
            if (fieldValue != null && fieldValue !is String) return false

            // toRegex throws on an invalid pattern, which is reported as no match.
            return try {
                // Regex.matches needs the whole field to match, so the pattern "ab" does not match
                // "abc".
                value?.toRegex()?.let { r -> (fieldValue as String?)?.let(r::matches) } ?: false
            } catch (ignore: Exception) {
                false
            }
        }
    }

    @SerialName("sw")
    @Serializable
    @Parcelize
    data class StartsWith(
        override val field: String,
        val value: String?
    ) : Condition() {
        override fun matches(fieldValue: Any?): Boolean {
            if (fieldValue != null && fieldValue !is String) return false

            return value
                ?.let { b -> (fieldValue as String?)?.startsWith(b) }
                ?: false
        }
    }

    @SerialName("gtv")
    @Serializable
    @Parcelize
    data class VersionGreaterThan(
        override val field: String,
        val value: String?
    ) : Condition() {
        override fun matches(fieldValue: Any?): Boolean {
            if (fieldValue != null && fieldValue !is String) return false

            // The field is the left side, so a match means the field's version is above value.
            return comparisonAsVersion(fieldValue as String?, value)
                ?.let { it > 0 }
                ?: false
        }
    }

    @SerialName("gtev")
    @Serializable
    @Parcelize
    data class VersionGreaterThanOrEqual(
        override val field: String,
        val value: String?
    ) : Condition() {
        override fun matches(fieldValue: Any?): Boolean {
            if (fieldValue != null && fieldValue !is String) return false

            return comparisonAsVersion(fieldValue as String?, value)
                ?.let { it >= 0 }
                ?: false
        }
    }

    @SerialName("ltv")
    @Serializable
    @Parcelize
    data class VersionLessThan(
        override val field: String,
        val value: String?
    ) : Condition() {
        override fun matches(fieldValue: Any?): Boolean {
            if (fieldValue != null && fieldValue !is String) return false

            return comparisonAsVersion(fieldValue as String?, value)
                ?.let { it < 0 }
                ?: false
        }
    }

    @SerialName("ltev")
    @Serializable
    @Parcelize
    data class VersionLessThanOrEqual(
        override val field: String,
        val value: String?
    ) : Condition() {
        override fun matches(fieldValue: Any?): Boolean {
            if (fieldValue != null && fieldValue !is String) return false

            return comparisonAsVersion(fieldValue as String?, value)
                ?.let { it <= 0 }
                ?: false
        }
    }
}
