package com.pspdfkit.internal.annotations.configuration

import android.content.Context
import com.pspdfkit.annotations.configuration.AnnotationConfiguration
import com.pspdfkit.annotations.configuration.AnnotationProperty
import java.util.EnumSet

/**
 * Base class for annotation configurations whose property accessors are not implemented.
 */
internal abstract class AbstractAnnotationConfiguration : AnnotationConfiguration {

  /**
   * Creates the configuration.
   *
   * @param context A Context to load resources from.
   * @return A new instance of the AnnotationConfiguration type
   */
  abstract fun createConfiguration(context: Context): AnnotationConfiguration

  /**
   * Throws NotImplementedError when called; subclasses must override it before use.
   */
  override fun getForceDefaults(): Boolean = TODO()

  /**
   * Throws NotImplementedError when called, like the other accessors here.
   */
  override fun getSupportedProperties(): EnumSet<AnnotationProperty> = TODO()

  /**
   * Throws NotImplementedError when called.
   */
  override fun isZIndexEditingEnabled(): Boolean = TODO()
}
