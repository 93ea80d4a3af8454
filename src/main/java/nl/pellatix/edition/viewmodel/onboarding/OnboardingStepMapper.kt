package nl.pellatix.edition.viewmodel.onboarding

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import kotlin.reflect.KClass

import nl.pellatix.edition.identity.domain.model.LoginMedium
import nl.pellatix.edition.ui.onboarding.OnboardingActivity
import nl.pellatix.edition.ui.onboarding.OnboardingLoginInformationActivity
import nl.pellatix.edition.ui.onboarding.OnboardingPushSettingsActivity
import nl.pellatix.edition.ui.privacywall.OnboardingPrivacyWallActivity

object OnboardingStepMapper {
    /**
     * Always returns null, so the built-in mapping below decides every key.
     */
    private var extraMapper: (String, OnboardingStep) -> OnboardingStep? = { _, _ -> null }

    private val KClass<out Activity>.step: (key: String, nextStep: OnboardingStep, extraFlags: Int, extraBundle: Bundle?) -> OnboardingStep
        get() = { key, nextStep, extraFlags, extraBundle ->
            OnboardingStep.fromActivityClass(this, extraFlags, extraBundle, nextStep, key)
        }

    /**
     * A non-null result from extraMapper wins over the built-in keys.
     */
    private fun stepForConfigItem(key: String, nextStep: OnboardingStep): OnboardingStep =
        extraMapper(key, nextStep) ?: internalStepForConfigItem(key, nextStep)

    /**
     * Keys are exact and case-sensitive; any other key throws while the chain is built.
     */
    private fun internalStepForConfigItem(key: String, nextStep: OnboardingStep) =
        when (key) {
            "intro" -> OnboardingActivity::class.step(key, nextStep, Intent.FLAG_ACTIVITY_NO_ANIMATION, null)
            "privacywall" -> OnboardingPrivacyWallActivity::class.step(key, nextStep, 0, null)
            "pushsettings" -> OnboardingPushSettingsActivity::class.step(key, nextStep, 0, null)
            "sso-login" -> OnboardingLoginInformationActivity::class.step(
                key,
                nextStep,
                Intent.FLAG_ACTIVITY_NEW_TASK,
                Bundle().apply {
                    // Tells the login screen that it was opened from onboarding.
                    putSerializable(
                        "login_medium",
                        LoginMedium.ONBOARDING
                    )
                })
            else -> throw IllegalArgumentException("Unknown config item: $key")
        }

    /**
     * For example, ("intro", "pushsettings") gives intro -> pushsettings -> final, and the intro
     * step is returned.
     */
    fun buildStepChain(
        vararg configItems: String
    ): OnboardingStep {
        // Build the chain back to front, each step pointing at the one built before it
        var step = OnboardingStep.finalIntent()
        // The last step built has the first key as its id. first() picks the earliest match in
        // reversed order, so a duplicated first key returns its later copy. With no keys it throws
        // NoSuchElementException.
        val intro = configItems
            .asList()
            .asReversed()
            .map { configItem ->
                step = stepForConfigItem(configItem, step)
                // This is the step just built, which the next iteration links to.
                step
            }
            .first { it.stepId == configItems.asList().first() }

        return intro
    }
}
