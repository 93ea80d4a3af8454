/*
 * Binds the navigation interfaces to their implementations in the singleton component, so
 * injecting Router, DeeplinkDestinationConverter or StartupDeeplinkHandler yields the matching
 * Impl class.
 */
package nl.pellatix.edition.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import nl.pellatix.edition.component.navigation.DeeplinkDestinationConverterImpl
import nl.pellatix.edition.component.navigation.StartupDeeplinkHandlerImpl
import nl.pellatix.edition.navigation.DeeplinkDestinationConverter
import nl.pellatix.edition.navigation.Router
import nl.pellatix.edition.navigation.RouterImpl
import nl.pellatix.edition.navigation.StartupDeeplinkHandler

@Module
@InstallIn(SingletonComponent::class)
internal interface NavigationModule {
    /**
     * Whether each is one shared instance depends on the scope of the Impl classes, which this
     * module does not set.
     */
    @Binds
    fun bindRouter(impl: RouterImpl): Router

    @Binds
    fun bindDeeplinkDestinationConverter(impl: DeeplinkDestinationConverterImpl): DeeplinkDestinationConverter

    @Binds
    fun bindStartupDeeplinkHandler(impl: StartupDeeplinkHandlerImpl): StartupDeeplinkHandler
}
