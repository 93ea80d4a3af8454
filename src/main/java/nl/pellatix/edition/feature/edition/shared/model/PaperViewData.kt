package nl.pellatix.edition.feature.edition.shared.model

import androidx.compose.ui.text.AnnotatedString

/**
 * A paper is either cached locally or served live; each subtype fixes one cover source to null.
 */
sealed class PaperViewData {
  abstract val classicPaperAkamaiImageViewData: ClassicPaperAkamaiImageViewData?
  abstract val classicPaperId: String?
  abstract val coverContentDescription: String?
  abstract val coverLocation: String?
  abstract val coverStyle: PaperCoverStyleViewData
  abstract val dateFormatted: String
  abstract val title: AnnotatedString

  /**
   * Local papers always have a classic id and a cover location, and never an image view data.
   */
  data class LocalContent(
    override val classicPaperId: String,
    override val coverLocation: String,
    override val coverContentDescription: String?,
    override val coverStyle: PaperCoverStyleViewData,
    override val dateFormatted: String,
    override val title: AnnotatedString,
  ) : PaperViewData() {
    override val classicPaperAkamaiImageViewData: ClassicPaperAkamaiImageViewData? = null
  }

  /**
   * Live papers may lack a classic id, and never carry a cover location.
   */
  data class LiveContent(
    override val classicPaperId: String?,
    override val classicPaperAkamaiImageViewData: ClassicPaperAkamaiImageViewData?,
    override val coverContentDescription: String?,
    override val coverStyle: PaperCoverStyleViewData,
    override val dateFormatted: String,
    override val title: AnnotatedString,
    val digitalPaperId: String,
  ) : PaperViewData() {
    override val coverLocation: String? = null
  }
}
