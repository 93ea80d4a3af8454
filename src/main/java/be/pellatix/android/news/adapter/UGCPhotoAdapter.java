package be.pellatix.android.news.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import be.pellatix.android.news.R;
import be.pellatix.android.news.activity.BaseActivity;
import be.pellatix.android.news.activity.UGCAuthorOverviewActivity;
import be.pellatix.android.news.app.BackendV2Settings;
import be.pellatix.android.news.enums.UGCPhotoType;
import be.pellatix.android.news.model.HttpMethod;
import be.pellatix.android.news.model.UserData;
import be.pellatix.android.news.model.ugc.UGCAuthor;
import be.pellatix.android.news.model.ugc.UGCPhoto;
import be.pellatix.android.news.receiver.DataDownloadedReceiver;
import be.pellatix.android.news.receiver.LikeReceiver;
import be.pellatix.android.news.receiver.SsoActionReceiver;
import be.pellatix.android.news.service.AuthenticationService;
import be.pellatix.android.news.task.DownloadPhotoTask;
import be.pellatix.android.news.task.DownloadUGCPhotoTask;
import be.pellatix.android.news.util.CimUtil;
import be.pellatix.android.news.util.DateUtil;
import be.pellatix.android.news.util.JsonUtil;
import be.pellatix.android.news.util.PreferencesUtil;
import be.pellatix.android.news.util.StringUtils;
import be.pellatix.android.news.util.UserUtil;
import be.pellatix.android.news.util.ViewUtil;
import be.pellatix.android.news.view.textview.TextViewLinkDetector;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class UGCPhotoAdapter extends BasePagerAdapter implements DataDownloadedReceiver<UGCPhoto> {

	private final Context context;
	private final List<String> ugcIds;
	private final UGCPhotoType ugcPhotoType;
	private final UGCPhoto ugcUploadedPhoto;
	private View currentItem;
	private final Collection<View> ugcImageDownloadViews = new ArrayList<View>();
	private AsyncTask validationTask;	

	public UGCPhotoAdapter(BaseActivity activity, Context context, List<String> ugcIds, UGCPhotoType ugcPhotoType, UGCPhoto ugcUploadedPhoto) {
		super(activity);
		this.context = context;
		this.ugcIds = ugcIds;
		this.ugcPhotoType = ugcPhotoType;
		this.ugcUploadedPhoto = ugcUploadedPhoto;
	}

	public int getCount() {
		// An uploaded photo always shows as a single page, whatever ugcIds contains.
		return ugcPhotoType == UGCPhotoType.UGC_PHOTO_UPLOADED ? 1 : ugcIds.size();
	}

	public boolean isViewFromObject(View view, Object object) {
		return view.equals(object);
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
		currentItem = (View) object;
	}

	public Object instantiateItem(ViewGroup container, final int position) {
		// The view is inflated without a parent and added to the container further down. The
		// spinner is shown before loadData, so the page stays in a loading state until the data
		// arrives.
		View result = LayoutInflater.from(context).inflate(R.layout.ugc_photo, null);
		addViewToVisibleViews(position, result);
		ViewUtil.initSwipeRefreshLayout(result, new SwipeRefreshListener(position));
		result.setTag(position);
		showSpinner(result, true, false);
		container.addView(result);
		loadData(position, result);

		// This loop runs over a single-element array, so it handles just the one like button in
		// this page.
		for (ImageButton likeButton : new ImageButton[] { result.findViewById(R.id.likeButton) }) {
			RelativeLayout.LayoutParams likeButtonParams = (RelativeLayout.LayoutParams) likeButton.getLayoutParams();
			// The negative top margin of half the background height moves the like button up so
			// that it overlaps the element above it by half its own height.
			likeButtonParams.setMargins(0, -likeButton.getBackground().getIntrinsicHeight() / 2, 0, 0);
			likeButton.setLayoutParams(likeButtonParams);
		}

		return result;
	}

    private void loadData(int position, View result) {
        if (ugcPhotoType == UGCPhotoType.UGC_PHOTO_UPLOADED) {
            fillViewWithData(ugcUploadedPhoto, result, position);
        } else {
            // Every entry of ugcIds must be a decimal long. Otherwise Long.valueOf throws
            // NumberFormatException.
            Long ugcId = Long.valueOf(ugcIds.get(position));
            executeTask(position, new DownloadUGCPhotoTask(this, context, result, ugcId));
        }

        if (ugcPhotoType == UGCPhotoType.UGC_PHOTO_USER || ugcPhotoType == UGCPhotoType.UGC_PHOTO_UPLOADED) {
            result.findViewById(R.id.authorPhotosButton).setVisibility(View.GONE);
        }
    }

	@Override
	public void dataDownloaded(final UGCPhoto ugcPhoto, View ugcView) {
		ViewUtil.stopRefreshing(ugcView.findViewById(R.id.swipeContainer));
		// Downloaded data is passed on with index -1 rather than the page position. That same
		// value then goes to executeTask for the image download.
		fillViewWithData(ugcPhoto, ugcView, -1);
	}

	private void fillViewWithData(UGCPhoto ugcPhoto, View ugcView, int ugcIndex) {
		// A null photo hides the spinner and shows the empty view instead of the content.
		showSpinner(ugcView, false, ugcPhoto == null);
		
		if (ugcPhoto == null) {
			ugcView.findViewById(R.id.contentContainer).setVisibility(View.INVISIBLE);
			ugcView.findViewById(R.id.emptyView).setVisibility(View.VISIBLE);
		} else {
			ugcView.findViewById(R.id.contentContainer).setVisibility(View.VISIBLE);
			ugcView.findViewById(R.id.emptyView).setVisibility(View.GONE);
	
			downloadImage(ugcView, ugcPhoto, ugcIndex);

			// The tag is replaced with the photo's JSON. Before this point the tag held the page
			// position that instantiateItem set.
			ugcView.setTag(new JsonUtil().generateJson(ugcPhoto));
	
			// Init author photos button
			initAuthorPhotosButton(ugcView, ugcPhoto);
			
			setLikeButtonListener(ugcPhoto, ugcView);
			setTextOnView(ugcView, R.id.titleTextView, ugcPhoto.getTitle());
			TextView richDescriptionTextView = ugcView.findViewById(R.id.descriptionView);
			richDescriptionTextView.setText(ugcPhoto.getText());
			richDescriptionTextView.setMovementMethod(new TextViewLinkDetector(context));
			setTextOnView(ugcView, R.id.authorTextView, getAuthorText(ugcPhoto.getAuthor()));
			setTextOnView(ugcView, R.id.dateTextView, StringUtils.capitalise(DateUtil.getDateAsString(ugcPhoto.getPublicationDate(), context)));
						
			loadLikes(context, ugcView, ugcPhoto);
		}
	}

	public static void loadLikes(final Context context, View ugcView, final UGCPhoto ugcPhoto) {
		if (ugcPhoto != null) {
			loadLikes(context, ugcView, ugcPhoto, UserUtil.getUserData(context), UserUtil.ugcIsLikedByUser(ugcPhoto.getId(), context));
		}
	}
	
	private static void loadLikes(Context context, View ugcView, UGCPhoto ugcPhoto, UserData user, boolean isLikedByUser) {
		String currentUsersName = UserUtil.getUserName(user);
		int likesBeforeUpdate = ugcPhoto.getLikes();
		updateLikeNamesAndCount(ugcPhoto, currentUsersName, isLikedByUser);
		int likesAfterUpdate = ugcPhoto.getLikes();
	
		// The broadcast goes out only when the count really changed, so screens that only reload
		// the same state send no LikeReceiver intents.
		if (likesBeforeUpdate != likesAfterUpdate) {
			LocalBroadcastManager.getInstance(context).sendBroadcast(LikeReceiver.createIntent(ugcPhoto.getId(), ugcPhoto.getLikes()));
		}

		setLikeNamesInView(ugcView, ugcPhoto.getLikeNames(), currentUsersName, isLikedByUser);
		setLikeButtonBackgroundResource(ugcView, isLikedByUser);
		setLikeCountInView(ugcView, ugcPhoto.getLikes(), context);
	}

	private static void setLikeButtonBackgroundResource(View ugcView, boolean isLikedByUser) {
		ImageButton likeButton = ugcView.findViewById(R.id.likeButton);
		likeButton.setTag(isLikedByUser);
		
		if (isLikedByUser) {
			likeButton.setBackgroundResource(R.drawable.icon_feliciteer_active);
		} else {
			likeButton.setBackgroundResource(R.drawable.icon_feliciteer);
		}
	}

	private static void setLikeNamesInView(View ugcView, List<String> likeNames, String currentUsersName, boolean isLikedByUser) {
		final String likesAsString = StringUtils.join(likeNames, ", ");
		Spannable likesSpannable = new SpannableStringBuilder(likesAsString);
		// The highlight covers the first currentUsersName.length() characters. This matches the
		// user's name only because updateLikeNamesAndCount moves it to the front when the user
		// likes the photo.
		if (likeNames != null && currentUsersName != null && isLikedByUser) {
			likesSpannable.setSpan(new ForegroundColorSpan(Color.RED), 0, currentUsersName.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		}
		((TextView) ugcView.findViewById(R.id.likeNamesTextView)).setText(likesSpannable);
	}
	
	protected static void updateLikeNamesAndCount(UGCPhoto ugcPhoto, String currentUsersName, boolean isLikedByUserNow) {
		if (ugcPhoto != null) {
			if (ugcPhoto.getLikeNames() == null) {
				// With no name list, an unlike changes nothing. A like starts the list with just
				// this user and sets the count to 1, whatever the count was before.
				if (isLikedByUserNow) {
					ugcPhoto.setLikeNames(new ArrayList<String>(Arrays.asList(currentUsersName)));
					ugcPhoto.setLikes(1);					
				}
			} else {
				// The user's name is first taken out wherever it sits, so that a like puts it back
				// at index 0 exactly once. The result of remove says whether the user was already
				// counted.
				boolean namesContainCurrentUser = ugcPhoto.getLikeNames().remove(currentUsersName);
				if (isLikedByUserNow) {
					// user liked the ugcPhoto
					ugcPhoto.getLikeNames().add(0, currentUsersName);
					// When the name was already in the list, the count already includes this user
					// and stays the same. For example, likes 4 with the name present stays 4, and
					// likes 4 without it becomes 5.
					if (!namesContainCurrentUser) {
						ugcPhoto.setLikes(ugcPhoto.getLikes() + 1);
					}
				} else {
					// user unliked the ugcPhoto
					if (namesContainCurrentUser) {
						ugcPhoto.setLikes(Math.max(0, ugcPhoto.getLikes() - 1));
					}
				}
			}
		}
	}
	
	private static void setLikeCountInView(View ugcView, int likes, Context context) {
		setTextOnView(ugcView, R.id.nrOfLikesTextView, likes + " " + context.getResources().getString(R.string.ugcLikes));
	}

	private void setLikeButtonListener(UGCPhoto ugcPhoto, View ugcView) {
		((ImageButton) ugcView.findViewById(R.id.likeButton)).setOnClickListener(new LikeClickListener(ugcPhoto, ugcView));
	}

	private void initAuthorPhotosButton(final View ugcView, final UGCPhoto ugcPhoto) {
		// The author button is only set up for site photos. For user and uploaded photos, loadData
		// has already hidden it.
		if (ugcPhotoType == UGCPhotoType.UGC_PHOTO_SITE) {
			Button authorPhotosButton = ugcView.findViewById(R.id.authorPhotosButton);
			// Without an author there is no id to open the overview with, so the button is hidden.
			if (ugcPhoto.getAuthor() == null) {
				authorPhotosButton.setVisibility(View.GONE);
			} else {
				authorPhotosButton.setVisibility(View.VISIBLE);
				authorPhotosButton.setText(context.getResources().getString(R.string.ugcSeePhotoOfAuthor) + " " + ugcPhoto.getAuthor().getName());
				authorPhotosButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context, UGCAuthorOverviewActivity.class);
						intent.putExtra("AUTHOR_ID", ugcPhoto.getAuthor().getId());
						intent.putExtra("SITE_NAME", CimUtil.encodeForCIM(ugcPhoto.getSite()));
						context.startActivity(intent);
					}
				});
			}
		}
	}

	private void downloadImage(View ugcView, UGCPhoto ugcPhoto, int ugcIndex) {
		ImageView imageView = ugcView.findViewById(R.id.ugcImage);
		String imageUrl = ugcPhoto.getPhotoUri();
		ProgressBar imageSpinner = ugcView.findViewById(R.id.ugcImageSpinner);
		imageView.setTag(ugcPhoto.getPhotoUri());
		imageView.setAdjustViewBounds(true);
		executeTask(ugcIndex, new DownloadPhotoTask(imageView, imageUrl, imageSpinner));
		// The view is kept here so that cleanUp can recycle its image later, even after
		// destroyItem has already run for that page.
		ugcImageDownloadViews.add(ugcView);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);
		View view = (View) object;
		ViewUtil.recycleImageView(view, R.id.ugcImage);
	}

	public void cleanUp() {
        for (View ugcImageDownloadView : ugcImageDownloadViews) {
            ViewUtil.recycleImageView(ugcImageDownloadView, R.id.ugcImage);
        }
	}
	
	/**
	 * An author yields text such as "by Name, from City". The city part is added only when the
	 * city is not empty, and a null author gives an empty string.
	 */
	private CharSequence getAuthorText(UGCAuthor ugcAuthor) {
		String result = "";

		if (ugcAuthor != null) {
			StringBuilder builder = new StringBuilder(context.getResources().getString(R.string.ugcBy)).append(" ").append(ugcAuthor.getName());

			if (StringUtils.isNotEmpty(ugcAuthor.getCity())) {
				builder.append(", ").append(context.getResources().getString(R.string.ugcFrom)).append(" ").append(ugcAuthor.getCity());
			}

			result = builder.toString();
		}

		return result;
	}	
	
	private static void setTextOnView(View itemView, int viewId, CharSequence text) {
		((TextView) itemView.findViewById(viewId)).setText(text);
	}
	
	private void showSpinner(View itemView, boolean showSpinner, boolean showEmptyView) {
		itemView.findViewById(R.id.spinner).setVisibility(showSpinner ? View.VISIBLE : View.INVISIBLE);
		// The content stays hidden while loading and when the empty view is shown. It is visible
		// only once data is present.
		itemView.findViewById(R.id.content).setVisibility((showSpinner || showEmptyView) ? View.INVISIBLE : View.VISIBLE);
	}
	
	public View getCurrentItem() {
		return currentItem;
	}	
	
	class LikeClickListener implements View.OnClickListener, SsoActionReceiver {
		private final UGCPhoto ugcPhoto;
		private final View ugcView;
		
		private LikeClickListener(UGCPhoto ugcPhoto, View ugcView) {
			this.ugcPhoto = ugcPhoto;
			this.ugcView = ugcView;
		}
		
		@Override
		public void onClick(View v) {
			// ignore clicks while a like request is still pending or running
			if (validationTask == null || (validationTask.getStatus() != AsyncTask.Status.RUNNING && validationTask.getStatus() != AsyncTask.Status.PENDING)) {
				UserData userData = PreferencesUtil.getUserData(context);
				// A user with no stored data counts as not liking the photo, so the click sends
				// POST.
				Boolean userLikesPhoto = (userData != null && userData.getLikedUgcIds().contains(ugcPhoto.getId()));
				((Activity) context).setProgressBarIndeterminateVisibility(true);
				// The button is flipped before the request returns. cancelSsoAction flips it back,
				// and doSsoAction sets it from the HTTP method that was used.
				switchLikeButton(ugcView);
				
				HttpMethod httpMethod = (userLikesPhoto ? HttpMethod.DELETE : HttpMethod.POST);
				validationTask = new AuthenticationService(this, context).performAction(BackendV2Settings.getLikeUrl(ugcPhoto.getId(), context), httpMethod);
			}
		}

		@Override
		public void doSsoAction(boolean isNowLoggedIn, HttpMethod httpMethod) {
			((Activity) context).setProgressBarIndeterminateVisibility(false);
			UserData user = PreferencesUtil.getUserData(context);
			// A POST means the photo is now liked and a DELETE means it is unliked. The liked ids
			// are saved first, so later reads of the user data see the new state.
			updateLikedPhotoIdsInUserData(user, HttpMethod.POST == httpMethod);
			loadLikes(context, ugcView, ugcPhoto, user, HttpMethod.POST == httpMethod);
		}

		private void updateLikedPhotoIdsInUserData(UserData userData, boolean userLikesPhoto) {
			if (userLikesPhoto) {
				userData.addLikedUgcId(ugcPhoto.getId());
			} else {
				userData.removeLikedUgcId(ugcPhoto.getId());
			}
			PreferencesUtil.setUserData(context, userData);
		}

		@Override
		public void cancelSsoAction() {
			((Activity) context).setProgressBarIndeterminateVisibility(false);
			switchLikeButton(ugcView);
		}
		
		private void switchLikeButton(View view) {
			// The tag holds the Boolean stored by setLikeButtonBackgroundResource. Before that tag
			// has been set this unboxing fails, so the like state must be loaded before the button
			// can be used.
			setLikeButtonBackgroundResource(view, !(Boolean) ((ImageButton) view.findViewById(R.id.likeButton)).getTag());
		}
	}

	class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
		private final int position;

		private SwipeRefreshListener(int position) {
			this.position = position;
		}

		@Override
		public void onRefresh() {
			SparseArray<View> currentVisibleViews = getCurrentVisibleViews();
			for (int i = 0; i < currentVisibleViews.size(); ++i) {
				int visiblePosition = currentVisibleViews.keyAt(i);
				View view = currentVisibleViews.get(visiblePosition);
				// A refresh reloads the page that was swiped, plus any visible page that is
				// showing the empty view, so failed neighbouring pages get retried too.
				if (view.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE || visiblePosition == position) {
					loadData(visiblePosition, view);
				}
			}
		}
	}	
}
