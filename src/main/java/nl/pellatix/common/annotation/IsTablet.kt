package nl.pellatix.common.annotation

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Runtime-retained qualifier for injecting the flag telling whether the device is a tablet.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class IsTablet
