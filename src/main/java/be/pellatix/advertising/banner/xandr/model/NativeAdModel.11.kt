package be.pellatix.advertising.banner.xandr.model

import be.pellatix.advertising.banner.base.annotation.Generated
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Generated
@Serializable
sealed class NativeAdModel() {

    companion object
    // region subclasses

    @Generated
    @Serializable
    @SerialName("leadformCheckbox")
    class LeadformCheckbox(
                val padding: Padding = Padding(),
                val weight: Float? = null,
                val cornerRadius: Float = 0f,
                val borderColor: Color = Color(),
                val borderWidth: Float = 0f,
                val default: Boolean = false,
                val fieldName: String,
                val validation: Validation? = null,
                val onError: OnError? = null

    ) : NativeAdModel() {

        @Generated
        @Serializable
        data class OnError(
            val borderColor: Color
        )

        @Generated
        @Serializable
        data class Validation(
            val id: String,
            val required: Boolean = false,
            val messageRequired: String? = null
        )
    }

    // endregion

}
