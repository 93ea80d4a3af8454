package nl.garnolin.mcdpg.amalia.di

import org.koin.core.Koin
import org.koin.core.component.KoinComponent

/**
 * Interface for classes that require access to AmaliaKoin instances.
 *
 * Classes implementing this interface can access AmaliaKoin instances through the
 * [getKoin] method, which retrieves the Koin instance from the AmaliaKoinApplicationProvider.
 *
 */
interface AmaliaKoinComponent : KoinComponent {
    /**
     * Resolves from the Amalia-owned Koin application rather than the global one, so Amalia
     * definitions never leak into the host app's container.
     */
    override fun getKoin(): Koin = AmaliaKoinApplicationProvider.require().koin
}
