package be.pellatix.android.news.view.startpage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import be.pellatix.android.news.R;
import be.pellatix.android.news.activity.News24Activity;
import be.pellatix.android.news.model.Category;
import be.pellatix.android.news.model.Startpage;
import be.pellatix.android.news.model.article.StartPageArticle;
import be.pellatix.android.news.util.CollectionUtil;
import be.pellatix.android.news.view.cell.ArticleListCell;

import java.util.List;

@SuppressLint("ViewConstructor")
public class CategoryView extends StartpageBaseView<Category> {

    private final Context context;
    private final LinearLayout categoryView;
    private final List<Long> mArticleIdList;

    public CategoryView(Context context, Startpage startpage, List<Long> articleIdList) {
        super(context, startpage);
        this.context = context;
        this.mArticleIdList = articleIdList;
        categoryView = new LinearLayout(context);
        addView(categoryView);
    }

    @Override
    public void bindComponent(final Category category) {
        // Cleared first so rebinding never duplicates the title or cells; a null or empty category
        // leaves the view empty.
        categoryView.removeAllViews();

        if (category != null && CollectionUtil.isNotEmpty(category.getArticles())) {
            categoryView.setOrientation(LinearLayout.VERTICAL);
            TextView title = new TextView(context);
            title.setText(category.getName());
            title.setPadding(10, 5, 0, 5);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            title.setBackgroundResource(R.drawable.startpage_category_title_background);

            title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // A category id that is not numeric makes the click do nothing, as every
                        // throwable here is swallowed.
                        long catId = Long.parseLong(category.getId());
                        News24Activity.start(context, catId, false);
                    } catch (Throwable e) {}
                }
            });
            categoryView.addView(title);

            View topLine = new View(context);
            topLine.setBackgroundColor(Color.BLACK);
            // A one-pixel black line separates the title from the articles.
            categoryView.addView(topLine,
                    new android.widget.LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, 1));

            for (int i = 0; i < category.getArticles().size(); i++) {
                // The cast assumes every article in a start-page category is a StartPageArticle.
                StartPageArticle article = (StartPageArticle) category.getArticles().get(i);
                ArticleListCell cell = new ArticleListCell(context);
                cell.update(context, article);
                cell.setOnClickListener(new ArticleClickListener(context, getStartpage(), mArticleIdList, article));
                categoryView.addView(cell);

                // Separators only go between cells, so n articles get n - 1 dark grey lines.
                if (i < category.getArticles().size() - 1) {
                    View line = new View(context);
                    line.setBackgroundColor(Color.DKGRAY);
                    categoryView.addView(line,
                            new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, 1));
                }
            }
        }
    }
}
