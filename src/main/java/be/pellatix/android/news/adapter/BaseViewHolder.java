package be.pellatix.android.news.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

public class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private OnItemClickListener onItemClickListener;
    private BaseGenericListAdapter adapter;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onClick(View view) {
        if (onItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
            // getAdapterPosition() includes the ad rows; the listener must take off the ad count
            // itself.
            onItemClickListener.onItemClick(adapter, view, getAdapterPosition());
        }
    }

    public void setAdapter(BaseGenericListAdapter adapter) {
        this.adapter = adapter;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        // Clicks are wired only once a listener is set; until then rows do not react to taps.
        itemView.setOnClickListener(this);
    }
}
