@file:JvmName("OverviewPageMapperKt")

package nl.pellatix.edition.overview.data

import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel

import java.net.URLEncoder
import java.nio.charset.StandardCharsets

import nl.pellatix.edition.overview.data.dto.OverviewPageTapActionDto
import nl.pellatix.edition.overview.domain.model.OverviewPageTapAction

/**
 * Maps tap actions; KijkVerder and Url both become a Url action, so callers cannot tell them apart
 * afterwards.
 */
fun OverviewPageTapActionDto.toModel(): OverviewPageTapAction =
    when (this) {
        is OverviewPageTapActionDto.Overview -> OverviewPageTapAction.Overview(
            encodedUrlPath = URLEncoder.encode(this.urlPath, StandardCharsets.UTF_8.toString()),
            title = this.title
        )
        is OverviewPageTapActionDto.KijkVerder -> OverviewPageTapAction.Url(url = this.url)
        is OverviewPageTapActionDto.Article -> OverviewPageTapAction.Article(id = this.shortId)
        // Unknown tap actions map to Unknown so an item with an unsupported action still renders.
        OverviewPageTapActionDto.UnknownDto -> {
            // Without an installed logger the warning is skipped but Unknown is still returned.
            Tolbaaken.logger?.let { logger ->
                Tolbaaken.log(
                    logger,
                    null,
                    "Unknown tap action type: ${this@toModel}, defaulting to Unknown",
                    null,
                    TolbaakenLogLevel.Warn
                )
            }
            OverviewPageTapAction.Unknown
        }
        is OverviewPageTapActionDto.Url -> OverviewPageTapAction.Url(url = this.url)
    }
