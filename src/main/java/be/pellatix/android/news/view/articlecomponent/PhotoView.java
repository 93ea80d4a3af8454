package be.pellatix.android.news.view.articlecomponent;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import be.pellatix.android.news.R;
import be.pellatix.android.news.activity.PhotoAlbumActivity;
import be.pellatix.android.news.model.articlecomponent.PhotoComponent;
import be.pellatix.android.news.util.StringUtils;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * The constructor needs the album data, so there is no standard one-argument view constructor.
 */
@SuppressLint("ViewConstructor")
public class PhotoView extends BaseArticleComponentView<PhotoComponent> implements View.OnClickListener {
    private final ImageView imageView;
    private final TextView creditAndCaptionTextView;
    private final List<PhotoComponent> allPhotos;
    private final String title;
    private final Long categoryId;
    private final String categoryName;
    /**
     * Set on each bind and used on click to pick which photo the album starts at.
     */
    private String photoId;

    public PhotoView(final Context context, final List<PhotoComponent> allPhotos, final String title, final Long categoryId, final String categoryName) {
        super(context, R.layout.article_component_photo);

        this.allPhotos = allPhotos;
        this.title = title;
        this.categoryId = categoryId;
        this.categoryName = categoryName;

        imageView = findViewById(R.id.articlePhotoView);
        creditAndCaptionTextView = findViewById(R.id.articlePhotoViewCreditAndCaption);

        // set a listener on the component itself
        setOnClickListener(this);
    }

    @Override
    public void bindComponent(final PhotoComponent photoComponent) {
        photoId = photoComponent.getId();
        Picasso.with(getContext()).load(photoComponent.getUri()).into(imageView);

        String creditAndCaption = getCaptionAndCreditString(photoComponent);
        if (StringUtils.isNotBlank(creditAndCaption)) {
            creditAndCaptionTextView.setVisibility(View.VISIBLE);
            creditAndCaptionTextView.setText(creditAndCaption);
        } else {
            creditAndCaptionTextView.setVisibility(View.GONE);
        }
    }

    /**
     * With a credit the result is "caption © credit", or just "© credit" without a caption;
     * without a credit it is the caption alone, which may be null or blank and then hides the text
     * view.
     */
    private String getCaptionAndCreditString(final PhotoComponent photoComponent) {
        String details;
        if (StringUtils.isBlank(photoComponent.getCredit())) {
            details = photoComponent.getCaption();
        } else {
            details = "\u00a9 " + photoComponent.getCredit();
            if (!StringUtils.isBlank(photoComponent.getCaption())) {
                details = photoComponent.getCaption() + " " + details;
            }
        }

        return details;
    }

    @Override
    public void onClick(final View v) {
        // The album takes the category id as a string, and a missing id is passed on as null.
        final String categoryIdString = categoryId == null ? null : categoryId.toString();
        PhotoAlbumActivity.start(allPhotos, title, photoId, categoryIdString, categoryName, getContext());
    }

    @Override
    public void cleanupView() {
        if (imageView != null) {
            // Releases the Picasso-loaded image before the base cleanup.
            cleanupImageviews(imageView);
        }
        super.cleanupView();
    }
}
