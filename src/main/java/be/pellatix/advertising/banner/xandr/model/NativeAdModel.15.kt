package be.pellatix.advertising.banner.xandr.model

import be.pellatix.advertising.banner.base.annotation.Generated
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Generated
@Serializable
sealed class NativeAdModel {

    @Generated
    @Serializable
    @SerialName("leadformInput")
    class LeadformInput(
        private val borderColor: Color,
        private val validation: Validation? = null,
    ) : NativeAdModel() {
        @Generated
        @Serializable
        data class Validation(
            val id: String,
            val regex: String? = null,
            val required: Boolean = false,
            val messageRequired: String? = null,
            val messageValidation: String? = null,
        )

        @Generated
        @Serializable
        data class OnError(
            val color: Color? = null,
            val borderColor: Color? = null,
        )
    }

    @Generated
    @Serializable
    @SerialName("leadformSubmit")
    class LeadformSubmit(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
        override val backgroundColor: Color = Color(),
        override val label: Label,
        override val size: Size? = null,
        private val pageNumber: Int = -1,
        private val validation: Validation? = null,
    ) : NativeAdModel.AbstractButton()

}
