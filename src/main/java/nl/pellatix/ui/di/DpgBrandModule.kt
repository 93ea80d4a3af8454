package nl.pellatix.ui.di

import dagger.Module
import dagger.Provides
import dagger.Reusable
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import nl.pellatix.common.DpgBrand

@Module
@InstallIn(SingletonComponent::class)
class DpgBrandModule {

    @Provides
    @Reusable
    fun providesDpgBrand(): DpgBrand {
        // The brand is fixed to the "trouw" flavour and not read from the build.
        return DpgBrand.fromFlavour("trouw")
    }
}
