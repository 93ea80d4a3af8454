package be.pellatix.android.news.util;

import be.pellatix.android.news.model.Block;
import be.pellatix.android.news.model.Category;
import be.pellatix.android.news.model.Column;
import be.pellatix.android.news.model.Model;
import be.pellatix.android.news.model.StartPageAd;
import be.pellatix.android.news.model.Startpage;
import be.pellatix.android.news.model.article.StartPageArticle;

import java.util.ArrayList;
import java.util.ListIterator;

public class StartpageUtil {

    /**
     * Collects the article ids of the startpage, inserts ads between its items and removes photo blocks without
     * an article.
     *
     * @param startpageModel Startpage model from which to extract the filtered content
     * @return filtered article ids
     */
    public static ArrayList<Long> filterContent(Startpage startpageModel) {
        // A ListIterator is used because ads are inserted into, and photo blocks removed from, the
        // startpage's own item list during the walk.
        ListIterator<Model> iterator = startpageModel.getItems().listIterator();
        int ITEM_SIZE = startpageModel.getItems().size();
        // ITEM_SIZE is only the initial capacity; the collected ids can outnumber the items.
        ArrayList<Long> articleIds = new ArrayList<Long>(ITEM_SIZE);
        int categoryIndex = 0;
        int unitlessBlockDetected = 0;     // number of blocks without a title seen so far

        while (iterator.hasNext()) {
            Model model = iterator.next();
            switch (model.getModelType()) {
                case CATEGORY:
                    Category category = (Category) model;
                    if (CollectionUtil.isNotEmpty(category.getArticles())) {
                        for (StartPageArticle article : category.getArticles()) {
                            articleIds.add(article.getId());
                        }
                    }
                    // Categories count toward ad placement even when they have no articles.
                    categoryIndex++;

                    // add inserts right after the current category, and the walk never visits the
                    // inserted ad. Ads go after the first and third categories.
                    if (categoryIndex == 1) {
                        iterator.add(new StartPageAd(startpageModel.getSubtype(), "mobile2"));
                    } else if (categoryIndex == 3) {
                        iterator.add(new StartPageAd(startpageModel.getSubtype(), "mobile3"));
                    }
                    break;
                case BLOCK:
                    Block block = (Block) model;
                    switch (block.getSubType()) {
                        case BIGPHOTO_BLOCK:
                            if (block.getArticle() != null) {
                                // Blocks without an article are removed below.
                                articleIds.add(block.getArticle().getId());
                                // The first title-less block gets mobile2 after it. Once two
                                // title-less blocks have been counted, mobile3 goes before the
                                // current block. previous() steps back over the block, add inserts
                                // before it, and next() returns the same block again, so the walk
                                // resumes after it.
                                if (unitlessBlockDetected == 0 && !block.hasTitle()) {
                                    iterator.add(new StartPageAd(startpageModel.getSubtype(), "mobile2"));
                                } else if (unitlessBlockDetected == 2) {
                                    iterator.previous();
                                    iterator.add(new StartPageAd(startpageModel.getSubtype(), "mobile3"));
                                    iterator.next();
                                }
                                if (!block.hasTitle()) {
                                    unitlessBlockDetected++;
                                }
                            } else {
                                // Photo blocks without an article are dropped from the item list
                                // itself.
                                iterator.remove();
                            }
                            break;
                        case COLUMNS_BLOCK:
                            for (Column column : block.getColumns()) {
                                if (column != null) {
                                    for (StartPageArticle article : column.getArticles()) {
                                        // Null columns, null articles and photo albums add no id.
                                        if (article != null && !"PHOTOALBUM".equals(article.getType())) {
                                            articleIds.add(article.getId());
                                        }
                                    }
                                }
                            }
                    }
            }
        }
        return articleIds;
    }
}
