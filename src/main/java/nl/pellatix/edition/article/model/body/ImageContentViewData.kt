package nl.pellatix.edition.article.model.body

/**
 * Sealed so every image-bearing body block is known here; a `when` over it must handle carousel
 * and grid.
 */
sealed class ImageContentViewData : BodyViewData(){
    abstract val content: List<ImageViewData>
}
