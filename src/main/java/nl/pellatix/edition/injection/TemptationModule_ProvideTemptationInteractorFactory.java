package nl.pellatix.edition.injection;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nl.pellatix.edition.temptation.domain.repository.TemptationInteractor;

/**
 * Supplies the interactor that the paywall repository provider consumes.
 */
public abstract class TemptationModule_ProvideTemptationInteractorFactory implements Factory<TemptationInteractor> {
    public static TemptationInteractor provideTemptationInteractor(Context context) {
        // Built from a Context; the module decides which context use is appropriate.
        TemptationInteractor provideTemptationInteractor = TemptationModule.INSTANCE.provideTemptationInteractor(context);
        // Rejects a null interactor before injection.
        Preconditions.checkNotNullFromProvides(provideTemptationInteractor);
        return provideTemptationInteractor;
    }
}
