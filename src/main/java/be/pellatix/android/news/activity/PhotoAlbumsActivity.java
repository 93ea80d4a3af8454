/*
 * Lists the photo albums of a section in a recycler view. The first albums are downloaded when the
 * screen is created and handed to a PhotoAlbumsAdapter, together with the section's id and name
 * from the intent. The openedPhotoAlbum flag is read and set from outside through its getter and
 * setter. onResume clears the flag each time the screen comes back to the front.
 */
package be.pellatix.android.news.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import be.pellatix.android.news.R;
import be.pellatix.android.news.adapter.PhotoAlbumsAdapter;
import be.pellatix.android.news.app.BackendV2Settings;
import be.pellatix.android.news.enums.PageType;
import be.pellatix.android.news.model.PhotoAlbums;
import be.pellatix.android.news.receiver.DataDownloadedReceiver;
import be.pellatix.android.news.task.GetPhotoAlbumsTask;
import be.pellatix.android.news.util.TrackingUtil;

/**
 * The photo albums of a section, as a grid that loads more albums at its end. A tap opens an album;
 * one album at a time.
 */
public class PhotoAlbumsActivity extends BaseActivity implements DataDownloadedReceiver<PhotoAlbums> {

    private static final String EXTRA_NAVIGATION_ID = "navigationId";
    private static final String EXTRA_NAVIGATION_NAME = "navigationName";
    private static final String EXTRA_CONTENT_URL = "contentUrl";

    private RecyclerView albumsView;
    private boolean openedPhotoAlbum;

    /**
     * @param contentUrl the albums' url, as a path on the backend; null for the section's albums
     */
    public static void start(Activity activity, Long navigationId, String navigationName, String contentUrl) {
        Intent intent = new Intent(activity, PhotoAlbumsActivity.class);
        // The id travels as text; a null id stays null rather than becoming the text "null".
        intent.putExtra(EXTRA_NAVIGATION_ID, navigationId == null ? null : navigationId.toString());
        intent.putExtra(EXTRA_NAVIGATION_NAME, navigationName);
        intent.putExtra(EXTRA_CONTENT_URL, contentUrl);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentLayout(0);
        albumsView = new RecyclerView(this);
        albumsView.setLayoutManager(new LinearLayoutManager(this));
        ((FrameLayout) findViewById(R.id.contentFrame)).addView(albumsView, 0,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        String contentUrl = getIntent().getStringExtra(EXTRA_CONTENT_URL);
        // A given content url is resolved through the backend settings. Otherwise the section's
        // albums url is built from the navigation id with the adapter's default item limit.
        String url = contentUrl != null ? BackendV2Settings.getContentUrl(contentUrl, this)
                : BackendV2Settings.getPhotoAlbumsUrl(getIntent().getStringExtra(EXTRA_NAVIGATION_ID), 0, this,
                PhotoAlbumsAdapter.DEFAULT_ITEM_LIMIT);
        showLoadingView();
        executeTask(new GetPhotoAlbumsTask(this, this, url));
        // The screen view is sent at creation, before the albums arrive, so it is sent even when
        // the download fails.
        TrackingUtil.sendScreenPhotos(this, getIntent().getStringExtra(EXTRA_NAVIGATION_NAME));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared each time the screen returns to the front, for example after an opened album is
        // closed.
        openedPhotoAlbum = false;
    }

    @Override
    public NavigationType navigationType() {
        return NavigationType.UP_BUTTON;
    }

    @Override
    protected PageType getPageType() {
        return PageType.PHOTO_ALBUMS;
    }

    public boolean isOpenedPhotoAlbum() {
        return openedPhotoAlbum;
    }

    public void setOpenedPhotoAlbum(boolean openedPhotoAlbum) {
        this.openedPhotoAlbum = openedPhotoAlbum;
    }

    @Override
    public void dataDownloaded(PhotoAlbums albums, View snackBarView) {
        // A failed download shows the loading error and leaves the list without an adapter.
        if (albums == null) {
            showLoadingErrorMessage();
            return;
        }
        hideLoadingView();
        // A new adapter is set for each download, with the section id and name read from the
        // intent.
        albumsView.setAdapter(new PhotoAlbumsAdapter(this, albums, getIntent().getStringExtra(EXTRA_NAVIGATION_ID),
                getIntent().getStringExtra(EXTRA_NAVIGATION_NAME), this));
    }
}
