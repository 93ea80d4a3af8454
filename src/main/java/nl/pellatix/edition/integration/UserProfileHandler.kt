package nl.pellatix.edition.integration

import android.content.Context
import be.pellatix.advertising.userprofile.base.model.UserProfileSdkEvent
import be.pellatix.advertising.userprofile.config.InitConfigHandler
import com.pellatix.trackerproperties.MCDPGAdTagProperties
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import nl.pellatix.edition.consent.domain.usecase.GetAuthIdUseCase
import nl.pellatix.edition.identity.domain.usecase.GetUserIdUseCase

class UserProfileHandler @Inject constructor(
    @ApplicationContext private val context: Context,
    private val getAuthIdUseCase: GetAuthIdUseCase,
    private val getUserIdUseCase: GetUserIdUseCase
) {

    /**
     * The lazy lookup delays access to the SDK until first use, so the SDK must be initialised
     * before then.
     */
    private val userProfileSdk by lazy { InitConfigHandler.INSTANCE.userProfileSDK }

    /**
     * Whenever the SDK reports new user ids, the dmoi value is pushed again into the ad session
     * properties.
     */
    val onEventReceived: (UserProfileSdkEvent) -> Unit = { event ->
        when (event) {
            is UserProfileSdkEvent.UserIdsUpdated -> provideDmoi()
            else -> Unit
        }
    }

    fun updateUserIds() {
        val userIds = mutableMapOf<String, String>()
        // The pw_id key is always sent, even if the returned id is empty.
        userIds[UserIdKey.PW_ID.value] = getAuthIdUseCase()

        val gigyaId = getUserIdUseCase()
        // An empty user id is left out instead of being sent as an empty value.
        if (gigyaId.isNotEmpty()) {
            userIds[UserIdKey.GIGYA_ID.value] = gigyaId
        }

        userProfileSdk.idManager.setExternalUserIds(userIds, context)

        // dmoi is read again right after setting ids so the session property reflects the ids that
        // are current now.
        provideDmoi()
    }

    private fun provideDmoi() {
        val idManager = userProfileSdk.idManager

        val dmoi = idManager.userIds[UserIdKey.DMOI.value]
        // When no dmoi is present, the session property is not touched and keeps any earlier
        // value.
        if (dmoi != null) {
            idManager.userIds[UserIdKey.DMOI.value]?.let { dmoi ->
                MCDPGAdTagProperties.addSessionProperty(UserIdKey.DMOI.value, dmoi)
            }
        }
    }

    enum class UserIdKey(val value: String) {
        DMOI("dmoi"),
        GIGYA_ID("gigya_id"),
        PW_ID("pw_id")
    }
}
