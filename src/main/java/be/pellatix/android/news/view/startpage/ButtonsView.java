package be.pellatix.android.news.view.startpage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import be.pellatix.android.news.R;
import be.pellatix.android.news.model.Block;
import be.pellatix.android.news.model.Button;
import be.pellatix.android.news.model.Startpage;
import be.pellatix.android.news.util.CollectionUtil;

import java.util.List;

@SuppressLint("ViewConstructor")
public class ButtonsView extends StartpageBaseView<Block> {

    private final Context mContext;
    private final LinearLayout buttonsContainer;

    public ButtonsView(Context context, Startpage startpage) {
        super(context, startpage);
        this.mContext = context;
        buttonsContainer = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.startpage_buttons, this).findViewById(R.id.buttonsContainer);
    }

    @Override
    public void bindComponent(Block data) {
        Startpage mStartpage = getStartpage();
        if (mStartpage != null) {
            List<Button> buttons = mStartpage.getButtons();

            if (CollectionUtil.isNotEmpty(buttons)) {
                // This is the general ButtonsView from the parent view package, not this class; it
                // is rebuilt on every bind.
                final be.pellatix.android.news.view.ButtonsView mButtonsView = new be.pellatix.android.news.view.ButtonsView(mContext);
                mButtonsView.reset(buttons, mStartpage.getNavigationId());
                // Clearing before adding keeps repeated binds from stacking button rows.
                buttonsContainer.removeAllViews();
                buttonsContainer.addView(mButtonsView);
            } else {
                // With no buttons the container is hidden; it is not made visible again by a later
                // bind that has buttons.
                buttonsContainer.setVisibility(View.GONE);
            }
        }
    }
}
