package com.pspdfkit.jetpack.compose.utilities

/**
 * Callers must opt in explicitly. Using marked API without opting in is a compile error, not a
 * warning.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION)
@RequiresOptIn(
    level = RequiresOptIn.Level.ERROR,
)
public annotation class ExperimentalPSPDFKitApi
