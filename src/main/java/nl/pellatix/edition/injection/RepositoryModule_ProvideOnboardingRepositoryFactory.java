package nl.pellatix.edition.injection;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nl.pellatix.edition.repositories.push.OnboardingRepository;

/**
 * Onboarding state is backed by whichever SharedPreferences instance is bound in the graph.
 */
public abstract class RepositoryModule_ProvideOnboardingRepositoryFactory implements Factory<OnboardingRepository> {
    public static OnboardingRepository provideOnboardingRepository(SharedPreferences sharedPreferences) {
        // Swapping the bound preferences file changes where onboarding state is read and written.
        OnboardingRepository provideOnboardingRepository = RepositoryModule.INSTANCE.provideOnboardingRepository(sharedPreferences);
        // Fails fast if the module returns null.
        Preconditions.checkNotNullFromProvides(provideOnboardingRepository);
        return provideOnboardingRepository;
    }
}
