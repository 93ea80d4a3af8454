package be.pellatix.advertising.userprofile.base.annotation

/**
 * Marks generated-like model code, so coverage tools leave it out.
 */
@Retention(AnnotationRetention.BINARY)
annotation class Generated
