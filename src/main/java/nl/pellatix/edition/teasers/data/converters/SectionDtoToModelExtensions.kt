package nl.pellatix.edition.teasers.data.converters

import androidx.compose.ui.graphics.Color
import nl.pellatix.edition.teasers.data.toModel
import nl.pellatix.edition.teasers.data.remote.sections.SectionDto
import nl.pellatix.edition.teasers.data.remote.sections.SectionTypeDto
import nl.pellatix.edition.teasers.data.remote.teasers.BalconyTeaserDto
import nl.pellatix.edition.teasers.data.remote.teasers.BasicTeaserDto
import nl.pellatix.edition.teasers.data.remote.teasers.ColumnTeaserDto
import nl.pellatix.edition.teasers.data.remote.teasers.DuoTeaserGroupDto
import nl.pellatix.edition.teasers.data.remote.teasers.ImageTeaserDto
import nl.pellatix.edition.teasers.data.remote.teasers.ListTeaserGroupDto
import nl.pellatix.edition.teasers.data.remote.teasers.PodcastTeaserDto
import nl.pellatix.edition.teasers.data.remote.teasers.QuoteTeaserDto
import nl.pellatix.edition.teasers.data.remote.teasers.TeaserDto
import nl.pellatix.edition.teasers.data.remote.teasers.TeaserGroupDto
import nl.pellatix.edition.teasers.data.remote.teasers.TeaserImageDto
import nl.pellatix.edition.teasers.data.remote.teasers.TeaserTextPositionDto
import nl.pellatix.edition.teasers.data.remote.teasers.elements.ColorRgbaResponse
import nl.pellatix.edition.teasers.data.remote.teasers.elements.ImageTeaserTextResponse
import nl.pellatix.edition.teasers.data.remote.teasers.elements.TeaserElementDto
import nl.pellatix.edition.teasers.data.remote.teasers.elements.TeaserImageElementDto
import nl.pellatix.edition.teasers.data.remote.teasers.elements.TeaserIntroElementDto
import nl.pellatix.edition.teasers.data.remote.teasers.elements.TeaserLabelElementDto
import nl.pellatix.edition.teasers.data.remote.teasers.elements.TeaserTitleElementDto
import nl.pellatix.edition.teasers.data.remote.tiles.AdDto
import nl.pellatix.edition.teasers.data.remote.tiles.AdvertisementTileDto
import nl.pellatix.edition.teasers.data.remote.tiles.PushBoxCategoryDto
import nl.pellatix.edition.teasers.data.remote.tiles.PushBoxTileDto
import nl.pellatix.edition.teasers.data.remote.tiles.TeaserGroupTileDto
import nl.pellatix.edition.teasers.data.remote.tiles.TeaserTileDto
import nl.pellatix.edition.teasers.data.remote.tiles.TileDto
import nl.pellatix.edition.teasers.domain.model.sections.Section
import nl.pellatix.edition.teasers.domain.model.sections.SectionType
import nl.pellatix.edition.teasers.domain.model.teasers.TeaserDestination
import nl.pellatix.edition.teasers.domain.model.teasers.TeaserReadHistory
import nl.pellatix.edition.teasers.domain.model.teasers.ad.Ad
import nl.pellatix.edition.teasers.domain.model.teasers.element.AbstractTeaserElement
import nl.pellatix.edition.teasers.domain.model.teasers.element.GameId
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserImage
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserImageElement
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserIntroElement
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserLabelElement
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserTitleElement
import nl.pellatix.edition.teasers.domain.model.teasers.extra.ColorRgba
import nl.pellatix.edition.teasers.domain.model.teasers.extra.ImageTeaserText
import nl.pellatix.edition.teasers.domain.model.teasers.extra.TeaserTextPosition
import nl.pellatix.edition.teasers.domain.model.teasers.group.DuoTeaserGroup
import nl.pellatix.edition.teasers.domain.model.teasers.group.ListTeaserGroup
import nl.pellatix.edition.teasers.domain.model.teasers.group.ListTeaserStyle
import nl.pellatix.edition.teasers.domain.model.teasers.group.TeaserGroup
import nl.pellatix.edition.teasers.domain.model.teasers.single.BalconyTeaser
import nl.pellatix.edition.teasers.domain.model.teasers.single.BasicTeaser
import nl.pellatix.edition.teasers.domain.model.teasers.single.ColumnTeaser
import nl.pellatix.edition.teasers.domain.model.teasers.single.ImageTeaser
import nl.pellatix.edition.teasers.domain.model.teasers.single.PodcastTeaser
import nl.pellatix.edition.teasers.domain.model.teasers.single.QuoteTeaser
import nl.pellatix.edition.teasers.domain.model.teasers.single.Teaser
import nl.pellatix.edition.teasers.domain.model.tiles.AdvertisementTile
import nl.pellatix.edition.teasers.domain.model.tiles.PushBoxTile
import nl.pellatix.edition.teasers.domain.model.tiles.TeaserGroupTile
import nl.pellatix.edition.teasers.domain.model.tiles.TeaserTile
import nl.pellatix.edition.teasers.domain.model.tiles.Tile
import nl.pellatix.edition.teasers.domain.model.tracking.TrackingData
import nl.pellatix.pushbox.model.PushBox
import nl.pellatix.pushbox.model.PushBoxCategory

import org.jetbrains.annotations.VisibleForTesting

/**
 * The stored index keeps the zero-based homeIndex, while every TrackingData gets homeIndex + 1 and
 * spotIndex index + 1. For example, the third tile of the first section is tracked as homeIndex 1,
 * spotIndex 3. Null tiles or subSections stay null rather than becoming empty lists.
 */
internal fun SectionDto.toModel(homeIndex: Int): Section = Section(
    id = id,
    name = name,
    subtitle = subtitle,
    fontStyle = fontStyle,
    seoKey = seoKey,
    tiles = tiles?.mapIndexed { index, tile -> tile.toModel(TrackingData(sectionName = name, sectionPosition = homeIndex + 1, teaserPosition = index + 1)) },
    subSections = subSections?.mapIndexed { index, section -> section.toModel(index) },
    hasMoreTeasers = hasMoreTeasers,
    lastTeaserNumber = lastTeaserNumber,
    sectionType = sectionType.toModel(),
    hideHeader = hideHeader,
    index = homeIndex,
    trackingData = TrackingData(sectionName = name, sectionPosition = homeIndex + 1, teaserPosition = 1, fromOtherMediaBrandId = null)
)

/**
 * This is an exhaustive one-to-one mapping. A new SectionTypeDto value fails compilation here
 * until it is given a SectionType.
 */
private fun SectionTypeDto.toModel(): SectionType = when (this) {
    SectionTypeDto.DEFAULT -> SectionType.DEFAULT
    SectionTypeDto.SWIM_LANE_SQUARE -> SectionType.SWIM_LANE_SQUARE
    SectionTypeDto.SWIM_LANE_RECTANGLE -> SectionType.SWIM_LANE_RECTANGLE
}

/**
 * The when has no else branch, so a new TileDto subtype will not compile until it is mapped here.
 * The same holds for the teaser, group and element dispatchers below.
 */
fun TileDto.toModel(trackingData: TrackingData): Tile = when (this) {
    is AdvertisementTileDto -> toModel(trackingData)
    is PushBoxTileDto -> toModel(trackingData)
    is TeaserGroupTileDto -> toModel(trackingData)
    is TeaserTileDto -> toModel(trackingData)
}

private fun AdvertisementTileDto.toModel(trackingData: TrackingData): AdvertisementTile = AdvertisementTile(
    trackingData = trackingData,
    ad = ad.toModel()
)

private fun AdDto.toModel(): Ad = Ad(
    id = id,
    pageType = pageType,
    slotName = slotName
)

/**
 * The category list is mapped in server order. Title and description are copied as they arrive.
 */
private fun PushBoxTileDto.toModel(trackingData: TrackingData): PushBoxTile = PushBoxTile(
    trackingData = trackingData,
    pushCategoryBox = PushBox(
        title = pushCategoryBox.title,
        description = pushCategoryBox.description,
        pushCategories = pushCategoryBox.pushCategories.map { it.toModel() }
    )
)

private fun PushBoxCategoryDto.toModel(): PushBoxCategory = PushBoxCategory(
    id = id,
    title = title
)

private fun TeaserGroupTileDto.toModel(trackingData: TrackingData): TeaserGroupTile = TeaserGroupTile(
    trackingData = trackingData,
    group = group.toModel(trackingData)
)

private fun TeaserGroupDto.toModel(trackingData: TrackingData): TeaserGroup = when (this) {
    is DuoTeaserGroupDto -> toModel(trackingData)
    is ListTeaserGroupDto -> toModel(trackingData)
}

/**
 * Either side of a duo may be missing. A null left or right teaser stays null and is not dropped,
 * so the positions are kept.
 */
private fun DuoTeaserGroupDto.toModel(trackingData: TrackingData): DuoTeaserGroup = DuoTeaserGroup(
    leftTeaser?.toModel(trackingData),
    rightTeaser?.toModel(trackingData)
)

/**
 * All teasers in a list share the tile's trackingData. Their position is passed to the teaser
 * conversion as a separate index.
 */
fun ListTeaserGroupDto.toModel(trackingData: TrackingData) = ListTeaserGroup(
    title = title,
    listKey = listKey,
    listTeaserStyle = listStyle.toListTeaserStyle(),
    listTeaserTypeString = listType,
    teasers = teasers?.mapIndexed { index, it -> it.toModel(trackingData, index) },
    trackingData = trackingData
)

/**
 * A null or unrecognized style falls back to Thumbnail, the same as "THUMBNAIL". The match is
 * case-sensitive.
 */
fun String?.toListTeaserStyle(): ListTeaserStyle = when (this) {
    "TIMELINE" -> ListTeaserStyle.Timeline
    "NUMBERED" -> ListTeaserStyle.Numbered
    "THUMBNAIL" -> ListTeaserStyle.Thumbnail
    else -> ListTeaserStyle.Thumbnail
}

fun TeaserTileDto.toModel(trackingData: TrackingData): TeaserTile = TeaserTile(
    trackingData = trackingData,
    teaser = teaser.toModel(trackingData)
)

/**
 * The destination is worked out once here. Each subtype then uses the same value for both
 * navigation and its read history identifier.
 */
private fun TeaserDto.toModel(trackingData: TrackingData): Teaser {
    val teaserDestination = getDestination(externalUrl, shortId, gameId?.toModel())

    return when (this) {
        is BalconyTeaserDto -> toModel(teaserDestination, trackingData)
        is BasicTeaserDto -> toModel(teaserDestination, trackingData)
        is ColumnTeaserDto -> toModel(teaserDestination, trackingData)
        is ImageTeaserDto -> toModel(teaserDestination, trackingData)
        is PodcastTeaserDto -> toModel(teaserDestination, trackingData)
        is QuoteTeaserDto -> toModel(teaserDestination, trackingData)
    }
}

/**
 * A balcony teaser carries no publication date, so publishedAt is null.
 */
private fun BalconyTeaserDto.toModel(teaserDestination: TeaserDestination, trackingData: TrackingData): BalconyTeaser = BalconyTeaser(
    title = title,
    label = label,
    subLabel = subLabel,
    image = image?.toModel(),
    contentType = contentType,
    publishedAt = null,
    readHistory = getReadHistory(excludeFromReadState, teaserDestination),
    teaserDestination = teaserDestination,
    trackingData = trackingData.copy(fromOtherMediaBrandId = teaserTracking?.fromOtherMediaBrandId)
)

fun BasicTeaserDto.toModel(destination: TeaserDestination, trackingData: TrackingData): BasicTeaser = BasicTeaser(
    backgroundColor = backgroundColor,
    content = content?.map { it.toModel() },
    heavyRuler = heavyRuler,
    imagePosition = imagePosition,
    paidContent = paidContent,
    hasBackgroundColor = hasBackgroundColor(),
    textAlignment = textAlignment,
    textPosition = textPosition?.toModel(),
    publishedAt = publishedAt,
    teaserDestination = destination,
    trackingData = trackingData.copy(fromOtherMediaBrandId = teaserTracking?.fromOtherMediaBrandId),
    contentType = contentType,
    readHistory = getReadHistory(excludeFromReadState, destination)
)

fun ColumnTeaserDto.toModel(destination: TeaserDestination, trackingData: TrackingData): ColumnTeaser = ColumnTeaser(
    backgroundColor = backgroundColor,
    content = content?.map { it.toModel() },
    heavyRuler = heavyRuler,
    imagePosition = imagePosition,
    paidContent = paidContent,
    hasBackgroundColor = hasBackgroundColor(),
    textAlignment = textAlignment,
    textPosition = textPosition?.toModel(),
    publishedAt = publishedAt,
    teaserDestination = destination,
    trackingData = trackingData.copy(fromOtherMediaBrandId = teaserTracking?.fromOtherMediaBrandId),
    contentType = contentType,
    readHistory = getReadHistory(excludeFromReadState, destination)
)

fun ImageTeaserDto.toModel(destination: TeaserDestination, trackingData: TrackingData): ImageTeaser = ImageTeaser(
    imageUrls = imageUrls,
    text = text?.toModel(),
    paidContent = paidContent,
    publishedAt = publishedAt,
    teaserDestination = destination,
    trackingData = trackingData.copy(fromOtherMediaBrandId = teaserTracking?.fromOtherMediaBrandId),
    contentType = contentType,
    readHistory = getReadHistory(excludeFromReadState, destination)
)

internal fun PodcastTeaserDto.toModel(destination: TeaserDestination, trackingData: TrackingData): PodcastTeaser = PodcastTeaser(
    podcastId = podcastId,
    podcastLength = podcastLength,
    backgroundColor = backgroundColor,
    imageUrls = imageUrls,
    labels = labels?.toModel(),
    title = title?.toModel(),
    intro = intro?.toModel(),
    paidContent = paidContent,
    hasBackgroundColor = hasBackgroundColor(),
    publishedAt = publishedAt,
    playDestination = podcastId?.let { TeaserDestination.Podcast(it) },
    teaserDestination = destination,
    trackingData = trackingData.copy(fromOtherMediaBrandId = teaserTracking?.fromOtherMediaBrandId),
    contentType = contentType,
    readHistory = getReadHistory(excludeFromReadState, destination)
)


/**
 * A teaser that links to video is always Video. This check comes before anything else decides the
 * content type.
 */
val TeaserDto.contentType: Teaser.ContentType
    get() {
        if (linksToVideo) return Teaser.ContentType.Video
        return Teaser.ContentType.Default
    }

fun QuoteTeaserDto.toModel(destination: TeaserDestination, trackingData: TrackingData): QuoteTeaser = QuoteTeaser(
    backgroundColor = backgroundColor,
    heavyRuler = heavyRuler,
    textPosition = textPosition?.toModel(),
    textAlignment = textAlignment,
    paidContent = paidContent,
    labels = labels?.toModel(),
    title = title?.toModel(),
    intro = intro?.toModel(),
    hasBackgroundColor = hasBackgroundColor(),
    publishedAt = publishedAt,
    teaserDestination = destination,
    trackingData = trackingData.copy(fromOtherMediaBrandId = teaserTracking?.fromOtherMediaBrandId),
    contentType = contentType,
    readHistory = getReadHistory(excludeFromReadState, destination)
)

fun TeaserImageDto.toModel(): TeaserImage = TeaserImage(
    imageSource = imageSource,
    width = width,
    height = height
)

private fun TeaserIntroElementDto.toModel(): TeaserIntroElement = TeaserIntroElement(
    value = value,
    textColor = getColorFrom(textColor),
    width = width
)

private fun TeaserTitleElementDto.toModel(): TeaserTitleElement = TeaserTitleElement(
    value = value,
    textColor = getColorFrom(textColor),
    typographySet = typographySet,
    width = width
)

private fun TeaserLabelElementDto.toModel(): TeaserLabelElement = TeaserLabelElement(
    label = label,
    labelColor = getColorFrom(labelColor),
    subLabel = subLabel,
    subLabelColor = getColorFrom(subLabelColor),
    typographySet = typographySet,
    subLabelOnNewLine = subLabelOnNewLine,
    labelIconUrl = labelIconUrl,
    width = width
)


/**
 * A null color gives null. A string that Android's parseColor rejects with
 * IllegalArgumentException also gives null instead of failing the whole conversion, so one bad
 * color never drops the teaser.
 */
private fun getColorFrom(color: String?): Color? = try {
    color?.let { Color(android.graphics.Color.parseColor(it)) }
} catch (exception: IllegalArgumentException) {
    null
}

fun TeaserTextPositionDto.toModel() = TeaserTextPosition(
    horizontal = horizontal,
    vertical = vertical
)

fun ImageTeaserTextResponse.toModel() = ImageTeaserText(
    position = position?.toModel(),
    gradientColorRgba = gradientColorRgba?.toModel(),
    labels = labels?.toModel(),
    title = title?.toModel(),
    intro = intro?.toModel(),
    alignment = alignment
)

private fun ColorRgbaResponse.toModel() = ColorRgba(
    red = red,
    green = green,
    blue = blue,
    alpha = alpha
)

fun TeaserElementDto.toModel(): AbstractTeaserElement = when (this) {
    is TeaserImageElementDto -> toModel()
    is TeaserIntroElementDto -> toModel()
    is TeaserLabelElementDto -> toModel()
    is TeaserTitleElementDto -> toModel()
}

private fun TeaserImageElementDto.toModel(): TeaserImageElement = TeaserImageElement(
    image = image?.toModel(),
    imageUrls = imageUrls,
    width = width,
    alignment = alignment
)

/**
 * The checks run in priority order: a game wins over a short id, and a short id wins over an
 * external URL. A teaser that carries both a gameId and a shortId therefore opens the game.
 */
fun getDestination(
    externalUrl: String?,
    shortId: String?,
    gameId: GameId?,
): TeaserDestination = when {
    gameId != null -> TeaserDestination.Game(gameId)
    shortId != null -> TeaserDestination.Article(shortId)
    else -> when {
        externalUrl != null -> when {
            // Only URLs ending exactly in "-storystream" become a Dossier, and the match is
            // case-sensitive. Every other external URL is opened as a plain Url.
            externalUrl.endsWith("-storystream") -> TeaserDestination.Dossier(externalUrl)
            else -> TeaserDestination.Url(externalUrl)
        }

        else -> TeaserDestination.Unknown
    }
}


/**
 * Teasers excluded from read state get Disabled and no identifier at all. Otherwise the identifier
 * comes from the destination, so two teasers with the same destination share a read state.
 */
fun getReadHistory(excludeFromReadState: Boolean, destination: TeaserDestination) =
    if (excludeFromReadState) TeaserReadHistory.Disabled
    else TeaserReadHistory.Enabled(destination.generateReadHistoryIdentifier())

private fun TeaserDestination.generateReadHistoryIdentifier(): String = when (this) {
    is TeaserDestination.Article -> shortId
    is TeaserDestination.Dossier -> externalUrl
    is TeaserDestination.Game -> gameId.toString()
    is TeaserDestination.Podcast -> podcastId
    is TeaserDestination.Url -> externalUrl
    // Every Unknown destination yields the same identifier. When read history is enabled, all such
    // teasers therefore share one read state.
    TeaserDestination.Unknown -> this.toString()
}

/**
 * This drives hasBackgroundColor. It is true only for the four listed types when a background color is set
 * and is not the exact string "#FFFFFF". A null color gives false, but "#ffffff" or "#FFFFFFFF"
 * counts as colored.
 */
@VisibleForTesting
fun TeaserDto.hasBackgroundColor(): Boolean = when (this) {
    is BasicTeaserDto -> backgroundColor?.let { it != "#FFFFFF" } ?: false
    is ColumnTeaserDto -> backgroundColor?.let { it != "#FFFFFF" } ?: false
    is QuoteTeaserDto -> backgroundColor?.let { it != "#FFFFFF" } ?: false
    is PodcastTeaserDto -> backgroundColor?.let { it != "#FFFFFF" } ?: false
    else -> false
}
