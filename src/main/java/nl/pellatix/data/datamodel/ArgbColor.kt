package nl.pellatix.data.datamodel

import com.squareup.moshi.JsonQualifier

/**
 * Marks an Int colour that is read and written as an object of alpha, red, green and blue
 * fractions; see [ArgbColorAdapter].
 */
@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class ArgbColor
