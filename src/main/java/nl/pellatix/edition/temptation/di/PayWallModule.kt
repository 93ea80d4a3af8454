/*
 * Hilt bindings in the singleton component, from the paywall router and content delegate
 * interfaces to their implementations. @Binds only maps types, so each implementation's own
 * constructor and scope decide how it is made.
 */
package nl.pellatix.edition.temptation.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import nl.pellatix.edition.temptation.presentation.PayWallContentDelegate
import nl.pellatix.edition.temptation.presentation.PayWallContentDelegateImpl
import nl.pellatix.edition.temptation.presentation.PayWallRouter
import nl.pellatix.edition.ui.marketingposition.PayWallRouterImpl

@Module
@InstallIn(SingletonComponent::class)
interface PayWallModule {
    @Binds
    fun bindPayWallRouter(impl: PayWallRouterImpl): PayWallRouter

    @Binds
    fun bindPayWallContentDelegate(impl: PayWallContentDelegateImpl): PayWallContentDelegate
}
