package nl.pellatix.edition.domaindata.edition.domain.model

/**
 * The original width and height give the image's aspect ratio, for example 1200 by 1600 gives 3:4.
 */
data class ClassicPaperAkamaiImage(
    val id: String,
    val originalWidth: Int,
    val originalHeight: Int,
)
