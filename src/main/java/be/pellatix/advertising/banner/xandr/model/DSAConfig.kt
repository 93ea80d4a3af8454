package be.pellatix.advertising.banner.xandr.model

import be.pellatix.advertising.banner.base.annotation.Generated
import kotlinx.serialization.Serializable

@Generated
@Serializable
data class DSAConfig(
    val required: Int,
    val pubRender: DSAPubRender,
    val transparencyList: ArrayList<DSATransparency>,
    val dataToPub: DSADataToPub = DSADataToPub.SEND_TRANSPARENCY_DATA,
)
