/*
 * Shows a photo album in a pager that fills the content frame. It can start in two ways. The album
 * id path downloads the album and shows it in dataDownloaded. The article path passes the photos
 * themselves, with a title and the tapped photo id, and shows them at once. showAlbum sets the
 * adapter, moves to the tapped photo and sends the screen view. toggleFullScreen switches the
 * window between full screen and normal each time it is called.
 */
package be.pellatix.android.news.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import be.pellatix.android.news.R;
import be.pellatix.android.news.adapter.PhotoAlbumAdapter;
import be.pellatix.android.news.enums.PageType;
import be.pellatix.android.news.model.PhotoAlbumDetail;
import be.pellatix.android.news.model.articlecomponent.PhotoComponent;
import be.pellatix.android.news.receiver.DataDownloadedReceiver;
import be.pellatix.android.news.task.GetPhotoAlbumTask;
import be.pellatix.android.news.util.TrackingUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The photos of an album, one per page; a tap on a photo shows it full screen or brings the
 * toolbar back. The album is downloaded, or made of the photos of an article.
 */
public class PhotoAlbumActivity extends BaseActivity implements DataDownloadedReceiver<PhotoAlbumDetail> {

    private static final String EXTRA_ALBUM_ID = "albumId";
    private static final String EXTRA_NAVIGATION_ID = "navigationId";
    private static final String EXTRA_NAVIGATION_NAME = "navigationName";
    private static final String EXTRA_PHOTOS = "photos";
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_PHOTO_ID = "photoId";

    private ViewPager photoPager;
    private boolean fullScreen;

    public static void start(String albumId, Long navigationId, String navigationName, Context context) {
        // A null navigation id stays null instead of becoming the text "null".
        start(albumId, navigationId == null ? null : navigationId.toString(), navigationName, context);
    }

    public static void start(String albumId, String navigationId, String navigationName, Context context) {
        Intent intent = new Intent(context, PhotoAlbumActivity.class);
        intent.putExtra(EXTRA_ALBUM_ID, albumId);
        intent.putExtra(EXTRA_NAVIGATION_ID, navigationId);
        intent.putExtra(EXTRA_NAVIGATION_NAME, navigationName);
        context.startActivity(intent);
    }

    /**
     * Shows the photos of an article, starting at the tapped one.
     */
    public static void start(List<PhotoComponent> photos, String title, String photoId, String categoryId,
                             String categoryName, Context context) {
        Intent intent = new Intent(context, PhotoAlbumActivity.class);
        // Copied into an ArrayList because the extra must be Serializable, and the given List type
        // need not be.
        intent.putExtra(EXTRA_PHOTOS, new ArrayList<PhotoComponent>(photos));
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_PHOTO_ID, photoId);
        intent.putExtra(EXTRA_NAVIGATION_ID, categoryId);
        intent.putExtra(EXTRA_NAVIGATION_NAME, categoryName);
        context.startActivity(intent);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentLayout(0);
        photoPager = new ViewPager(this);
        photoPager.setId(View.generateViewId());
        ((FrameLayout) findViewById(R.id.contentFrame)).addView(photoPager, 0,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Photos in the intent mean the article path. Without them, the album is downloaded by the
        // id in the intent.
        List<PhotoComponent> photos = (List<PhotoComponent>) getIntent().getSerializableExtra(EXTRA_PHOTOS);
        if (photos != null) {
            showAlbum(new PhotoAlbumDetail(getIntent().getStringExtra(EXTRA_TITLE), photos));
        } else {
            showLoadingView();
            executeTask(new GetPhotoAlbumTask(this, this, null, getIntent().getStringExtra(EXTRA_ALBUM_ID)));
        }
    }

    @Override
    public NavigationType navigationType() {
        return NavigationType.UP_BUTTON;
    }

    @Override
    protected PageType getPageType() {
        return PageType.PHOTO_ALBUM;
    }

    @Override
    public void dataDownloaded(PhotoAlbumDetail album, View snackBarView) {
        // A null album shows the loading error and leaves the pager without an adapter.
        if (album == null) {
            showLoadingErrorMessage();
        } else {
            hideLoadingView();
            showAlbum(album);
        }
    }

    private void showAlbum(PhotoAlbumDetail album) {
        photoPager.setAdapter(new PhotoAlbumAdapter(this, album));
        String photoId = getIntent().getStringExtra(EXTRA_PHOTO_ID);
        // The tapped photo id is compared with each photo's id, and the pager moves to the
        // matching index. For example, the second of three photos opens page 1. A null id or no
        // match keeps the first page.
        for (int i = 0; photoId != null && i < album.getPhotos().size(); i++) {
            if (photoId.equals(album.getPhotos().get(i).getId())) {
                photoPager.setCurrentItem(i, false);
            }
        }
        // An album built from article photos has no id, so the tapped photo id is tracked in its
        // place, and that id may also be null.
        String albumId = album.getId() != null ? album.getId().toString() : photoId;
        TrackingUtil.sendScreenPhotoDetail(this, getIntent().getStringExtra(EXTRA_NAVIGATION_NAME), album.getTitle(), albumId);
    }

    /**
     * Shows the photos full screen, without toolbar and status bar, or brings those back.
     */
    public void toggleFullScreen() {
        // The flag starts false, so the first call enters full screen and each later call reverses
        // the one before.
        fullScreen = !fullScreen;
        if (fullScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // getSupportActionBar returns null when the activity has no action bar, so it is
            // checked before hiding or showing.
            if (getSupportActionBar() != null) {
                getSupportActionBar().hide();
            }
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (getSupportActionBar() != null) {
                getSupportActionBar().show();
            }
        }
    }
}
