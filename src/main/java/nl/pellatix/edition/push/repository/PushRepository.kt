package nl.pellatix.edition.push.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

import nl.pellatix.domain.NetworkApiException
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.push.data.model.PushSection
import nl.pellatix.edition.push.data.model.PushSettingsLocation

/**
 * Holds the user's push sections and changes their category subscriptions.
 */
interface PushRepository {

    /**
     * The flow of all the push sections of the user.
     */
    val pushSectionsFlow: StateFlow<List<PushSection>>

    /**
     * Returns the loaded push sections.
     */
    val pushSections: List<PushSection>
        get() = pushSectionsFlow.value

    /**
     * Check if the user is subscribed to the given category id
     */
    fun isUserSubscribedToCategory(id: String): Flow<Boolean>

    /**
     * Synchronizes the list of push categories, which are later retrieved via [pushSections]
     */
    suspend fun syncPushCategories(
        location: PushSettingsLocation,
    )

    /**
     * Returns the available push sections for the given location.
     */
    suspend fun fetchAvailablePushSections(
        location: PushSettingsLocation
    ): ResultOf<List<PushSection>, NetworkApiException>

    /**
     * Returns the sections loading from the push repository.
     */
    fun getLoadingPushSections(): List<PushSection>

    /**
     * Enables/disables the category in the user's subscription.
     */
    suspend fun setCategoryEnabled(
        location: PushSettingsLocation,
        categoryId: String,
        enabled: Boolean,
    )
}
