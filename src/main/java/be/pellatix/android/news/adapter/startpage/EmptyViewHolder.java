package be.pellatix.android.news.adapter.startpage;

import android.view.View;

import be.pellatix.android.news.model.Model;

/**
 * Placeholder start page holder that shows nothing on bind.
 */
public class EmptyViewHolder extends AbstractStartPageViewHolder {

    public EmptyViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindView(Model model) {

    }
}
