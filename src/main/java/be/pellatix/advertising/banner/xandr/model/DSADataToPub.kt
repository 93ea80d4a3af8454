package be.pellatix.advertising.banner.xandr.model

import be.pellatix.advertising.banner.base.annotation.Generated
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Generated
@Serializable
enum class DSADataToPub(val value: Int) {
    @SerialName("0")
    DO_NOT_SEND(0),

    @SerialName("1")
    OPTIONAL(1),

    @SerialName("2")
    SEND_TRANSPARENCY_DATA(2),
}
