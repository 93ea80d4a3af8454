package be.pellatix.advertising.banner.base

import android.content.Context
import be.pellatix.advertising.banner.base.domain.ConsentsManager

/**
 * An interface to manipulate targeting params before used in an ad request.
 */
interface TargetingManipulator {

    /**
     * Manipulates the targeting map.
     * This could be adding, removing or replacing some targeting keys/values.
     *
     * @param context The Context needed to perform the lookup.
     * @param consentsManager The manager to retrieve ad consents from.
     * @param targetingParams The targeting params to manipulate.
     * @param deviceTargetingMappings The mappings for the device targeting params.
     * @param userIds The user ids to include in the targeting map.
     *
     * @return The manipulated targeting map.
     */
    fun manipulateTargetingMap(
        context: Context,
        consentsManager: ConsentsManager,
        targetingParams: Map<String, String>,
        deviceTargetingMappings: Map<String, String>,
        userIds: Map<String, String>
    ): Map<String, String>
}
