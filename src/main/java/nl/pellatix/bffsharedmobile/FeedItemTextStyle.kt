package nl.pellatix.bffsharedmobile

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Serialized under the nested FeedItem.TextStyle name.
@Serializable
@SerialName("nl.pellatix.bffsharedmobile.FeedItem.TextStyle")
data class FeedItemTextStyle(
  val textColor: FeedItemModifier.NightModeAwareColor,
  val fontDefinition: FeedFontDefinition,
  val letterSpacing: Float? = null,
  val maxLines: Int? = null,
  val lineHeight: Float? = null,
  val lineSpacing: Float? = null,
  val size: Float? = null,
) {
  /**
   * Prints "TextStyle(" rather than the class name so the output matches the serial name's short
   * form; null optional fields print as "null", keeping every field present.
   */
  override fun toString(): String =
    "TextStyle(textColor=" + textColor + ", fontDefinition=" + fontDefinition + ", letterSpacing=" +
      letterSpacing + ", maxLines=" + maxLines + ", lineHeight=" + lineHeight + ", lineSpacing=" +
      lineSpacing + ", size=" + size + ")"
}
