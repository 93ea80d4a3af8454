package be.pellatix.android.news.view.startpage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import androidx.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import be.pellatix.android.news.R;
import be.pellatix.android.news.data.ImageProvider;
import be.pellatix.android.news.model.Block;
import be.pellatix.android.news.model.Startpage;
import be.pellatix.android.news.util.StringUtils;

import com.squareup.picasso.Picasso;

/**
 * Base for start-page article tiles: an image that keeps the bitmap's aspect ratio, Picasso
 * loading, and optional partial border lines.
 */
@SuppressLint("ViewConstructor")
public class StartPagePhotoView extends StartpageBaseView<Block> {

    protected ImageView mImageView;
    private boolean mHasBorder;
    private float mLeftLine;
    private float mRightLine;
    private float mTopLine;
    private float mBottomLine;
    private Paint mBorderPaint;
    private String mImageUrl;
    private int mLoadingResource;
    private int mBackgroundColor;

    protected int defaultViewPadding;

    public StartPagePhotoView(Context context, Startpage startpage) {
        super(context, startpage);
        // Calls overridable hooks from the constructor, so subclass overrides run before the
        // subclass's own fields are set.
        setViewBackground();
        init();
    }

    @Override
    public void bindComponent(Block viewItem) {
    }

    protected int getBackgroundResourceForView() {
        return 0;
    }

    protected int getBackgroundColorForView() {
        return 0;
    }

    private void setViewBackground() {
        final int resource = getBackgroundResourceForView();
        setBackgroundResource(resource);
        mBackgroundColor = getBackgroundColorForView();
    }

    private void init() {
        defaultViewPadding = getResources().getDimensionPixelSize(R.dimen.startpageTitleMargin);

        mImageView = new ImageView(getContext()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                if (getDrawable() instanceof BitmapDrawable) {
                    Bitmap bitmap = ((BitmapDrawable) getDrawable()).getBitmap();
                    // Scales the height to the measured width, e.g. a 400x300 bitmap in a 200px
                    // width measures 150px high.
                    final float factor = ((float) getMeasuredWidth() / bitmap.getWidth());
                    final int height = (int) (bitmap.getHeight() * factor);
                    // The size is packed with UNSPECIFIED mode, which is an ordinary int encoding,
                    // not the plain pixel value.
                    setMeasuredDimension(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.UNSPECIFIED),
                            MeasureSpec.makeMeasureSpec(height, MeasureSpec.UNSPECIFIED));
                }
            }
        };
        mImageView.setAdjustViewBounds(true);
        mImageView.setId(R.id.StartPageImageId1);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(mImageView, layoutParams);
    }

    @Override
    public boolean isOpaque() {
        return false;
    }

    protected void loadImageFromUrl(String url) {
        // The same URL twice is a no-op, so rebinding a reused view keeps its current image
        // instead of restarting the load.
        if (mImageUrl != null && mImageUrl.equals(url)) {
            return;
        } else {
            // Cancels any load still running for this ImageView so an older request cannot
            // overwrite the new image.
            Picasso.with(getContext()).cancelRequest(mImageView);
            mImageUrl = url;
        }
        if (StringUtils.isBlank(url)) {
            // A blank URL shows the loading resource as the final image.
            Picasso.with(getContext()).load(mLoadingResource).into(mImageView);
        } else {
            Picasso.with(getContext())
                    .load(ImageProvider.getPhotoURL(url, getContext()))
                    .placeholder(mLoadingResource)
                    .into(mImageView);
        }
    }

    public void setLoadingResource(int loadingResource) {
        mLoadingResource = loadingResource;
    }

    @Override
    protected void dispatchDraw(@NonNull final Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!mHasBorder) {
            return;
        }
        final int height = getHeight();
        final int width = getWidth();
        int sideMargin;

        // Each line value is a fraction of the edge length, centred; e.g. 0.9 on a 100px edge
        // gives a 90px line starting at 5px.
        if (mLeftLine != 0) {
            sideMargin = (int) ((height - (height * mLeftLine)) / 2);
            canvas.drawLine(
                    0, sideMargin,
                    0, (int) (height * mLeftLine + sideMargin), mBorderPaint);
        }
        if (mRightLine != 0) {
            sideMargin = (int) ((height - (height * mRightLine)) / 2);
            canvas.drawLine(width - 1, sideMargin,
                    width - 1, (int) (height * mRightLine + sideMargin), mBorderPaint);
        }
        if (mTopLine != 0) {
            sideMargin = (int) ((width - (width * mTopLine)) / 2);
            canvas.drawLine(sideMargin, 0, (int) (width * mTopLine + sideMargin), 0, mBorderPaint);
        }
        if (mBottomLine != 0) {
            sideMargin = (int) ((width - (width * mBottomLine)) / 2);
            canvas.drawLine(sideMargin, height - 1,
                    (int) (width * mBottomLine + sideMargin), height - 1, mBorderPaint);
        }
    }

    /**
     * Line lengths are fractions of the edge, 0 to 1; all zeros turns the border off and drops the
     * paint.
     */
    public void setBorder(final float leftLineLength, final float topLineLength, final float rightLineLength, final float bottomLineLength) {
        mLeftLine = leftLineLength;
        mTopLine = topLineLength;
        mRightLine = rightLineLength;
        mBottomLine = bottomLineLength;
        mHasBorder = mLeftLine != 0
                || mRightLine != 0
                || mTopLine != 0
                || mBottomLine != 0;
        if (mHasBorder) {
            if (mBorderPaint == null) {
                // The paint is created once and keeps the line colour from when it was made; later
                // getLineColor changes are not picked up.
                mBorderPaint = getLinePaint();
            }
        } else {
            mBorderPaint = null;
        }
        invalidate();
    }

    private Paint getLinePaint() {
        Paint paint = new Paint();
        paint.setColor(getLineColor());
        return paint;
    }

    public int getLineColor() {
        return 0xFF000000;
    }

    public int getImageViewId() {
        return mImageView.getId();
    }

    public int getBackgroundColor() {
        return mBackgroundColor;
    }
}
