package nl.pellatix.edition.injection

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import nl.pellatix.edition.advertisement.data.AdvertisementConfigRepository
import nl.pellatix.edition.advertisement.data.AdvertisementRepository
import nl.pellatix.edition.advertisement.presentation.AdvertisementLoadingDelegate
import nl.pellatix.edition.advertisement.presentation.AdvertisementLoadingDelegateImpl
import nl.pellatix.edition.integration.AdvertisementConfigRepositoryImpl
import nl.pellatix.edition.integration.AdvertisementRepositoryImpl

@Module
@InstallIn(
	ViewModelComponent::class
)
internal interface AdvertisementRepositoryModule {
	@Binds
	fun bindAdvertisementRepository(impl: AdvertisementRepositoryImpl): AdvertisementRepository

	@Binds
	fun bindAdvertisementLoadingDelegate(impl: AdvertisementLoadingDelegateImpl): AdvertisementLoadingDelegate

	@Binds
	fun bindAdvertisementConfigRepository(impl: AdvertisementConfigRepositoryImpl): AdvertisementConfigRepository
}
