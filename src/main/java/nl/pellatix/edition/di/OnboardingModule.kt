package nl.pellatix.edition.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Empty module with no bindings contributed.
 */
@Module
@InstallIn(SingletonComponent::class)
interface OnboardingModule {

}
