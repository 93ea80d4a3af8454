package nl.pellatix.edition.repositories.cnv

import nl.pellatix.edition.injection.HiltInjections

/**
 * Exposes the Hilt-provided CnvPageRepository as a plain function of HiltInjections.
 */
internal object CnvPageRepositoryProvider : Function1<HiltInjections, CnvPageRepository> {
        override fun invoke(injections: HiltInjections): CnvPageRepository {
            return injections.cnvPageRepository()
        }
    }
