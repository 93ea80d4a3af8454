package nl.pellatix.edition.viewmodel.onboarding

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import java.util.NoSuchElementException

import kotlin.reflect.KClass

/**
 * A step in a singly linked onboarding chain; each step knows only its successor, and the chain
 * always ends in a FinalStep.
 */
sealed interface OnboardingStep {
    val nextStep: OnboardingStep
    val stepId: String

    fun getIntent(context: Context): Intent?
    val isFinalStep: Boolean

    /**
     * Terminates the chain: it launches nothing, so its intent is null.
     */
    class FinalStep(override val stepId: String) : OnboardingStep {
        /**
         * Reading this throws, so callers must check isFinalStep or the type before following the
         * chain.
         */
        override val nextStep: OnboardingStep
            get() = throw NoSuchElementException("No more steps after final step. This should not be called")

        override fun getIntent(context: Context): Intent? {
            return null
        }

        override val isFinalStep: Boolean
            get() = true
    }

    class ActivityOnboardingStep(
        private val activityClass: KClass<out Activity>,
        private val extraFlags: Int,
        private val extrasBundle: Bundle?,
        override val nextStep: OnboardingStep,
        override val stepId: String
    ) : OnboardingStep {

        override val isFinalStep = false
        /**
         * Builds a fresh Intent on every call; the flags are added to any existing ones and the
         * bundle is copied in only when present.
         */
        override fun getIntent(context: Context): Intent {
            val resultIntent = Intent(context, activityClass.java)
            resultIntent.addFlags(extraFlags)
            extrasBundle?.let(resultIntent::putExtras)
            return resultIntent
        }

        /**
         * Includes nextStep, so printing one step prints the whole rest of the chain after it.
         */
        override fun toString(): String {
            return "ActivityOnboardingStep(activityClass=$activityClass, extraFlags=$extraFlags, nextStep=$nextStep, stepId='$stepId')"
        }
    }

    companion object {
        fun fromActivityClass(
            activityClass: KClass<out Activity>,
            extraFlags: Int,
            extrasBundle: Bundle?,
            nextStep: OnboardingStep,
            stepId: String
        ): OnboardingStep {
            return ActivityOnboardingStep(
                activityClass = activityClass,
                extraFlags = extraFlags,
                extrasBundle = extrasBundle,
                nextStep = nextStep,
                stepId = stepId
            )
        }

        /**
         * Every chain shares this stepId for its end, so it cannot be looked up by a real step
         * name.
         */
        fun finalIntent(): OnboardingStep {
            return FinalStep(stepId = "no-step-id")
        }
    }
}
