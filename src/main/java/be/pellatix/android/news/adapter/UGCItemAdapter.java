package be.pellatix.android.news.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import be.pellatix.android.news.R;
import be.pellatix.android.news.enums.UGCPhotoType;
import be.pellatix.android.news.listener.CategoryItemClickListener;
import be.pellatix.android.news.model.regio.DPPSite;
import be.pellatix.android.news.model.ugc.UGCCategory;
import be.pellatix.android.news.model.ugc.UGCPhoto;
import be.pellatix.android.news.receiver.LikeHandler;
import be.pellatix.android.news.receiver.LikeReceiver;
import be.pellatix.android.news.receiver.LocalReceiver;
import be.pellatix.android.news.util.DimensionUtil;
import be.pellatix.android.news.view.region.UGCCellViewHolder;

import java.util.List;

/**
 * Horizontal list of one category's photos, with an extra add cell at the end when shown in a
 * site's UGC overview.
 */
public class UGCItemAdapter extends RecyclerView.Adapter<UGCCellViewHolder> implements LikeHandler {

    private static final int CELL_WIDTH = 130; // dp

    private final List<UGCPhoto> elements;

    private final UGCCategory ugcCategory;

    private final boolean inUgcOfSiteOverview;

    private final Context context;

    private final UGCPhotoType ugcPhotoType;

    private final LocalReceiver[] receivers = { new LikeReceiver(this) };

    private final DPPSite dppSite;

    /**
     * Keeps the like receiver registered while the RecyclerView showing this adapter is attached to
     * a window, so a list whose screen is gone no longer receives likes.
     */
    private final View.OnAttachStateChangeListener windowListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(final View view) {
            LocalReceiver.register(context, receivers);
        }

        @Override
        public void onViewDetachedFromWindow(final View view) {
            LocalReceiver.unregister(context, receivers);
        }
    };

    public UGCItemAdapter(final UGCCategory ugcCategory, final boolean inUgcOfSiteOverview, final Context context,
            final UGCPhotoType ugcPhotoType,
            final DPPSite dppSite) {
        this.ugcCategory = ugcCategory;
        // Keeps the category's own photo list, so like updates change the category's photo
        // objects.
        this.elements = ugcCategory.getPhotos();
        this.inUgcOfSiteOverview = inUgcOfSiteOverview;
        this.context = context;
        this.ugcPhotoType = ugcPhotoType;
        this.dppSite = dppSite;
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Registration at attach is paired with unregistration in onDetachedFromRecyclerView, and
        // follows the RecyclerView's window in between.
        recyclerView.addOnAttachStateChangeListener(windowListener);
        if (recyclerView.isAttachedToWindow()) {
            LocalReceiver.register(context, receivers);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(final RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Runs when a RecyclerView detaches from this adapter, such as when a new adapter replaces
        // it.
        recyclerView.removeOnAttachStateChangeListener(windowListener);
        LocalReceiver.unregister(context, receivers);
    }

    public UGCPhoto getItem(final int position) {
        return isUGCCell(position) ? elements.get(position) : null;
    }

    @Override
    public long getItemId(final int position) {
        final UGCPhoto item = getItem(position);
        return item == null
                ? RecyclerView.NO_ID
                : item.getId();
    }

    @Override
    public int getItemCount() {
        final int numberOfItems = elements.size();
        // The extra position is the add cell, which has no photo and reports NO_ID.
        return inUgcOfSiteOverview
                ? numberOfItems + 1
                : numberOfItems;
    }

    @Override
    public UGCCellViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View result = LayoutInflater.from(context).inflate(R.layout.ugc_cell, parent, false);
        result.setLayoutParams(new LinearLayout.LayoutParams(DimensionUtil.dpToPixels(context, CELL_WIDTH),
                LinearLayout.LayoutParams.MATCH_PARENT));
        return new UGCCellViewHolder(result);
    }

    @Override
    public void onBindViewHolder(final UGCCellViewHolder holder, final int position) {
        // The listener gets the raw position, so for the add cell it equals the photo count.
        final CategoryItemClickListener listener = new CategoryItemClickListener(ugcCategory, position, context,
                ugcPhotoType, dppSite);

        if (isUGCCell(position)) {
            holder.configureAsUGCCell(context, getItem(position), inUgcOfSiteOverview, listener);
        } else {
            holder.configureAsAddCell(context, listener);
        }
    }

    @Override
    public int getItemViewType(final int position) {
        // 0 is a photo cell and 1 the add cell; both use the same layout and holder.
        return isUGCCell(position)
                ? 0
                : 1;
    }

    private boolean isUGCCell(final int position) {
        return position < elements.size();
    }

    @Override
    public void likeDone(final long id, final int likes) {
        // Every photo with a matching id is updated, and the whole list is redrawn for each match.
        for (UGCPhoto ugcPhoto : elements) {
            if (ugcPhoto.getId() == id) {
                ugcPhoto.setLikes(likes);
                notifyDataSetChanged();
            }
        }
    }
}
