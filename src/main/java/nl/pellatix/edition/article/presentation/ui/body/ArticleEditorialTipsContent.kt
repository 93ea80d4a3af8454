package nl.pellatix.edition.article.presentation.ui.body

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import nl.pellatix.edition.article.presentation.interaction.ArticleInteraction
import nl.pellatix.edition.list.teaser.ui.group.GroupListTeaserViewContent
import nl.pellatix.edition.list.teaser.ui.model.GroupListTeaserViewData

@Composable
internal fun ArticleEditorialTipsContent(
    viewData: GroupListTeaserViewData,
    onInteraction: (ArticleInteraction) -> Unit,
) {
    Column {
        GroupListTeaserViewContent(
            viewData = viewData,
        ) { teaserViewData ->
            onInteraction(
                ArticleInteraction.OnTeaserClick(
                    listTeaserItemViewData = teaserViewData,
                    position = viewData.items.indexOf(teaserViewData) + 1,
                ),
            )
        }
    }
}
