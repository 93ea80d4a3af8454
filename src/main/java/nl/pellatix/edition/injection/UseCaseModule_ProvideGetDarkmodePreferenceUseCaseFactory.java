package nl.pellatix.edition.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nl.pellatix.edition.domain.darkmodesettings.GetDarkModePreferenceUseCase;
import nl.pellatix.edition.repositories.darkmodesettings.DarkmodePreferenceRepository;

/**
 * The get side shares the same preference repository as the save use case, so both see one store
 * if it is a single binding.
 */
public abstract class UseCaseModule_ProvideGetDarkmodePreferenceUseCaseFactory implements Factory<GetDarkModePreferenceUseCase> {
    public static GetDarkModePreferenceUseCase provideGetDarkmodePreferenceUseCase(DarkmodePreferenceRepository darkmodePreferenceRepository) {
        // The module builds the use case from the repository alone.
        GetDarkModePreferenceUseCase provideGetDarkmodePreferenceUseCase = UseCaseModule.INSTANCE.provideGetDarkmodePreferenceUseCase(darkmodePreferenceRepository);
        // A null use case is rejected with an exception.
        Preconditions.checkNotNullFromProvides(provideGetDarkmodePreferenceUseCase);
        return provideGetDarkmodePreferenceUseCase;
    }
}
