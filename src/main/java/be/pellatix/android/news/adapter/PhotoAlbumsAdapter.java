package be.pellatix.android.news.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import be.pellatix.android.news.R;
import be.pellatix.android.news.activity.BaseActivity;
import be.pellatix.android.news.activity.PhotoAlbumActivity;
import be.pellatix.android.news.activity.PhotoAlbumsActivity;
import be.pellatix.android.news.app.BackendV2Settings;
import be.pellatix.android.news.data.ImageProvider;
import be.pellatix.android.news.model.PhotoAlbum;
import be.pellatix.android.news.model.PhotoAlbums;
import be.pellatix.android.news.task.GetPhotoAlbumsTask;
import be.pellatix.android.news.util.AdUtil;
import be.pellatix.android.news.util.BitmapUtil;
import be.pellatix.android.news.util.DateUtil;
import be.pellatix.android.news.util.ScreenUtil;
import be.pellatix.android.news.util.TrackingUtil;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

/**
 * Grid of photo albums built as rows: each list row is a horizontal LinearLayout holding
 * nrOfColumns album cells.
 */
public class PhotoAlbumsAdapter extends BaseGenericListAdapter<PhotoAlbums, PhotoAlbum, BaseViewHolder> {

    /**
     * Bottom margin under each cell, in pixels.
     */
    private static final int DIVIDER_HEIGHT = 10;

    private final String navigationId;
    private final String navigationName;

    private final DisplayImageOptions options;
    private final int nrOfColumns;
    private Context context;

    public PhotoAlbumsAdapter(PhotoAlbumsActivity activity, PhotoAlbums listJson, String navigationId, String navigationName, Context context) {
        super(activity, listJson, 1);
        this.navigationId = navigationId;
        this.navigationName = navigationName;

        Drawable defaultImage = ContextCompat.getDrawable(activity, R.drawable.photo_not_available);

        // Albums are cached on disk and in memory; the placeholder shows both while loading and on
        // failure.
        options = new DisplayImageOptions.Builder()
            .cacheOnDisk(true)
            .cacheInMemory(true)
            .showImageOnLoading(defaultImage)
            .showImageOnFail(defaultImage)
            .build();

        // The column count is fixed when the adapter is built; a later screen change does not
        // update it.
        nrOfColumns = getNumberOfColumns(activity);
        this.context = context;
    }

    /**
     * Diagonal up to 7 inches gives 2 columns, up to 10 gives 3, larger gives 4; e.g. an 8 inch
     * tablet shows 3.
     */
    private int getNumberOfColumns(Activity activity) {
        double inchesDiagonal = ScreenUtil.getDiagonalInches(activity);

        int columns;

        if (inchesDiagonal <= 7) {
            columns = 2;
        }
        else if (inchesDiagonal <= 10) {
            columns = 3;
        }
        else {
            columns = 4;
        }

        return columns;
    }

    @Override
    protected long getItemId(PhotoAlbum photoAlbum) {
        return photoAlbum.getId();
    }

    @Override
    public List<Long> getListItemIds() {
        return null;
    }

    @Override
    protected List<PhotoAlbum> loadListItems(PhotoAlbums listJson) {
        return listJson.getAlbums();
    }

    @Override
    protected void loadListItems(int currentPage) {
        // Requests page currentPage with 20 albums per page.
        String url = BackendV2Settings.getPhotoAlbumsUrl(null, currentPage, getActivity(), 20);
        GetPhotoAlbumsTask albumsTask = new GetPhotoAlbumsTask(this, getActivity(), url);

        getAsyncTaskManager().execute(albumsTask);
    }

    @Override
    protected void updateView(BaseViewHolder viewHolder, PhotoAlbum photoAlbum, int index) {
        LinearLayout rootView = (LinearLayout) viewHolder.itemView;

        // Rows are recycled, so the cells of the previous row are removed before new ones are
        // added.
        rootView.removeAllViews();

        for (int i = 0; i < nrOfColumns; i++) {
            // Row index maps to album indexes; with 3 columns row 2 holds albums 6, 7 and 8.
            int albumIndex = nrOfColumns * index + i;

            addPhotoAlbumView(albumIndex, rootView);
        }
    }

    @Override
    protected List<PhotoAlbum> handleDownloadedData(PhotoAlbums data) {
        return data.getAlbums();
    }

    @Override
    protected PublisherAdView getAdView(BaseActivity activity) {
        return AdUtil.getInstance().createPhotoAlbumAdView(activity, "leader1");
    }

    @Override
    public int getAdViewBottomMargin() {
        return getPadding();
    }

    @Override
    protected BaseViewHolder getItemViewHolder() {
        LinearLayout rootView = new LinearLayout(getActivity());
        rootView.setOrientation(LinearLayout.HORIZONTAL);
        // The cells' weights (1/nrOfColumns each) add up to one full row, also in a last row that is not full.
        rootView.setWeightSum(1f);

        return new BaseViewHolder(rootView);
    }

    @Override
    protected int nrOfRows() {
        // A partial last row counts as a row: 7 albums in 3 columns give 3 rows, the last holding
        // album 6 alone.
        return (getListItems().size() + nrOfColumns - 1) / nrOfColumns;
    }

    private int getPadding() {
        return getActivity().getResources().getDimensionPixelSize(R.dimen.photoAlbumsPadding);
    }

    private void addPhotoAlbumView(int index, LinearLayout rootView) {
        // Indexes past the end of the list add no cell.
        if (index < getListItems().size()) {
            PhotoAlbum photoAlbum = getListItems().get(index);
            View photoOverviewCell = getActivity().getLayoutInflater().inflate(R.layout.photo_album_cell, null);

            if (photoOverviewCell != null) {
                photoOverviewCell.setOnClickListener(new PhotoAlbumClickListener(photoAlbum));

                // Width 0 with weight 1/nrOfColumns splits the row evenly between cells.
                LinearLayout.LayoutParams cellLayoutParams = new LinearLayout.LayoutParams(
                        0,
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        1f / (float) nrOfColumns);

                photoOverviewCell.setLayoutParams(cellLayoutParams);

                int padding = getPadding();

                // The first and last columns get full padding on the outer edge and half on the
                // inner edge, so every gap between cells equals one padding; e.g. padding 16 gives
                // 16 at the edges and 8+8 between cells.
                if (index % nrOfColumns == 0) {
                    cellLayoutParams.setMargins(padding, 0, padding / 2, DIVIDER_HEIGHT);
                }
                else if (index % nrOfColumns == nrOfColumns - 1) {
                    cellLayoutParams.setMargins(padding / 2, 0, padding, DIVIDER_HEIGHT);
                }
                else {
                    cellLayoutParams.setMargins(padding / 2, 0, padding / 2, DIVIDER_HEIGHT);
                }

                ImageView imageView = photoOverviewCell.findViewById(R.id.albumImageView);
                updateThumbnail(photoAlbum.getPhotoUri(), imageView, photoOverviewCell);

                TextView titleTextView = photoOverviewCell.findViewById(R.id.albumTitleTextView);
                titleTextView.setText(photoAlbum.getTitle());

                TextView categoryAndDateTextView = photoOverviewCell.findViewById(R.id.albumCategoryAndDateTextView);
                // Assumes the album has a non-null label.
                categoryAndDateTextView.setText(photoAlbum.getLabel().toUpperCase() + " - " + DateUtil.getDateAsString(photoAlbum.getPublicationDate(), getActivity(), false));

                rootView.addView(photoOverviewCell);
            }
        }
    }

    private void updateThumbnail(String uri, ImageView photoAlbumImageView, View photoOverviewCell) {
        ImageLoader loader = BitmapUtil.getImageLoader(getActivity());
        // Cancels any load still pending for this image view so a late result cannot land in a
        // reused view.
        loader.cancelDisplayTask(photoAlbumImageView);

        String thumbUrl = ImageProvider.getPhotoURL(uri, getActivity());

        // Looks up the memory cache with the URL plus "_" as key; on a hit the bitmap is set
        // directly and the spinner hidden without a new load.
        Bitmap bitmap = loader.getMemoryCache().get(thumbUrl + "_");

        if (bitmap == null) {
            loader.displayImage(thumbUrl, photoAlbumImageView, options, new PhotoAlbumImageLoadingListener(photoOverviewCell));
        }
        else {
            hideSpinnerAndShowThumb(photoOverviewCell);

            photoAlbumImageView.setImageBitmap(bitmap);
        }
    }

    private static void hideSpinnerAndShowThumb(View photoOverviewCell) {
        photoOverviewCell.findViewById(R.id.albumImageSpinner).setVisibility(View.GONE);
        photoOverviewCell.findViewById(R.id.albumImageView).setVisibility(View.VISIBLE);
    }

    class PhotoAlbumClickListener implements View.OnClickListener {
        private final PhotoAlbum photoAlbum;

        private PhotoAlbumClickListener(PhotoAlbum photoAlbum) {
            this.photoAlbum = photoAlbum;
        }

        @Override
        public void onClick(View v) {
            // Only one album may be opened at a time; the activity flag blocks repeated taps from
            // starting it twice.
            PhotoAlbumsActivity activity = (PhotoAlbumsActivity) getActivity();

            if (!activity.isOpenedPhotoAlbum()) {
                activity.setOpenedPhotoAlbum(true);

                TrackingUtil.trackEvent("Navigeren_fotos", "Nieuws in beeld: tappen op album", photoAlbum.getTitle(), context);
                PhotoAlbumActivity.start(photoAlbum.getId().toString(), navigationId, navigationName, activity);
            }
        }
    }

    /**
     * Shows the spinner while a thumbnail loads and hides it however the load ends: completed,
     * failed or cancelled.
     */
    static class PhotoAlbumImageLoadingListener implements ImageLoadingListener {
        private final View photoOverviewCell;

        private PhotoAlbumImageLoadingListener(View photoOverviewCell) {
            this.photoOverviewCell = photoOverviewCell;
        }

        @Override
        public void onLoadingStarted(String imageUri, View view) {
            photoOverviewCell.findViewById(R.id.albumImageSpinner).setVisibility(View.VISIBLE);
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            hideSpinnerAndShowThumb(photoOverviewCell);
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            hideSpinnerAndShowThumb(photoOverviewCell);
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {
            hideSpinnerAndShowThumb(photoOverviewCell);
        }
    }
}
