package nl.pellatix.edition.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nl.pellatix.edition.temptation.domain.repository.PayWallRepository;
import nl.pellatix.edition.temptation.domain.repository.TemptationInteractor;

/**
 * Provider method uses the "provides" prefix; callers must use that exact name.
 */
public abstract class RepositoryModule_ProvidesPayWallRepositoryFactory implements Factory<PayWallRepository> {
    public static PayWallRepository providesPayWallRepository(TemptationInteractor temptationInteractor) {
        // The paywall repository is built only from the interactor supplied by TemptationModule.
        PayWallRepository providesPayWallRepository = RepositoryModule.INSTANCE.providesPayWallRepository(temptationInteractor);
        // Throws rather than passing a null paywall repository on.
        Preconditions.checkNotNullFromProvides(providesPayWallRepository);
        return providesPayWallRepository;
    }
}
