package nl.pellatix.edition.viewmodel.onboarding

import android.content.Context
import android.content.Intent

import javax.inject.Inject

import nl.pellatix.edition.domain.onboarding.SetOnboardingShownUseCase
import nl.pellatix.edition.feature.component.tracking.domain.AnalyticsDispatcher

import unnamed.newOnboardingFinishedEvent

internal class OnboardingStepDelegateImpl @Inject constructor(
    private val analyticsDispatcher: AnalyticsDispatcher,
    private val setOnboardingShownUseCase: SetOnboardingShownUseCase,
    private val onboardingFlowConfigLogic: OnboardingFlowConfigLogic
) : OnboardingStepDelegate {

    override fun getFirstOnboardingIntent(context: Context): Intent? {
        return onboardingFlowConfigLogic.firstStep.getIntent(context)
    }

    override suspend fun getNextOnboardingIntent(context: Context, stepName: String): Intent? {
        // stepName must name a known step. Only the successor is used, because the caller asks
        // what comes after the step it has just shown.
        val nextStep = onboardingFlowConfigLogic.getStep(stepName).nextStep

        // Finishing happens when moving into the final step, so the event is sent and onboarding
        // is marked shown just once, before the null intent is returned.
        if (nextStep is OnboardingStep.FinalStep) {
            analyticsDispatcher.newOnboardingFinishedEvent()
            setOnboardingShownUseCase()
        }

        return nextStep.getIntent(context)
    }

}
