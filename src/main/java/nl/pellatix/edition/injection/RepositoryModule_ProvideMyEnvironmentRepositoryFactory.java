package nl.pellatix.edition.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nl.pellatix.domain.myenvironment.MyEnvironmentRepository;
import nl.pellatix.edition.consent.domain.repository.ConsentConfigurationRepository;
import nl.pellatix.edition.identity.domain.repository.AuthRepository;

import okhttp3.HttpUrl;

/**
 * The HttpUrl parameter is untyped beyond its class, so its binding decides which base URL this
 * repository receives.
 */
public abstract class RepositoryModule_ProvideMyEnvironmentRepositoryFactory implements Factory<MyEnvironmentRepository> {
    /**
     * Changing which HttpUrl is bound changes the endpoint silently, because every UrlModule
     * provider returns the same type.
     */
    public static MyEnvironmentRepository provideMyEnvironmentRepository(HttpUrl httpUrl, ConsentConfigurationRepository consentConfigurationRepository, AuthRepository authRepository) {
        // The module combines URL, consent configuration and auth repository into the repository.
        MyEnvironmentRepository provideMyEnvironmentRepository = RepositoryModule.INSTANCE.provideMyEnvironmentRepository(httpUrl, consentConfigurationRepository, authRepository);
        // A null repository fails here instead of later at a call site.
        Preconditions.checkNotNullFromProvides(provideMyEnvironmentRepository);
        return provideMyEnvironmentRepository;
    }
}
