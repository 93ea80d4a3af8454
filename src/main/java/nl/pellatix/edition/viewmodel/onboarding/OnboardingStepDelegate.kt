package nl.pellatix.edition.viewmodel.onboarding

import android.content.Context
import android.content.Intent

interface OnboardingStepDelegate {
    /**
     * Suspending so the implementation can finish onboarding before it returns; null once the flow
     * is done.
     */
    suspend fun getNextOnboardingIntent(context: Context, stepName: String): Intent?
    fun getFirstOnboardingIntent(context: Context): Intent?
}
