package nl.pellatix.edition.temptation.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import nl.pellatix.edition.temptation.presentation.PayWallContentDelegate
import nl.pellatix.edition.temptation.presentation.PayWallContentDelegateImpl

@Module
@InstallIn(SingletonComponent::class)
interface PayWallModule {
    @Binds
    fun bindPayWallContentDelegate(impl: PayWallContentDelegateImpl): PayWallContentDelegate
}
