package nl.garnolin.mcdpg.amalia.video.player.model

import android.os.Parcelable
import androidx.media3.common.Format
import androidx.media3.common.TrackGroup
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.WriteWith
import nl.garnolin.mcdpg.amalia.video.player.parcelize.FormatParceler
import nl.garnolin.mcdpg.amalia.video.player.parcelize.TrackGroupParceler

/**
 * [AmaliaVideoTrack] is a selectable track of the player; [Format] and [TrackGroup] are parcelled with custom parcelers.
 */
public sealed class AmaliaVideoTrack(
  private val index: Int,
  private val name: String,
  private val format: Format,
  private val group: TrackGroup,
  private val isSelected: Boolean,
) : Parcelable {
  /**
   * Media3 Format and TrackGroup are not Parcelable themselves, so each is written through its own
   * parceler; the same annotations are needed on every subclass.
   */
  @Parcelize
  public data class VideoTrack(
    private val index: Int,
    private val name: String,
    private val format: @WriteWith<FormatParceler>() Format,
    private val group: @WriteWith<TrackGroupParceler>() TrackGroup,
    private val isSelected: Boolean,
    private val bitrate: Long,
  ) : AmaliaVideoTrack(index, name, format, group, isSelected)

  /**
   * Subclass properties shadow the private base ones, so equality, hashing and parcelling use only
   * the subclass constructor values, including locale here.
   */
  @Parcelize
  public data class SubtitleTrack(
    private val index: Int,
    private val name: String,
    private val format: @WriteWith<FormatParceler>() Format,
    private val group: @WriteWith<TrackGroupParceler>() TrackGroup,
    private val isSelected: Boolean,
    private val locale: String,
  ) : AmaliaVideoTrack(index, name, format, group, isSelected)
}
