package mobi.zennotix.pellatix.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that carries the URL of its picture alongside the image; the URL is only stored here.
 */
public class HTTPImageView extends ImageView {

    private String pictureUrl;

    public HTTPImageView(Context context) {
        this(context, null);
    }

    public HTTPImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HTTPImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
