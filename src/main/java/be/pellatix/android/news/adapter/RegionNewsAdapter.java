package be.pellatix.android.news.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import be.pellatix.android.news.R;
import be.pellatix.android.news.activity.BaseActivity;
import be.pellatix.android.news.data.ImageProvider;
import be.pellatix.android.news.model.article.DetailArticle;
import be.pellatix.android.news.model.regio.RegionNews;
import be.pellatix.android.news.task.DownloadRegionNewsTask;
import be.pellatix.android.news.util.BitmapUtil;
import be.pellatix.android.news.util.DateUtil;
import be.pellatix.android.news.util.StringUtils;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists regional articles for one site. More pages are fetched through DownloadRegionNewsTask.
 */
public class RegionNewsAdapter extends BaseGenericListAdapter<RegionNews, DetailArticle, RegionNewsAdapter.RegionNewsAdapterViewHolder> {

    private final DisplayImageOptions options;
    private final long siteId ;

    public RegionNewsAdapter(final BaseActivity activity, final RegionNews newsItems, long siteId) {
        // The third argument is passed to the base adapter as 0. Its meaning is defined there.
        super(activity, newsItems, 0);
        this.siteId = siteId;
        options = new DisplayImageOptions.Builder().cacheOnDisk(true).cacheInMemory(true).build();

    }

    @Override
    protected long getItemId(DetailArticle item) {
        return item.getId();
    }

    @Override
    public PublisherAdView getAdView(BaseActivity baseActivity) {
        // This list has no advert view.
        return null;
    }

    @Override
    public List<Long> getListItemIds() {
        List<Long> result = new ArrayList<>(getListItems().size());
        for (DetailArticle item : getListItems()) {
            result.add(item.getId());
        }
        return result;
    }

    @Override
    protected List<DetailArticle> loadListItems(final RegionNews newsItems) {
        // Copied into a new list, so later changes to the list do not affect newsItems.
        return new ArrayList<>(newsItems.getArticles());
    }

    @Override
    protected void loadListItems(final int lastId) {
        DownloadRegionNewsTask downloadCities = new DownloadRegionNewsTask(this,getActivity(),null, this.siteId, lastId);
        getAsyncTaskManager().execute(downloadCities);
    }

    @Override
    protected void updateView(final RegionNewsAdapterViewHolder viewHolder, final DetailArticle newsItem,
                              final int position) {
        final String photoPath = newsItem.getPhotoUrl();
        updateThumbnail(photoPath, viewHolder.getRegionImageView());

        viewHolder.getCityTextView().setText(newsItem.getLabel().toUpperCase());

        viewHolder.getTitleTextView().setText(newsItem.getTitle());

        // A leading " - " separates the time from the city label shown before it.
        viewHolder.getTimeTextView().setText(" - " + DateUtil.getDateAsString(newsItem.getPublicationDate(), getActivity(), false));
    }

    /**
     * A recycled ImageView may still have a pending load from an earlier article. Cancelling it
     * and clearing the drawable keeps the old image from appearing.
     */
    private void updateThumbnail(String photoPath, ImageView imgView) {
        ImageLoader imageLoader = BitmapUtil.getImageLoader(getActivity());
        imageLoader.cancelDisplayTask(imgView);
        imgView.setImageDrawable(null);
        // With no photo path, the image view is hidden instead of shown blank.
        if (StringUtils.isEmpty(photoPath)) {
            imgView.setVisibility(View.GONE);
        } else {
            imgView.setVisibility(View.VISIBLE);
            String photoThumbnailURL = ImageProvider.getPhotoURL(photoPath, getActivity());
            // Looks up the memory cache with the URL plus "_", and shows a hit right away without
            // a new load.
            String cacheKey = photoThumbnailURL + "_";
            Bitmap cachedBitmap = imageLoader.getMemoryCache().get(cacheKey);
            if (cachedBitmap == null) {
                imageLoader.displayImage(photoThumbnailURL, imgView, options);
            } else {
                imgView.setImageBitmap(cachedBitmap);
            }
        }
    }

    @Override
    protected RegionNewsAdapter.RegionNewsAdapterViewHolder getItemViewHolder() {
        View itemView = getActivity().getLayoutInflater().inflate(R.layout.region_list_cell,null);
        return new RegionNewsAdapter.RegionNewsAdapterViewHolder(itemView);
    }

    @Override
    protected List<DetailArticle> handleDownloadedData(final RegionNews data) {
        return data.getArticles();
    }

    public static class RegionNewsAdapterViewHolder extends BaseViewHolder {

        private final ImageView regionImageView;
        private final TextView cityTextView;
        private final TextView titleTextView;
        private final TextView timeTextView;


        public RegionNewsAdapterViewHolder(View view) {
            super(view);

            regionImageView = view.findViewById(R.id.regionImageView);
            cityTextView = view.findViewById(R.id.cityView);
            titleTextView = view.findViewById(R.id.titleView);
            timeTextView = view.findViewById(R.id.timeView);
        }

        public ImageView getRegionImageView() {
            return regionImageView;
        }

        public TextView getCityTextView() {
            return cityTextView;
        }

        public TextView getTitleTextView() {
            return titleTextView;
        }

        public TextView getTimeTextView() {
            return timeTextView;
        }
    }
}
