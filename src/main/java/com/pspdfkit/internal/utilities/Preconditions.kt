@file:JvmName("Preconditions")

package com.pspdfkit.internal.utilities

import android.text.TextUtils
import java.util.concurrent.Callable

/**
 * Ensures that an object reference passed as a parameter to the calling method is not null.
 *
 * @param value an object reference.
 * @param message an exception message used if the reference is null.
 * @return the non-null reference that was validated.
 * @throws NullPointerException if the given object is null
 */
fun <T : Any> requireNotNull(value: T?, message: String): T {
    return value ?: throw NullPointerException(message)
}

/**
 * Ensures caller-specified state conditions that must be satisfied.
 */
fun requireState(stateAssertion: Boolean, exceptionMessage: String?) {
    check(stateAssertion, exceptionMessage)
}

/**
 * Ensures that an object reference passed as an argument to the calling method is not null and
 * throws an [IllegalArgumentException] with a standardized message.
 */
fun <T : Any> requireArgumentNotNull(argument: T?, argumentName: String): T {
    return requireArgumentNotNull(argument, argumentName, null)
}

/**
 * Ensures that an object reference passed as an argument to the calling method is not null and
 * throws an [IllegalArgumentException] with a standardized message, including an
 * additional message if such has been specified.
 */
fun <T : Any> requireArgumentNotNull(
    argument: T?,
    argumentName: String,
    additionalMessage: String?
): T {
    if (argument == null) {
        var message = "Argument '" + argumentName + "' may not be null."
        if (additionalMessage != null) {
            message += " $additionalMessage"
        }
        throw IllegalArgumentException(message)
    }
    return argument
}

/**
 * Ensures that a string passed as a parameter to the calling method is not null and not empty.
 */
fun requireArgumentNotEmpty(argument: CharSequence?, exceptionMessage: String?) {
    require(!TextUtils.isEmpty(argument), exceptionMessage)
}

/**
 * Ensures that a collection passed as a parameter to the calling method is not null and not empty.
 */
fun requireArgumentNotEmpty(argument: Collection<*>?, exceptionMessage: String?) {
    require(argument != null && !argument.isEmpty(), exceptionMessage)
}

/**
 * Ensures that an array passed as a parameter to the calling method is not null and not empty.
 */
fun requireArgumentNotEmpty(argument: Array<*>?, exceptionMessage: String?) {
    require(argument != null && argument.size != 0, exceptionMessage)
}

/**
 * Ensures that an list passed as a parameter to the calling method does not contain any null items.
 */
fun requireArgumentContainsNoNullItems(argument: Collection<*>, exceptionMessage: String) {
    for (item in argument) {
        if (item == null) {
            throw IllegalArgumentException(exceptionMessage)
        }
    }
}

/**
 * Throws an IllegalArgumentException if the assertion fails.
 */
@Throws(IllegalArgumentException::class)
private fun require(value: Boolean, exceptionMessage: String?) {
    when {
        value -> return
        exceptionMessage != null -> throw IllegalArgumentException(exceptionMessage)
        else -> throw IllegalArgumentException("Failed requirement.")
    }
}

private fun check(stateAssertion: Boolean, exceptionMessage: String?) {
    when {
        stateAssertion -> return
        exceptionMessage != null -> throw IllegalStateException(exceptionMessage)
        else -> throw IllegalStateException("Check failed.")
    }
}

/**
 * Debug-only runtime check; does nothing in this build.
 */
fun assertThat(condition: Callable<Boolean>) {
}

/**
 * Debug-only rethrow of an exception; does nothing in this build.
 */
fun throwIfDebug(exception: Throwable) {
}
