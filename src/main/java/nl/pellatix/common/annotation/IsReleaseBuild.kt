package nl.pellatix.common.annotation

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Runtime-retained qualifier for injecting the release-build flag.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class IsReleaseBuild
