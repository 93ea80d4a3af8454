package be.pellatix.android.news.view;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * With this class we are able to scroll banners inside the article view without reacting on the view pager.
 */
public class BlockableViewPager extends ViewPager {
    public BlockableViewPager(Context context) {
        super(context);
    }

    public BlockableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        boolean canScroll = false;

        // When the touch lands on an ad inside a RecyclerView, the pager reports the child as
        // scrollable and so does not take the horizontal swipe itself.
        if (v instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) v;
            View view = recyclerView.findChildViewUnder(x, y);

            if (view instanceof AdView) {
                canScroll = true;
            } else {
                canScroll = super.canScroll(v, checkV, dx, x, y);
            }
        } else {
            canScroll = super.canScroll(v, checkV, dx, x, y);
        }

        return canScroll;
    }

}
