package be.pellatix.advertising.banner.xandr.model

import be.pellatix.advertising.banner.base.annotation.Generated
import be.pellatix.advertising.banner.leadform.InputType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Generated
@Serializable
internal sealed class NativeAdModel {

    @Generated
    @Serializable
    @SerialName("leadformInput")
    data class LeadformInput(
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
        @SerialName("fontSize") val textSize: Float = 14f,
        @SerialName("color") val textColor: Color,
        @SerialName("fontAndroid") val textFont: String? = null,
        @SerialName("fontWeight") val textFontWeight: Int? = null,
        val backgroundColor: Color = Color(),
        @SerialName("margin") override val padding: Padding = Padding(),
        @SerialName("padding") val innerPadding: Padding = Padding(),
        val size: Size? = null,
        val placeholder: String = "",
        val inputType: InputType = InputType.TEXT,
        val fieldName: String,
        val lineCount: Int = 1,
        val validation: Validation? = null,
        val onError: OnError? = null,
    ) : NativeAdModel()
}
