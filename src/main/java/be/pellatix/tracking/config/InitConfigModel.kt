package be.pellatix.tracking.config

import be.pellatix.tracking.base.annotation.Generated
import kotlinx.serialization.Serializable

@Generated
@Serializable
internal data class InitConfigModel(
    val initConfig: InitConfig
)
