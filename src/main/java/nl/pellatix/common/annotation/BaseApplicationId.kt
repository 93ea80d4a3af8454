package nl.pellatix.common.annotation

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Runtime-retained qualifier for injecting the base application id, the id without a build-type suffix.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class BaseApplicationId
