package be.pellatix.advertising.banner.xandr.model

import be.pellatix.advertising.banner.base.annotation.Generated
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Generated
@Serializable
sealed class NativeAdModel {

    @Serializable
    abstract class AbstractLabel : NativeAdModel()

    @Serializable
    @SerialName("validationLabel")
    class ValidationLabel(
        val errorId: String,
    ) : AbstractLabel() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ValidationLabel) return false

            if (errorId != other.errorId) return false

            return true
        }

        override fun hashCode(): Int {
            return errorId.hashCode()
        }

        override fun toString(): String {
            return "ValidationLabel(errorId=$errorId)"
        }
    }

}
