package nl.pellatix.edition.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nl.pellatix.edition.domain.darkmodesettings.SaveDarkModePreferenceUseCase;
import nl.pellatix.edition.feature.component.tracking.domain.AnalyticsDispatcher;
import nl.pellatix.edition.repositories.darkmodesettings.DarkmodePreferenceRepository;

/**
 * Saving takes the analytics dispatcher too, unlike the get use case, so saves can be reported.
 */
public abstract class UseCaseModule_ProvideSaveDarkmodePreferenceUseCaseFactory implements Factory<SaveDarkModePreferenceUseCase> {
    public static SaveDarkModePreferenceUseCase provideSaveDarkmodePreferenceUseCase(DarkmodePreferenceRepository darkmodePreferenceRepository, AnalyticsDispatcher analyticsDispatcher) {
        // Both dependencies are passed unchanged to the module.
        SaveDarkModePreferenceUseCase provideSaveDarkmodePreferenceUseCase = UseCaseModule.INSTANCE.provideSaveDarkmodePreferenceUseCase(darkmodePreferenceRepository, analyticsDispatcher);
        // Throws rather than injecting a null use case.
        Preconditions.checkNotNullFromProvides(provideSaveDarkmodePreferenceUseCase);
        return provideSaveDarkmodePreferenceUseCase;
    }
}
