package nl.pellatix.edition.injection

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent

@Module
@InstallIn(
	ViewModelComponent::class
)
/**
 * Declares no bindings yet, so installing it in ViewModelComponent contributes nothing to that
 * graph.
 */
interface AdvertisementRepositoryModule
