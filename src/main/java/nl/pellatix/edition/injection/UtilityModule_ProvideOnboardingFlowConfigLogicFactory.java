package nl.pellatix.edition.injection;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nl.pellatix.edition.viewmodel.onboarding.OnboardingFlowConfigLogic;

/**
 * Onboarding flow configuration depends only on a Context.
 */
public abstract class UtilityModule_ProvideOnboardingFlowConfigLogicFactory implements Factory<OnboardingFlowConfigLogic> {
    public static OnboardingFlowConfigLogic provideOnboardingFlowConfigLogic(Context context) {
        // The module defines how the configuration is read.
        OnboardingFlowConfigLogic provideOnboardingFlowConfigLogic = UtilityModule.INSTANCE.provideOnboardingFlowConfigLogic(context);
        // Throws on a null result so consumers never see null.
        Preconditions.checkNotNullFromProvides(provideOnboardingFlowConfigLogic);
        return provideOnboardingFlowConfigLogic;
    }
}
