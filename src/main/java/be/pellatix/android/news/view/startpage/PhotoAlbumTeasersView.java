package be.pellatix.android.news.view.startpage;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import be.pellatix.android.news.R;
import be.pellatix.android.news.adapter.PhotoAlbumTeaserAdapter;
import be.pellatix.android.news.model.PhotoTeasers;
import be.pellatix.android.news.model.Startpage;
import be.pellatix.android.news.view.DividerItemDecoration;

public class PhotoAlbumTeasersView extends StartpageBaseView<PhotoTeasers> {
    private final Context context;
    private final Startpage startpage;
    private final RecyclerView photoTeaserList;
    private boolean itemDecoratorAdded;

    public PhotoAlbumTeasersView(Context context, Startpage startpage) {
        // The base class is given no start page, so this view keeps its own copy for use in
        // bindComponent.
        super(context, null);

        this.context = context;
        this.startpage = startpage;
        // Inflated without attaching so it can be added explicitly below after setup.
        View rootView = LayoutInflater.from(context).inflate(R.layout.photo_album_teasers, this, false);
        TextView header = rootView.findViewById(R.id.headerTextView);
        header.setText(getResources().getString(R.string.photos).toUpperCase());

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        photoTeaserList = rootView.findViewById(R.id.photoTeaserList);
        photoTeaserList.setLayoutManager(layoutManager);

        addView(rootView);
    }

    @Override
    public void bindComponent(PhotoTeasers data) {
        // The whole view is sized to header plus list plus one padding, since the horizontal list
        // cannot size itself from its children.
        configureLayoutParams();

        photoTeaserList.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, getListviewHeight()));

        // The decorator is added only once; adding it on each bind would stack the spacing.
        if (!itemDecoratorAdded) {
            DividerItemDecoration itemDecorator = new DividerItemDecoration(context, R.dimen.photoAlbumTeaserPadding);
            photoTeaserList.addItemDecoration(itemDecorator);
            itemDecoratorAdded = true;
        }

        // The adapter is replaced on every bind, using the category of the start page passed to
        // the constructor.
        photoTeaserList.setAdapter(new PhotoAlbumTeaserAdapter(context, data.getPhotoTeasers(), startpage.getCategory()));
    }

    private void configureLayoutParams() {
        int headerHeight = getResources().getDimensionPixelSize(R.dimen.photoAlbumTeaserTitleHeight);
        int listviewHeight = getListviewHeight();
        int margin = getResources().getDimensionPixelSize(R.dimen.photoAlbumTeaserPadding);
        // All three are pixel dimensions; for example 30 + 180 + 10 gives a total height of 180.
        int totalHeight = headerHeight + listviewHeight + margin;

        setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, totalHeight));
    }

    /**
     * Height of a teaser item plus the space for its title text and padding.
     */
    private int getListviewHeight() {
        int teaserHeight = getResources().getDimensionPixelSize(R.dimen.photoAlbumTeaserHeight);
        int textHeight = getResources().getDimensionPixelSize(R.dimen.photoAlbumTeaserTextHeight);
        int margin = getResources().getDimensionPixelSize(R.dimen.photoAlbumTeaserPadding);
        return teaserHeight + textHeight + margin;
    }
}
