package be.pellatix.android.news.adapter.article;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import be.pellatix.android.news.R;
import be.pellatix.android.news.model.articlecomponent.ArticleComponent;

/**
 * Base holder for article components; it keeps the last bound component so layout code can ask for
 * its margin.
 */
public abstract class AbstractArticleViewHolder<T extends ArticleComponent> extends RecyclerView.ViewHolder {

    private final Context context;
    private T component;

    public AbstractArticleViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
    }

    public void bindComponentToViewHolder(T component) {
        this.component = component;
        bindComponent(component);
    }

    protected abstract void bindComponent(T component);

    public final Context getContext() {
        return context;
    }

    /**
     * Embedded components get no vertical margin; call only after a bind, since component is null
     * before the first one.
     */
    public int getVerticalMargin() {
        return component.isEmbed() ? 0 : (int) context.getResources().getDimension(R.dimen.article_detail_vertical_margin);
    }
}
