package nl.garnolin.mcdpg.amalia.video.player.model

/**
 * [AmaliaVideoSkinType] is an [enum] class that represent the different types of skin of the video player.
 */
public enum class AmaliaVideoSkinType {
  /**
   * Constant names form part of the enum's name-based lookup and ordinals.
   */
  BRAND,
  ZIGGO,
}
