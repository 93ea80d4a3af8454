package nl.pellatix.edition.viewmodel.onboarding

/**
 * Finds steps by walking the chain that starts at [firstStep]; asking for a step that is not in
 * the chain throws.
 */
class OnboardingFlowConfigLogicImpl(
    override val firstStep: OnboardingStep,
) : OnboardingFlowConfigLogic {
    override fun getStep(stepId: String): OnboardingStep =
        generateSequence(firstStep) { step -> if (step.isFinalStep) null else step.nextStep }
            .first { it.stepId == stepId }
}
