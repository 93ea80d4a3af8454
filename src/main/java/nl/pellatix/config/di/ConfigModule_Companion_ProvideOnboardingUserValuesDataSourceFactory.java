package nl.pellatix.config.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nl.pellatix.config.onboarding.OnboardingUserValuesDataSource;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public abstract class ConfigModule_Companion_ProvideOnboardingUserValuesDataSourceFactory implements Factory<OnboardingUserValuesDataSource> {
  // Takes no inputs; a null result from the companion provider throws here instead of being
  // injected.
  public static OnboardingUserValuesDataSource provideOnboardingUserValuesDataSource() {
    return Preconditions.checkNotNullFromProvides(ConfigModule.Companion.provideOnboardingUserValuesDataSource());
  }
}
