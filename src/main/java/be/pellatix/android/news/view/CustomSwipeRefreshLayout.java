package be.pellatix.android.news.view;

import android.content.Context;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/*
    Does not intercept horizontal swipes, so they reach child views such as a ViewPager
 */
public class CustomSwipeRefreshLayout extends SwipeRefreshLayout {

    private final int scaledTouchSlop;
    private boolean disableVerticalScroll = true;
    private float prevX;

    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        scaledTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        boolean mustInterceptMotionEvent = false;
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                prevX = motionEvent.getX();
                // Each new gesture starts with vertical refresh allowed again.
                disableVerticalScroll = false;
                break;
            case MotionEvent.ACTION_MOVE:
                final float eventX = motionEvent.getX();
                float xDiff = Math.abs(eventX - prevX);
                // Once horizontal movement passes the touch slop, the rest of the gesture is left
                // to the children and never intercepted, even if it turns vertical.
                if (disableVerticalScroll || xDiff > scaledTouchSlop) {
                    disableVerticalScroll = true;
                    return mustInterceptMotionEvent;
                }
        }

        mustInterceptMotionEvent = super.onInterceptTouchEvent(motionEvent);

        return mustInterceptMotionEvent;
    }
}
