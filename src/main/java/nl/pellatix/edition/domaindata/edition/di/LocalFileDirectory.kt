package nl.pellatix.edition.domaindata.edition.di

import javax.inject.Qualifier

/**
 * Qualifier that marks which injected directory value is meant, distinguishing it from other
 * bindings of the same type.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class LocalFileDirectory
