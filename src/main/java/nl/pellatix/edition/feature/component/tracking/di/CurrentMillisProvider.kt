package nl.pellatix.edition.feature.component.tracking.di

/**
 * Qualifier that tells injection apart the clock lambda from any other () -> Long binding.
 */
@Retention(AnnotationRetention.BINARY)
annotation class CurrentMillisProvider
