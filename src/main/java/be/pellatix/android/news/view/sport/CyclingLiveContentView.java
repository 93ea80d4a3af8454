package be.pellatix.android.news.view.sport;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Base for the live and preview cycling views, which stack their rows top to bottom.
 */
public abstract class CyclingLiveContentView extends LinearLayout {
    protected CyclingLiveContentView(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
    }
}
