package be.pellatix.android.news.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import be.pellatix.android.news.R;
import be.pellatix.android.news.activity.PhotoAlbumActivity;
import be.pellatix.android.news.app.BackendV2Settings;
import be.pellatix.android.news.model.PhotoTeaser;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Adapter for photo album teasers; a click on a cell opens the album in PhotoAlbumActivity.
 */
public class PhotoAlbumTeaserAdapter extends RecyclerView.Adapter<PhotoAlbumTeaserAdapter.PhotoAlbumTeaserViewHolder> {
    /**
     * Returned by getItemId for a position outside the list.
     */
    public static final int UNKNOWN_ID = -1;
    private final Context context;
    private final String navigationName;
    private final List<PhotoTeaser> photoTeasers;

    public PhotoAlbumTeaserAdapter(Context context, List<PhotoTeaser> photoTeasers, String navigationName) {
        this.context = context;
        this.photoTeasers = photoTeasers;
        this.navigationName = navigationName;
    }

    /**
     * Returns null for a position outside 0..getItemCount()-1 instead of throwing, so callers must
     * check for null.
     */
    public PhotoTeaser getItem(int position) {
        return (position >= 0 && position < getItemCount()) ? photoTeasers.get(position) : null;
    }

    @Override
    public PhotoAlbumTeaserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.photo_album_teaser_cell, parent, false);
        return new PhotoAlbumTeaserViewHolder(root);
    }

    @Override
    public void onBindViewHolder(PhotoAlbumTeaserViewHolder holder, int position) {
        // A null teaser leaves the recycled holder as it was, with its old title, image and click
        // listener.
        final PhotoTeaser photoTeaser = getItem(position);

        if (photoTeaser != null) {
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id is passed as a string, while the navigation id comes from the teaser
                    // and the name from the adapter.
                    PhotoAlbumActivity.start(String.valueOf(photoTeaser.getId()), photoTeaser.getNavigationId(), navigationName, context);
                }
            });

            holder.titleView.setText(photoTeaser.getTitle());
            // reset image
            holder.imageView.setImageBitmap(null);
            // Clearing the bitmap first keeps a recycled cell from showing the previous teaser's
            // photo until Picasso has loaded the new one.
            Picasso.with(context).load(BackendV2Settings.getPhotoUrl(photoTeaser.getUri(), context)).into(holder.imageView);
        }
    }

    @Override
    public long getItemId(int position) {
        PhotoTeaser photoTeaser = getItem(position);

        return photoTeaser == null ? UNKNOWN_ID : photoTeaser.getId();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before data arrives.
        return photoTeasers == null ? 0 : photoTeasers.size();
    }

    public static class PhotoAlbumTeaserViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView titleView;
        public ImageView imageView;
        
        public PhotoAlbumTeaserViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.photoAlbumTeaserCellRoot);
            titleView = itemView.findViewById(R.id.titleTextView);
            imageView = itemView.findViewById(R.id.photoAlbumTeaserImageView);
        }
        
        public TextView getTitleView() {
            return titleView;
        }
        
        public void setTitleView(TextView titleView) {
            this.titleView = titleView;
        }
        
        public ImageView getImageView() {
            return imageView;
        }
        
        public void setImageView(ImageView imageView) {
            this.imageView = imageView;
        }
    }
}
