/*
 * Builds a three-step onboarding chain (first, then second, then the final intent) and checks that
 * OnboardingFlowConfigLogicImpl finds steps by name, starting at the first step and following
 * nextStep.
 */
package nl.pellatix.edition.viewmodel.onboarding

import android.app.Activity
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OnboardingFlowConfigLogicImplTest {
    /**
     * The steps are built last to first, because each one takes its next step as an argument.
     */
    private val finalStep = OnboardingStep.finalIntent()
    private val second = OnboardingStep.fromActivityClass(Activity::class, 0, null, finalStep, "second")
    private val first = OnboardingStep.fromActivityClass(Activity::class, 0, null, second, "first")
    private val logic: OnboardingFlowConfigLogic = OnboardingFlowConfigLogicImpl(first)

    @Test
    fun stepsAreFoundByWalkingTheChainFromTheFirstStep() {
        assertSame(first, logic.firstStep)
        assertSame(second, logic.getStep("second"))
        assertSame(finalStep, logic.getStep("first").nextStep.nextStep)
    }

    /**
     * An unknown name throws NoSuchElementException instead of returning null.
     */
    @Test(expected = NoSuchElementException::class)
    fun aStepOutsideTheChainThrows() {
        logic.getStep("unknown")
    }
}
