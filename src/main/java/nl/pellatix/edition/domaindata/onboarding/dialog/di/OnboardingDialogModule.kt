package nl.pellatix.edition.domaindata.onboarding.dialog.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Declares no bindings, so the repository interface must be bound to its implementation elsewhere.
 */
@Module
@InstallIn(SingletonComponent::class)
interface OnboardingDialogModule
