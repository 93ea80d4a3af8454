package be.pellatix.android.news.view.articlecomponent;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import be.pellatix.android.news.model.articlecomponent.ArticleComponent;

/**
 * A view that shows one component of an article, from the given layout; a layout of -1 leaves the
 * view empty for subclasses that build their content themselves.
 */
public abstract class BaseArticleComponentView<T extends ArticleComponent> extends LinearLayout {

    public BaseArticleComponentView(Context context, int layoutResId) {
        super(context);
        setOrientation(VERTICAL);
        if (layoutResId != -1) {
            LayoutInflater.from(context).inflate(layoutResId, this, true);
        }
    }

    public final void bindComponentOnView(T component) {
        bindComponent(component);
    }

    protected abstract void bindComponent(T component);

    /**
     * Frees what the view holds when its list goes away.
     */
    public void cleanupView() {
    }

    /**
     * Lets go of the image of the view, so its bitmap can be freed.
     */
    protected void cleanupImageviews(ImageView imageView) {
        if (imageView != null) {
            imageView.setImageDrawable(null);
        }
    }
}
