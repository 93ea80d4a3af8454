package nl.pellatix.bffsharedmobile

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

public class FeedItemModifier {
    /**
     * The day color is serialized as "color". When "nightOverride" is missing it defaults to the
     * day color.
     */
    @Serializable
    public data class NightModeAwareColor(
        @SerialName("color")
        val day: UInt,
        @SerialName("nightOverride")
        val night: UInt = day
    ) {
        /**
         * A single color is used for both day and night mode.
         */
        constructor(color: UInt) : this(color, color)

        override fun toString(): String {
            // Prints both colors in hex. For example, 0xFF000000u prints as "ff000000".
            return "NightModeAwareColor(day=${day.toString(16)}, night=${night.toString(16)})"
        }
    }

    @Serializable
    public sealed interface SizeConstraint {
        @Serializable
        public class Undefined: SizeConstraint {
            /**
             * Undefined has no fields, so equality is by type: every instance is equal and shares
             * one hash code.
             */
            override fun equals(other: Any?): Boolean {
                return this === other || other is Undefined
            }
            override fun hashCode(): Int = 17
        }

        @Serializable
        public data class AbsoluteSize(val size: Int): SizeConstraint

        @Serializable
        public data class MinMaxSize(
            val minSize: Int,
            val maxSize: Int
        ): SizeConstraint

        @Serializable
        public class Grow: SizeConstraint {
            /**
             * Grow and Fill compare by type like Undefined. Their distinct constant hash codes
             * keep the three apart in hashed collections.
             */
            override fun equals(other: Any?): Boolean {
                return this === other || other is Grow
            }
            override fun hashCode(): Int = 23
        }

        @Serializable
        public class Fill: SizeConstraint {
            override fun equals(other: Any?): Boolean {
                return this === other || other is Fill
            }
            override fun hashCode(): Int = 513
        }

        @Serializable
        public data class Percentage(val percentage: Float): SizeConstraint
    }

    @Serializable
    public sealed interface BackgroundType {
        @Serializable
        public data class Color(val color: NightModeAwareColor): BackgroundType

        @Serializable
        public data class Outline(val color: NightModeAwareColor, val width: Int = 1): BackgroundType

        @Serializable
        public enum class GradientDirection {
            LeftToRight,
            RightToLeft,
            TopToBottom,
            BottomToTop
        }

        @Serializable
        public data class GradientStop(
            @SerialName("stopColor")
            val color: NightModeAwareColor,
            val location: Float
        )

        @Serializable
        public data class Gradient(
            @SerialName("stops")
            val stopsList: List<GradientStop>,
            val direction: GradientDirection
        ): BackgroundType
    }
}
