package nl.pellatix.edition.domain.data.onboarding.data;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

/**
 * Empty holder that registers FeatureOnboardingModule with Hilt; bindings are declared in that
 * module.
 */
@dagger.Module
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = FeatureOnboardingModule.class
)
public final class HiltWrapper_FeatureOnboardingModule {
}
