package be.pellatix.advertising.banner.xandr.model

import be.pellatix.advertising.banner.base.annotation.Generated
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Generated
@Serializable
public sealed class NativeAdModel {

    @Generated
@SerialName("leadformSubmit")
@Serializable
public data class LeadformSubmit(
        override val padding: Padding,
        override val weight: Float? = null,
        override val cornerRadius: Float,
        override val borderColor: Color,
        override val borderWidth: Float,
        override val backgroundColor: Color,
        override val label: Label,
        override val size: Size? = null,
        val pageNumber: Int,
        val validation: Validation? = null,
        ) : AbstractButton() {
    @Generated
    @Serializable
    public data class Validation internal constructor(
        val id: String,
        val messageValidation: String? = null,
    )
}

}
