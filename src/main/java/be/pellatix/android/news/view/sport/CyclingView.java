package be.pellatix.android.news.view.sport;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import androidx.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;

import be.pellatix.android.news.R;
import be.pellatix.android.news.activity.ArticleDetailSwipeActivity;
import be.pellatix.android.news.model.cycling.LiveCyclingEvent;

/**
 * The constructor needs an event, so this view cannot be inflated from XML.
 */
@SuppressLint("ViewConstructor")
public class CyclingView extends FrameLayout {

    private final LiveCyclingEvent event;
    private final boolean clickable;
    private final Paint paint;

    public CyclingView(Context context, LiveCyclingEvent event, boolean clickable) {
        super(context);
        this.event = event;
        this.clickable = clickable;
        paint = new Paint();
        setBackgroundResource(R.drawable.startpage_cycling_background);
        addClickListener();
        addView(getViewByStatus());
    }

    /**
     * Only clickable views open the article, and a tap does nothing when the event has no article
     * id.
     */
    private void addClickListener() {
        if (clickable) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Long articleId = event.getArticleId();
                    if (articleId != null) {
                        ArticleDetailSwipeActivity.start(getContext(), articleId, null);
                    }
                }
            });
        }
    }

    /**
     * Any status other than LIVE or REVIEW, including null, falls back to the preview view.
     */
    private CyclingLiveContentView getViewByStatus() {
        if ("LIVE".equals(event.getStatus())) {
            return new CyclingLiveView(getContext(), event);
        } else if ("REVIEW".equals(event.getStatus())) {
            return new CyclingReviewView(getContext(), event);
        } else {
            return new CyclingPreviewView(getContext(), event);
        }
    }

    @Override
    protected void dispatchDraw(@NonNull Canvas canvas) {
        // Drawing after the children keeps the line visible above them; the paint uses the Paint
        // defaults.
        super.dispatchDraw(canvas);
        // Draw a line along the bottom edge, on top of the children
        canvas.drawLine(0, getHeight() - 1, getWidth(), getHeight() - 1, paint);
    }
}
