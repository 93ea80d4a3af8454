package nl.pellatix.edition.viewmodel.onboarding

import android.content.Context
import nl.pellatix.edition.R

interface OnboardingFlowConfigLogic {
    val firstStep: OnboardingStep
    fun getStep(stepId: String): OnboardingStep

    companion object {
        fun createFirstStep(context: Context): OnboardingStep {
            val config = context.resources.getStringArray(R.array.onboarding_flow_live)
            // The step chain is built from the string-array resource, so the array's order sets
            // the onboarding order.
            return OnboardingStepMapper.buildStepChain(*config)
        }
    }
}
