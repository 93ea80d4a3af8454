package be.pellatix.android.news.view.startpage;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import be.pellatix.android.news.model.Startpage;

/**
 * Start-page views are RelativeLayouts bound to one model item of type T; the start page may be
 * null.
 */
public abstract class StartpageBaseView<T> extends RelativeLayout {

    private final Startpage startpage;

    public StartpageBaseView(Context context, Startpage startpage) {
        super(context);
        this.startpage = startpage;
        // Every start-page view defaults to full width with height set by content.
        setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    abstract public void bindComponent(T viewItem);

    protected final Startpage getStartpage() {
        return startpage;
    }
}
