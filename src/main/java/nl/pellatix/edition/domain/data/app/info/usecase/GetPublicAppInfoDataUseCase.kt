package nl.pellatix.edition.domain.data.app.info.usecase

import javax.inject.Inject
import nl.pellatix.common.DpgBrand
import nl.pellatix.common.annotation.AndroidVersion
import nl.pellatix.common.annotation.AppDisplayVersion
import nl.pellatix.common.annotation.DeviceName
import nl.pellatix.edition.cloud.messaging.domain.repository.FirebaseInstanceIdRepository
import nl.pellatix.edition.cloud.messaging.domain.repository.PushTokenRepository
import nl.pellatix.edition.domain.data.app.info.model.AppInfo
import nl.pellatix.edition.identity.domain.repository.AuthRepository
import nl.pellatix.network.AdvertisementIdProvider

class GetPublicAppInfoDataUseCase @Inject constructor(
    private val dpgBrand: DpgBrand,
    private val authRepository: AuthRepository,
    private val pushTokenRepository: PushTokenRepository,
    private val firebaseInstanceIdRepository: FirebaseInstanceIdRepository,
    private val advertisementIdProvider: AdvertisementIdProvider,
    @AppDisplayVersion private val appVersion: String,
    @DeviceName private val deviceName: String,
    @AndroidVersion private val androidVersion: String
) {
    /**
     * Builds a fresh snapshot on each call, so values reflect current login and token state.
     */
    suspend operator fun invoke(): AppInfo {
        // Arguments are positional and must follow AppInfo's constructor order; appName comes from
        // the brand's name.
        return AppInfo(
            dpgBrand.name,
            authRepository.getUserId(),
            appVersion,
            pushTokenRepository.getPushToken(),
            firebaseInstanceIdRepository.getFirebaseInstanceId(),
            deviceName,
            androidVersion,
            advertisementIdProvider.id
        )
    }
}
