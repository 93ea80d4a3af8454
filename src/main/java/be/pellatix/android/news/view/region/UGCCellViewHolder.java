package be.pellatix.android.news.view.region;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import be.pellatix.android.news.R;
import be.pellatix.android.news.app.BackendV2Settings;
import be.pellatix.android.news.model.ugc.UGCPhoto;
import be.pellatix.android.news.util.ViewUtil;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class UGCCellViewHolder extends RecyclerView.ViewHolder {
    private final View cell;

    public UGCCellViewHolder(View view) {
        super(view);
        cell = view.findViewById(R.id.ugcCellRootview);
    }


    /**
     * ViewHolders are recycled, so each configure method resets every field, visibility and layout
     * rule the other method changes.
     */
    public View configureAsUGCCell(final Context context, final UGCPhoto photo, final boolean useMoreLikes, final View.OnClickListener onClickListener) {
        cell.setBackgroundResource(R.drawable.border_gray);

        // Clears CENTER_IN_PARENT, which configureAsAddCell sets, so a recycled add cell does not
        // keep a centred title.
        setTextOnView(cell, photo.getTitle(), R.id.titleTextView, Gravity.LEFT | Gravity.TOP, Typeface.BOLD, Color.BLACK, false);
        setTextOnView(cell, Integer.toString(photo.getLikes()), R.id.nrOfLikesTextView);
        if (useMoreLikes) {
            // In this mode the author name is shown and must not be null; otherwise the site is
            // shown.
            setTextOnView(cell, photo.getAuthor().getName(), R.id.authorOrLocationTextView);
        } else {
            setTextOnView(cell, photo.getSite(), R.id.authorOrLocationTextView);
        }
        ViewUtil.setVisibility(cell, R.id.hearthImage, View.VISIBLE);

        final ImageView ugcImage = cell.findViewById(R.id.ugcImage);
        // Clearing the old image keeps a recycled cell from showing the previous photo while the
        // new one loads.
        ugcImage.setImageDrawable(null);
        ugcImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ugcImage.setBackgroundResource(android.R.color.white);

        final ProgressBar loadingView = cell.findViewById(R.id.loadingView);
        // The spinner is hidden on both success and error, so a failed load does not leave it
        // spinning.
        loadingView.setVisibility(View.VISIBLE);

        Picasso.with(context)
                .load(BackendV2Settings.getPhotoUrl(photo.getPhotoUri(), context))
                .into(ugcImage, new Callback() {
                    @Override
                    public void onSuccess() {
                        loadingView.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onError() {
                        loadingView.setVisibility(View.INVISIBLE);
                    }
                });

        cell.setOnClickListener(onClickListener);

        return cell;
    }

    public View configureAsAddCell(final Context context, final View.OnClickListener onClickListener) {
        cell.setBackgroundResource(R.drawable.button_blue);

        setTextOnView(cell, context.getString(R.string.ugcAddPhotoCell), R.id.titleTextView, Gravity.CENTER, Typeface.NORMAL, Color.WHITE, true);
        ViewUtil.setVisibility(cell, R.id.authorOrLocationTextView, View.GONE);
        ViewUtil.setVisibility(cell, R.id.nrOfLikesTextView, View.GONE);
        ViewUtil.setVisibility(cell, R.id.hearthImage, View.GONE);
        // The photo cell shows these views again, since setTextOnView and setVisibility make them
        // visible.
        ViewUtil.setVisibility(cell, R.id.loadingView, View.GONE);

        final ImageView ugcImage = cell.findViewById(R.id.ugcImage);
        Picasso.with(context).cancelRequest(ugcImage);
        ugcImage.setImageResource(R.drawable.icon_add_large);
        ugcImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        ugcImage.setBackgroundResource(R.color.ugcAddBackgroundColor);

        cell.setOnClickListener(onClickListener);

        return cell;
    }

    private void setTextOnView(View root, CharSequence text, int viewId, int gravity, int textStyle, int textColor, boolean centerInParent) {
        final TextView view = setTextOnView(root, text, viewId);
        view.setGravity(gravity);
        view.setTypeface(null, textStyle);
        view.setTextColor(textColor);
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        // Passing 0 removes the rule, so the same helper can both set and clear centring.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, centerInParent ? RelativeLayout.TRUE : 0);
        view.setLayoutParams(layoutParams);
    }

    private TextView setTextOnView(final View root, CharSequence text, final int viewId) {
        final TextView view = root.findViewById(viewId);
        // Always makes the view visible, undoing the GONE states set by configureAsAddCell.
        ViewUtil.setVisibility(root, viewId, View.VISIBLE);
        view.setText(text);
        return view;
    }


}
