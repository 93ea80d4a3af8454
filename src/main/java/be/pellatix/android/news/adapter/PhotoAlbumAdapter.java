package be.pellatix.android.news.adapter;

import android.graphics.Bitmap;
import androidx.viewpager.widget.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import be.pellatix.android.news.R;
import be.pellatix.android.news.activity.PhotoAlbumActivity;
import be.pellatix.android.news.data.AppConfig;
import be.pellatix.android.news.data.ImageProvider;
import be.pellatix.android.news.model.PhotoAlbumDetail;
import be.pellatix.android.news.model.articlecomponent.PhotoComponent;
import be.pellatix.android.news.util.BitmapUtil;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.lang.ref.WeakReference;

import uk.co.senab.photoview.PhotoView;

/**
 * Shows one zoomable page per photo, plus one extra trailing page.
 */
public class PhotoAlbumAdapter extends PagerAdapter {

    private final DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true).build();
    private final PhotoAlbumActivity photoAlbumActivity;
    private final PhotoAlbumDetail photoAlbumDetail;

    public PhotoAlbumAdapter(final PhotoAlbumActivity photoAlbumActivity, final PhotoAlbumDetail photoAlbumDetail) {
        this.photoAlbumActivity = photoAlbumActivity;
        this.photoAlbumDetail = photoAlbumDetail;
    }

    @Override
    public int getCount() {
        // The +1 is the trailing page, which has no photo.
        return photoAlbumDetail.getPhotos().size() + 1;
    }

    @Override
    public boolean isViewFromObject(final View view, final Object object) {
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        Object result;
        // For the trailing page, the container itself is returned as the page object. Because
        // nothing is added to the container, isViewFromObject matches no child view.
        if (position == photoAlbumDetail.getPhotos().size()) {
            result = container;
        } else {

            FrameLayout frameLayout = new FrameLayout(photoAlbumActivity);
            frameLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    photoAlbumActivity.toggleFullScreen();
                }
            });

            PhotoView photoView = new PhotoView(photoAlbumActivity);
            photoView.setMaxWidth(AppConfig.getScreenWidth());
            photoView.setMinimumWidth(AppConfig.getScreenWidth());
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            frameLayout.addView(photoView);

            LinearLayout progressBarWrapper = new LinearLayout(photoAlbumActivity);
            progressBarWrapper.setGravity(Gravity.CENTER);
            progressBarWrapper.addView(new ProgressBar(photoAlbumActivity, null));
            frameLayout.addView(progressBarWrapper);

            container.addView(frameLayout);

            final PhotoLoadingListener loadingListener = new PhotoLoadingListener(photoView, progressBarWrapper);
            final String photoURL = ImageProvider.getPhotoURL(((PhotoComponent) getItem(position)).getUri(), photoAlbumActivity);
            // The listener holds only weak references, so a pending load does not keep a destroyed
            // page alive.
            BitmapUtil.getImageLoader(photoAlbumActivity).displayImage(photoURL, photoView, displayImageOptions, loadingListener);
            result = frameLayout;
        }
        return result;
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        // For the trailing page this tries to remove the container from itself, which is a no-op
        // because the container is not one of its own children.
        container.removeView((View) object);
    }

    private Object getItem(final int position) {
        return photoAlbumDetail.getPhotos().get(position);
    }

    static class PhotoLoadingListener implements ImageLoadingListener {

        private final WeakReference<ImageView> imageViewReference;
        private final WeakReference<LinearLayout> progressContainerReference;

        private PhotoLoadingListener(ImageView imageView, LinearLayout progressContainer) {
            imageViewReference = new WeakReference<ImageView>(imageView);
            progressContainerReference = new WeakReference<LinearLayout>(progressContainer);
        }

        @Override
        public void onLoadingStarted(String imageUri, View view) {

        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            stopSpinner();
            final ImageView imageView = imageViewReference.get();
            if (imageView != null) {
                // On failure, a placeholder one third of the screen wide is shown centred; for
                // example, a 1080-pixel-wide screen gives 360.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(AppConfig.getScreenWidth() / 3,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER;
                imageView.setLayoutParams(params);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setImageResource(R.drawable.no_photo_album);
            }
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            stopSpinner();
        }

        private void stopSpinner() {
            LinearLayout progressContainer = progressContainerReference.get();
            if (progressContainer != null) {
                progressContainer.setVisibility(View.GONE);
            }

        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {

        }
    }



}
