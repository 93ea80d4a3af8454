package nl.pellatix.edition.article.data.converters

import javax.inject.Inject
import nl.pellatix.config.core.data.provider.ConfigProvider
import nl.pellatix.edition.article.data.datasource.remote.dto.ArticleDto
import nl.pellatix.edition.article.domain.model.Article
import nl.pellatix.edition.article.domain.model.ArticleStyle
import nl.pellatix.edition.article.data.datasource.remote.dto.ActionDto
import nl.pellatix.edition.article.data.datasource.remote.dto.AdDto
import nl.pellatix.edition.article.data.datasource.remote.dto.AuthorBylineDto
import nl.pellatix.edition.article.data.datasource.remote.dto.BlockDto
import nl.pellatix.edition.article.data.datasource.remote.dto.EditorialTipDto
import nl.pellatix.edition.article.data.datasource.remote.dto.EmbedDto
import nl.pellatix.edition.article.data.datasource.remote.dto.GroupChildBlockDto
import nl.pellatix.edition.article.data.datasource.remote.dto.HeaderDto
import nl.pellatix.edition.article.data.datasource.remote.dto.InformationDto
import nl.pellatix.edition.article.data.datasource.remote.dto.ListBlockListTypeDto
import nl.pellatix.edition.article.data.datasource.remote.dto.LiveBlogMomentDto
import nl.pellatix.edition.article.data.datasource.remote.dto.LiveBlogMomentsDto
import nl.pellatix.edition.article.data.datasource.remote.dto.LiveBlogNewMomentsCountDTO
import nl.pellatix.edition.article.data.datasource.remote.dto.ParagraphBlockInnerBlockTypeDto
import nl.pellatix.edition.article.data.datasource.remote.dto.ParagraphBlockInnerDto
import nl.pellatix.edition.article.data.datasource.remote.dto.ProfileBylineDto
import nl.pellatix.edition.article.data.datasource.remote.dto.PublicationDto
import nl.pellatix.edition.article.data.datasource.remote.dto.SectionDto
import nl.pellatix.edition.article.data.datasource.remote.dto.SharingDetailsDto
import nl.pellatix.edition.article.data.datasource.remote.dto.SourceBrandDto
import nl.pellatix.edition.article.data.datasource.remote.dto.TaxonomyDto
import nl.pellatix.edition.article.data.datasource.remote.dto.TextToSpeechDto
import nl.pellatix.edition.article.domain.model.Action
import nl.pellatix.edition.article.domain.model.Ad
import nl.pellatix.edition.article.domain.model.AuthorByline
import nl.pellatix.edition.article.domain.model.AuthorProfile
import nl.pellatix.edition.article.domain.model.Block
import nl.pellatix.edition.article.domain.model.Embed
import nl.pellatix.edition.article.domain.model.GroupChildBlock
import nl.pellatix.edition.article.domain.model.Header
import nl.pellatix.edition.article.domain.model.Information
import nl.pellatix.edition.article.domain.model.ListBlockListType
import nl.pellatix.edition.article.domain.model.LiveBlogMoment
import nl.pellatix.edition.article.domain.model.LiveBlogNewMomentsCount
import nl.pellatix.edition.article.domain.model.ParagraphBlockInner
import nl.pellatix.edition.article.domain.model.ParagraphBlockInnerBlockType
import nl.pellatix.edition.article.domain.model.Publication
import nl.pellatix.edition.article.domain.model.Section
import nl.pellatix.edition.article.domain.model.SharingDetails
import nl.pellatix.edition.article.domain.model.SourceBrand
import nl.pellatix.edition.article.domain.model.Taxonomy
import nl.pellatix.edition.article.domain.model.TextToSpeech
import nl.pellatix.edition.image.data.converters.toModel
import nl.pellatix.edition.image.data.dto.ImageDto
import nl.pellatix.edition.teasers.domain.model.teasers.group.ListTeaserImage
import nl.pellatix.edition.teasers.domain.model.teasers.group.ListTeaserItem

internal class ArticleDtoMapper @Inject constructor(
    private val configProvider: ConfigProvider,
) {

    fun invoke(
        dto: ArticleDto,
    ) = Article(
        advertisementConfigJson = dto.advertisementConfigJson,
        body = dto.body.map { it.toModel() },
        hasLiveBlog = dto.hasLiveBlog,
        header = dto.header.toModel(dto.publication, dto.information),
        information = dto.information?.toModel(),
        publication = dto.publication.toModel(),
        sharingDetails = dto.sharingDetails?.toModel(),
        style = ArticleStyle.fromValue(dto.styleVariant),
        taxonomy = dto.taxonomy.toModel(),
        url = dto.url,
        textToSpeech = dto.textToSpeech?.takeIf { configProvider.textToSpeech.enabled }?.toModel()
    )
}

internal fun AdDto.toModel(): Ad = Ad(
    id = id,
    pageType = pageType,
    slotName = slotName
)

private fun TextToSpeechDto.toModel(): TextToSpeech = TextToSpeech(
    articleUrn = articleUrn,
    articleUrl = articleUrl,
    title = title,
    imageUrl = imageUrl
)

/**
 * The live blog id and modification time come from the caller, because the count payload carries
 * only the amount.
 */
internal fun LiveBlogNewMomentsCountDTO.toModel(
    liveBlogId: String,
    dateTime: String
): LiveBlogNewMomentsCount =
    LiveBlogNewMomentsCount(
        amount = amount,
        liveBlogId = liveBlogId,
        dateTime = dateTime
    )

/**
 * Editorial tips carry no read state or publication date, so every mapped item starts unread and
 * undated.
 */
private fun EditorialTipDto.toModel(): ListTeaserItem = ListTeaserItem(
    excludeFromReadState = false,
    externalUrl = url,
    publishedAt = null,
    shortId = shortId,
    title = title,
    label = label,
    subLabel = subLabel,
    paidContent = isPremium,
    image = image?.toListTeaserImage()
)

/**
 * The image id is converted to a string, and the teaser refers to the image by id and slug rather
 * than by a URL.
 */
internal fun ImageDto.toListTeaserImage(): ListTeaserImage.Id =
    ListTeaserImage.Id(
        id = imageId.toString(),
        seoSlug = seoSlug
    )

private fun BlockDto.toModel(): Block = when (this) {
    is BlockDto.EmbedBlockDto -> Block.EmbedBlock(
        blockId = blockId,
        content = content,
        embed = embed.toModel(),
        isSocialConsentNeeded = isSocialConsentNeeded
    )
    is BlockDto.VideoBlockDto -> Block.VideoBlock(
        blockId = blockId,
        videoId = videoId,
        configId = configId
    )
    is BlockDto.ParagraphBlockDto -> Block.ParagraphBlock(
        blockId = blockId,
        content = content
    )
    is BlockDto.SubHeaderBlockDto -> Block.SubHeaderBlock(
        blockId = blockId,
        content = content
    )
    is BlockDto.ChapterHeaderBlockDto -> Block.ChapterHeaderBlock(
        blockId = blockId,
        content = content
    )
    is BlockDto.AdvertisementBlockDto -> Block.AdBlock(
        blockId = blockId,
        ad = ad.toModel()
    )
    is BlockDto.QuoteBlockDto -> Block.QuoteBlock(
        blockId = blockId,
        content = content,
        author = author,
        organisation = organisation
    )
    is BlockDto.ImageBlockDto -> Block.ImageBlock(
        blockId = blockId,
        image = image.toModel()
    )
    is BlockDto.ImageGridBlockDto -> Block.ImageGridBlock(
        blockId = blockId,
        content = content.map {
            // each grid image carries the id of the enclosing grid block
            Block.ImageBlock(
                blockId,
                it.image.toModel()
            )
        }
    )
    is BlockDto.ListBlockDto -> Block.ListBlock(
        blockId = blockId,
        content = content.map { it.toModel() },
        listType = listType.toModel()
    )
    is BlockDto.ReviewBlockDto -> Block.ReviewBlock(
        blockId = blockId,
        title = title,
        description = description,
        rating = rating
    )
    is BlockDto.QuestionBlockDto -> Block.QuestionBlock(
        blockId = blockId,
        content = content
    )
    is BlockDto.AnswerBlockDto -> Block.AnswerBlock(
        blockId = blockId,
        content = content
    )
    is BlockDto.PodcastBlockDto -> toModel()
    is BlockDto.ReadMoreBlockDto -> Block.ReadMore(
        blockId = blockId,
        editorialTips = editorialTips.map { it.toModel() }
    )
    is BlockDto.GroupBlockDto -> Block.GroupBlock(
        blockId = blockId,
        content = content.map { it.toModel() }
    )

    is BlockDto.LiveBlogBlockDto -> this.toModel()
    is BlockDto.LiveBlogMomentBlockDto -> this.toModel()
    is BlockDto.UnknownDto -> Block.Unknown
}

/**
 * Highlights are mapped with the default flags, so each one reports mayContainMoreMoments = true.
 */
internal fun BlockDto.LiveBlogMomentBlockDto.toModel(): Block.LiveBlogMomentBlock {
    return Block.LiveBlogMomentBlock(
        blockId = blockId,
        liveBlogId = liveBlogId,
        moment = moment.toModel(),
        highlights = highlights.map { it.toModel() }
    )
}

/**
 * hasMoreMoments is passed both to the block and to the per-moment mapping, so every moment's
 * mayContainMoreMoments agrees with the block flag.
 */
internal fun BlockDto.LiveBlogBlockDto.toModel(): Block.LiveBlogBlock {
    return Block.LiveBlogBlock(
        blockId = blockId,
        id = liveBlogId,
        hasMoreMoments = hasMoreMoments,
        moments = moments.toModel(hasMoreMoments),
        highlights = highlights.map { it.toModel() }
    )
}

/**
 * Builds a live blog block from a moments-only payload, with the block id supplied by the caller.
 * Highlights are always empty here, unlike the mapping from LiveBlogBlockDto.
 */
internal fun LiveBlogMomentsDto.toModel(blockId: String): Block.LiveBlogBlock =
    Block.LiveBlogBlock(
        blockId = blockId,
        id = liveBlogId,
        hasMoreMoments = hasMoreMoments,
        moments = moments.toModel(hasMoreMoments),
        highlights = emptyList()
    )

/**
 * Maps moments in order and tells each whether it is the last one. Example: with 3 moments, index
 * 2 gives index + 1 == 3 == size, so only that one is flagged last. An empty list yields an empty
 * list.
 */
private fun List<LiveBlogMomentDto>.toModel(
    hasMoreMoments: Boolean
) = mapIndexed { index, liveBlogMomentDto ->
    liveBlogMomentDto.toModel(liveBlogHasMoreMoments = hasMoreMoments, isTheLastMomentInTheList = index + 1 == size)
}

/**
 * Unrecognised embed types fall back to UnknownEmbed, both explicitly and through else.
 */
private fun EmbedDto.toModel(): Embed = when (this) {
    is EmbedDto.TwitterEmbedDto -> Embed.TwitterEmbed(
        tweetId = tweetId,
        hideConversation = hideConversation
    )
    is EmbedDto.YoutubeEmbedDto -> Embed.YoutubeEmbed(
        sourceId = sourceId
    )
    is EmbedDto.FacebookEmbedDto -> Embed.FacebookEmbed(type = type)
    is EmbedDto.InstagramEmbedDto -> Embed.InstagramEmbed(
        postId = postId,
        snippetWithoutScript = snippetWithoutScript
    )
    is EmbedDto.UnknownEmbedDto -> Embed.UnknownEmbed
    else -> Embed.UnknownEmbed
}

/**
 * Group children keep only their content; unknown child types become the single UnknownGroupBlock
 * value.
 */
private fun GroupChildBlockDto.toModel(): GroupChildBlock = when (this) {
    is GroupChildBlockDto.SubHeaderInGroupBlockDto -> GroupChildBlock.SubHeaderInGroupBlock(content)
    is GroupChildBlockDto.ParagraphInGroupBlockDto -> GroupChildBlock.ParagraphInGroupBlock(content)
    is GroupChildBlockDto.ChapterHeaderInGroupBlockDto -> GroupChildBlock.ChapterHeaderInGroupBlock(content)
    is GroupChildBlockDto.UnknownDto -> GroupChildBlock.UnknownGroupBlock
}

/**
 * Premium status, display date and source brand come from the publication, not from the header
 * payload. information is passed separately and may be null.
 */
private fun HeaderDto.toModel(
    publication: PublicationDto,
    information: InformationDto?
): Header = Header(
    blockId = blockId,
    label = label,
    subLabel = subLabel,
    title = title,
    intro = intro,
    information = information?.toModel(),
    imageOverlayStyle = imageOverlayStyle?.toModel(),
    image = image?.toModel(),
    isPremium = publication.isPremium,
    publicationDate = publication.displayPublicationDateTime,
    sourceBrand = publication.sourceBrand?.toModel(),
    authorByline = authorByline?.toModel()
)

internal fun InformationDto.toModel(): Information = when (this) {
    is InformationDto.DisclaimerInformationDto -> Information.DisclaimerInformation(
        description = description
    )
    is InformationDto.HighlightInformationDto -> Information.HighlightInformation(
        description = description,
        action = action?.toModel()
    )
}

private fun ActionDto.toModel(): Action.UrlAction = when (this) {
    is ActionDto.UrlActionDto -> Action.UrlAction(
        label = label,
        url = url
    )
}

/**
 * The enum is round-tripped through its name via fromValue. Any value other than UNORDERED or
 * ORDERED, including one fromValue does not recognise, becomes UNKNOWN instead of failing.
 */
private fun ListBlockListTypeDto.toModel() = when (ListBlockListTypeDto.fromValue(this.name)) {
    ListBlockListTypeDto.UNORDERED -> ListBlockListType.UNORDERED
    ListBlockListTypeDto.ORDERED -> ListBlockListType.ORDERED
    else -> ListBlockListType.UNKNOWN
}

/**
 * A moment may have more after it unless it is the last in the list and the live blog reports no
 * further moments. Example: hasMoreMoments = false and the last moment gives false || !true =
 * false; every earlier moment gives true. Both flags default to false, so a single moment mapped
 * with defaults reads as "may contain more".
 */
private fun LiveBlogMomentDto.toModel(
    liveBlogHasMoreMoments: Boolean = false,
    isTheLastMomentInTheList: Boolean = false
) = LiveBlogMoment(
    dateTime = this.dateTime,
    id = this.id,
    content = content.map { block -> block.toModel() },
    title = this.title,
    hasNext = liveBlogHasMoreMoments || isTheLastMomentInTheList.not()
)

private fun ParagraphBlockInnerDto.toModel() = ParagraphBlockInner(
    type = blockType.toModel(),
    content = content
)

/**
 * Only PARAGRAPH is kept; every other inner type, present or future, maps to UNKNOWN.
 */
private fun ParagraphBlockInnerBlockTypeDto.toModel() = when (ParagraphBlockInnerBlockTypeDto.fromValue(this.name)) {
    ParagraphBlockInnerBlockTypeDto.PARAGRAPH -> ParagraphBlockInnerBlockType.PARAGRAPH
    else -> ParagraphBlockInnerBlockType.UNKNOWN
}

/**
 * The when is exhaustive over the podcast types without an else branch, so adding a new
 * PodcastTypeDto value will not compile until it is mapped here.
 */
private fun BlockDto.PodcastBlockDto.toModel(): Block.PodcastBlock = when (podcastType) {
    BlockDto.PodcastBlockDto.PodcastTypeDto.PROGRAM -> Block.PodcastBlock.Episode(
        blockId = blockId,
        podcastId = podcastId
    )
    // A playlist is identified by its two slugs, while an episode uses podcastId as its short id.
    BlockDto.PodcastBlockDto.PodcastTypeDto.PLAYLIST -> Block.PodcastBlock.Playlist(
        blockId = blockId,
        podcastSlug = podcastSlug,
        programSlug = programSlug
    )
}

private fun PublicationDto.toModel(): Publication = Publication(
    publicationId = publicationId,
    brandId = brandId,
    productId = productId,
    shortId = shortId,
    displayPublicationDateTime = displayPublicationDateTime,
    modifiedDateTime = modifiedDateTime,
    articleType = articleType
)

private fun SectionDto.toModel(): Section = Section(
    sectionId = sectionId,
    title = title,
    urlPath = urlPath
)

private fun SharingDetailsDto.toModel(): SharingDetails = SharingDetails(
    shareableTitle = shareableTitle,
    shareableImage = shareableImage?.toModel()
)

/**
 * A null taxonomy stays null, and a taxonomy without a section keeps a null section.
 */
private fun TaxonomyDto?.toModel(): Taxonomy? = this?.let {
    Taxonomy(section = it.section?.toModel())
}

private fun SourceBrandDto.toModel(): SourceBrand = SourceBrand(
    id = id,
    logoUrl = logoUrl,
    displayName = displayName,
    trackingId = trackingId
)

/**
 * singleNotificationUrn is set only when there is exactly one profile byline. With zero bylines
 * firstOrNull is null, and with two or more takeIf drops the first one's urn, so a multi-author
 * byline never exposes one author's urn.
 */
private fun AuthorBylineDto.toModel(): AuthorByline = AuthorByline(
    authorProfiles = profileBylines.map { it.toModel() },
    description = shortDescription,
    subscriptionId = profileBylines.firstOrNull()
        ?.notificationUrn
        ?.takeIf { profileBylines.size == 1 }
)

private fun ProfileBylineDto.toModel(): AuthorProfile = AuthorProfile(
    firstName = firstName,
    lastName = lastName,
    image = image?.url,
    urlPath = urlPath
)
