package nl.pellatix.edition.domain.data.settings.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import nl.pellatix.common.annotation.AppDisplayVersion
import nl.pellatix.common.resource.AndroidResourceProvider
import nl.pellatix.edition.domain.data.app.info.usecase.GetAppSetIdUseCase
import nl.pellatix.edition.domain.data.settings.R
import nl.pellatix.edition.domain.data.settings.data.ServiceMenuDataSource
import nl.pellatix.edition.domain.data.settings.data.ServiceMenuDataSourceImpl
import nl.pellatix.edition.domain.data.settings.data.SettingsMenuRepositoryImpl
import nl.pellatix.edition.domain.data.settings.domain.SettingsMenuRepository

@Module
@InstallIn(SingletonComponent::class)
class SettingsModule {

    /**
     * The menu is read from the bundled raw resource service_menu, together with the display
     * version and the app set id use case. Singleton scope means one data source instance is
     * shared app-wide.
     */
    @Provides
    @Singleton
    internal fun provideServiceMenuDataSource(
        @AppDisplayVersion appDisplayVersion: String,
        resourceProvider: AndroidResourceProvider,
        getAppSetIdUseCase: GetAppSetIdUseCase
    ): ServiceMenuDataSource =
        ServiceMenuDataSourceImpl(
            resourceProvider,
            R.raw.service_menu,
            appDisplayVersion,
            getAppSetIdUseCase
        )

    /**
     * Singleton here, while the repository class itself carries no scope annotation, so both
     * bindings resolve to this one shared instance built over the shared data source.
     */
    @Provides
    @Singleton
    internal fun provideServiceMenuRepository(
        serviceMenuDataSource: ServiceMenuDataSource
    ): SettingsMenuRepository =
        SettingsMenuRepositoryImpl(serviceMenuDataSource = serviceMenuDataSource)
}
