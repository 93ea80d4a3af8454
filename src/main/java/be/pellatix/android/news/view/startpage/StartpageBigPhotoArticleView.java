package be.pellatix.android.news.view.startpage;

import android.annotation.SuppressLint;
import android.content.Context;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import be.pellatix.android.news.R;
import be.pellatix.android.news.model.Block;
import be.pellatix.android.news.model.Startpage;
import be.pellatix.android.news.model.article.StartPageArticle;
import be.pellatix.android.news.util.TextAppearanceUtil;

import java.util.List;

@SuppressLint("ViewConstructor")
public class StartpageBigPhotoArticleView extends StartPagePhotoView {

    private final TextView mTopLabelView;
    private final TextView mTitleView;
    private final List<Long> mArticleIds;

    public StartpageBigPhotoArticleView(Context context, Startpage startpage, List<Long> articleIds) {
        super(context, startpage);

        this.mArticleIds = articleIds;
        setLoadingResource(R.drawable.nophoto_320x180);

        RelativeLayout.LayoutParams topLabelLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mTopLabelView = new TextView(context);
        TextAppearanceUtil.applyAppearance(mTopLabelView, R.style.bigPhotoTopLabel);
        mTopLabelView.setBackgroundColor(ContextCompat.getColor(context, R.color.startPageBigPhotoTopLabelBackgroundColor));
        addView(mTopLabelView, topLabelLayoutParams);

        // The rule is added after addView, and the label view has no id assigned here, so BELOW
        // refers to whatever id it reports; alignWithParent makes the layout fall back to the
        // parent edge when that anchor is missing.
        topLabelLayoutParams.addRule(RelativeLayout.BELOW, mTopLabelView.getId());
        topLabelLayoutParams.alignWithParent = true;

        RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        titleLayoutParams.addRule(RelativeLayout.BELOW, getImageViewId());
        mTitleView = new TextView(context);
        mTitleView.setPadding(defaultViewPadding, 0, defaultViewPadding, defaultViewPadding);
        TextAppearanceUtil.applyAppearance(mTitleView, R.style.bigPhotoTitle);
        addView(mTitleView, titleLayoutParams);
    }

    @Override
    protected int getBackgroundResourceForView() {
        return R.drawable.startpage_big_photo_background;
    }

    @Override
    protected int getBackgroundColorForView() {
        return ContextCompat.getColor(getContext(), R.color.startPageBigPhotoBackgroundColor);
    }

    @Override
    public void bindComponent(Block block) {
        // The block must carry an article; a null article fails on the next line.
        StartPageArticle article = block.getArticle();

        loadImageFromUrl(article.getBigPhotoUrl());

        String topLabelText = block.getTitle();
        // A null block title hides the label bar entirely; an empty string still shows an empty
        // bar.
        if (null == topLabelText) {
            mTopLabelView.setVisibility(View.GONE);
        } else {
            mTopLabelView.setText(topLabelText);
            mTopLabelView.setVisibility(View.VISIBLE);
        }

        mTitleView.setText(article.getTitle());

        // The listener gets the full id list, not just this article, so the opened article can be
        // placed among its siblings.
        setOnClickListener(new ArticleClickListener(
                getContext(),
                getStartpage(),
                mArticleIds,
                article
        ));
    }
}
