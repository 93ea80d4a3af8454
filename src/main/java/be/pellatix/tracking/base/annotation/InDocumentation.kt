package be.pellatix.tracking.base.annotation

/**
 * Marks the public API that the SDK's documentation describes.
 */
@Retention(AnnotationRetention.BINARY)
annotation class InDocumentation
