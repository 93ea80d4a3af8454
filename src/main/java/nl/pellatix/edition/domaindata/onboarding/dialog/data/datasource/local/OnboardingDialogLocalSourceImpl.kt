package nl.pellatix.edition.domaindata.onboarding.dialog.data.datasource.local

import android.content.SharedPreferences
import javax.inject.Inject
import nl.pellatix.common.storage.SharedPreferencesModule
import nl.pellatix.edition.domaindata.onboarding.dialog.data.datasource.dto.OnboardingDialogItemDto
import nl.pellatix.edition.domaindata.onboarding.dialog.data.datasource.dto.OnboardingDialogItemTrackingDto
import nl.pellatix.edition.domaindata.onboarding.dialog.data.datasource.dto.OnboardingDialogItemTypeDto
import nl.pellatix.edition.domaindata.onboarding.dialog.domain.model.OnboardingDialogFeatureType
import nl.pellatix.edition.domaindata.onboarding.dialog.domain.model.OnboardingDialogFeatureType.Edition
import nl.pellatix.edition.domaindata.onboarding.dialog.domain.model.OnboardingDialogFeatureType.Undefined

class OnboardingDialogLocalSourceImpl @Inject constructor(
    @SharedPreferencesModule.DefaultSharedPreferences
    private val prefs: SharedPreferences
) : OnboardingDialogLocalSource {

    /**
     * List order is the page order of the dialog, as the screen titles number them one to six.
     * Undefined maps to an empty list, so it never yields pages.
     */
    private val onboardingDialogItems: Map<OnboardingDialogFeatureType, List<OnboardingDialogItemDto>> = hashMapOf(
        Edition to arrayListOf(
            OnboardingDialogItemDto(
                type = OnboardingDialogItemTypeDto.Toggle,
                imageUrl = "https://pngimg.com/uploads/mario/mario_PNG101.png",
                trackingInfo = OnboardingDialogItemTrackingDto(
                    pageType = "onboarding",
                    pageIdentifier = "classic",
                    screenTitle = "Page 1: toggle classic / digital"
                )
            ),
            OnboardingDialogItemDto(
                type = OnboardingDialogItemTypeDto.DownloadState,
                imageUrl = "https://pngimg.com/uploads/mario/mario_PNG102.png",
                trackingInfo = OnboardingDialogItemTrackingDto(
                    pageType = "onboarding",
                    pageIdentifier = "classic",
                    screenTitle = "Page 2: download state"
                )
            ),
            OnboardingDialogItemDto(
                type = OnboardingDialogItemTypeDto.PinchToOverview,
                imageUrl = "https://pngimg.com/uploads/mario/mario_PNG103.png",
                trackingInfo = OnboardingDialogItemTrackingDto(
                    pageType = "onboarding",
                    pageIdentifier = "classic",
                    screenTitle = "Page 3: pinch to overview"
                )
            ),
            OnboardingDialogItemDto(
                type = OnboardingDialogItemTypeDto.SwipeToQuickNavigation,
                imageUrl = "https://pngimg.com/uploads/mario/mario_PNG104.png",
                trackingInfo = OnboardingDialogItemTrackingDto(
                    pageType = "onboarding",
                    pageIdentifier = "classic",
                    screenTitle = "Page 4: swipe to bottom navigation"
                )
            ),
            OnboardingDialogItemDto(
                type = OnboardingDialogItemTypeDto.ArticleTap,
                imageUrl = "https://pngimg.com/uploads/mario/mario_PNG105.png",
                trackingInfo = OnboardingDialogItemTrackingDto(
                    pageType = "onboarding",
                    pageIdentifier = "classic",
                    screenTitle = "Page 5: article tap"
                )
            ),
            OnboardingDialogItemDto(
                type = OnboardingDialogItemTypeDto.ArticlePager,
                imageUrl = "https://pngimg.com/uploads/mario/mario_PNG106.png",
                trackingInfo = OnboardingDialogItemTrackingDto(
                    pageType = "onboarding",
                    pageIdentifier = "classic",
                    screenTitle = "Page 6: swipe between articles"
                )
            )
        ),
        Undefined to emptyList()
    )

    /**
     * The shown flag wins: once set, even Edition yields an empty list. A feature missing from the
     * map also yields an empty list rather than throwing.
     */
    override fun getOnboardingItemsForFeature(featureType: OnboardingDialogFeatureType): List<OnboardingDialogItemDto> {
        // Reads with default false, so a feature never marked counts as not shown yet.
        return if (prefs.getBoolean(featureType.key, false))
            emptyList()
        else
            onboardingDialogItems[featureType] ?: listOf()
    }

    /**
     * Only sets the flag; nothing here clears it, so after this call the feature's items stay
     * hidden until the preferences are cleared.
     */
    override fun markOnboardingFeatureAsShown(featureType: OnboardingDialogFeatureType) {
        // apply writes asynchronously without reporting failure, though later reads through the
        // same preferences object already see the new value.
        prefs.edit()
            .putBoolean(featureType.key, true)
            .apply()
    }
}
