package be.pellatix.android.news.view.region;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import be.pellatix.android.news.R;
import be.pellatix.android.news.activity.UGCUploadActivity;
import be.pellatix.android.news.adapter.UGCCategoryAdapter;
import be.pellatix.android.news.enums.PageType;
import be.pellatix.android.news.enums.UGCPhotoType;
import be.pellatix.android.news.model.HttpMethod;
import be.pellatix.android.news.model.regio.DPPSite;
import be.pellatix.android.news.model.sso.SsoAction;
import be.pellatix.android.news.model.ugc.UGCCategory;
import be.pellatix.android.news.receiver.SsoActionReceiver;
import be.pellatix.android.news.service.AuthenticationService;
import be.pellatix.android.news.task.DownloadUGCPhotosTask;
import be.pellatix.android.news.util.BroadcastUtil;
import be.pellatix.android.news.util.CollectionUtil;
import be.pellatix.android.news.util.TrackingUtil;
import be.pellatix.android.news.view.BaseFragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Overview of user-generated photos, either for one site or for one author, chosen by the photo
 * type argument; it also implements SsoActionReceiver so the add button can wait for rights
 * validation before opening the upload screen.
 */
public class UGCOverviewFragment extends BaseFragment implements SsoActionReceiver {
	public static final String ARGUMENT_PHOTO_TYPE = "photoType";
	public static final String INTENT_REFRESH_OVERVIEW = "refreshOverview";
	public static final String ARGUMENT_SITE_NAME = "siteName";
	public static final String ARGUMENT_ENABLE_ADD = "enableAdd";

	private static final String LIST_ELEMENTS = "elements";

	private ExpandableListView listView;
	private View addButton;

	private DownloadUGCPhotosTask downloadUGCPhotosTask;
	private AsyncTask validationTask;
	private UGCPhotoType ugcPhotoType;

	private Long authorId;

	private BroadcastReceiver receiver;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Register intentfilter for refresh
		final IntentFilter intentFilter = new IntentFilter(INTENT_REFRESH_OVERVIEW);
		// Any broadcast of INTENT_REFRESH_OVERVIEW reloads the list; the receiver is registered
		// here and unregistered in onDestroy, so both must stay in this pair of lifecycle methods.
		receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				downloadContent(false);
			}
		};
		getActivity().registerReceiver(receiver, intentFilter);

		// Retrieve data from bundle
		final String photoTypeString = getArguments().getString(ARGUMENT_PHOTO_TYPE);
		if (photoTypeString != null) {
			// valueOf throws for a string that is not a constant name; when the argument is absent
			// the type stays null and the site branch below is taken.
			ugcPhotoType = UGCPhotoType.valueOf(photoTypeString);
		}
		if (ugcPhotoType == UGCPhotoType.UGC_PHOTO_USER) {
			// getLong returns 0 when "authorId" is missing, so authorId is then 0 rather than
			// null.
			authorId = getArguments().getLong("authorId");
			TrackingUtil.sendScreenUgcUser(getActivity(), getArguments().getString(ARGUMENT_SITE_NAME));
		} else {
			// Every type other than UGC_PHOTO_USER, including a null type, is read as a site
			// overview.
			setDppSite((DPPSite) getArguments().get("site"));
			sendDataForSite();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels a download still running so it does not report back to a destroyed fragment.
		getAsyncTaskManager().cancel(downloadUGCPhotosTask);
		BroadcastUtil.unregisterReceiverQuietly(receiver, getActivity());
	}

	@Override
	protected void sendDataForSite() {
		if (getDppSite() != null) {
			TrackingUtil.sendScreenUgc(getActivity(), getDppSite());
		}
	}

	@Override
	public int getViewId() {
		return R.layout.ugc_overview;
	}

	@Override
	public void loadViews(View rootView) {
		listView = rootView.findViewById(R.id.ugcOverviewList);
		initButton(rootView);
	}

	@Override
	protected void startDownloadTask() {
		// A null ID means neither a site nor an author is known, so there is nothing to request.
		final Long siteOrUserId = getSiteOrUserID(ugcPhotoType, authorId, getDppSite());

		if (siteOrUserId == null) {
			showInlineErrorMessage();
			hideListView();
		} else {
			// Any earlier download is cancelled first so only the newest task can deliver results.
			getAsyncTaskManager().cancel(downloadUGCPhotosTask);
			downloadUGCPhotosTask = new DownloadUGCPhotosTask(this, getActivity(), ugcPhotoType, siteOrUserId, 0L);
			getAsyncTaskManager().execute(downloadUGCPhotosTask);
		}
	}

	/**
	 * The ID to send: if the type is UGC_PHOTO_USER, the author's ID; otherwise the site ID,
	 * or null when there is no site.
	 */
	protected static Long getSiteOrUserID(UGCPhotoType ugcType, Long authorId, DPPSite dppSite) {
		// Example: a site type with a site of ID 12 gives 12, a site type without a site gives
		// null, and the user type gives authorId whatever the site.
		return (ugcType != UGCPhotoType.UGC_PHOTO_USER) ?
				dppSite != null ? Long.valueOf(dppSite.getId()) : null :
						authorId;
	}

	@Override
	public void downloadTaskSuccess(Object listToDownload) {
		super.downloadTaskSuccess(listToDownload);
		showListView();
		if (ugcPhotoType != UGCPhotoType.UGC_PHOTO_USER) {
			// The add button is only shown after a successful load, and never on a user's own
			// overview.
			addButton.setVisibility(View.VISIBLE);
		}
		updateView((List<UGCCategory>) listToDownload);
	}

	private void initButton(View rootView) {
		addButton = rootView.findViewById(R.id.ugcAddButton);
		// The click listener is only set for UGC_PHOTO_SITE; any other non-user type shows the
		// button without an action.
		if (ugcPhotoType == UGCPhotoType.UGC_PHOTO_USER) {
			addButton.setVisibility(View.GONE);
		} else if (ugcPhotoType == UGCPhotoType.UGC_PHOTO_SITE) {
			addButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The previous validation task is passed in, and the returned task is kept so
					// the next click can hand it over again.
					validationTask = AuthenticationService.startValidateRights(UGCOverviewFragment.this,
							getActivity(), SsoAction.UPLOAD_UGC, validationTask);
					getAsyncTaskManager().addTask(validationTask);
				}
			});
		}
	}

	private void updateView(List<UGCCategory> result) {
		boolean enableAdd = getArguments().getBoolean(ARGUMENT_ENABLE_ADD);
		List<UGCCategory> filtered = new ArrayList<UGCCategory>();
		for (UGCCategory category : result) {
			// With adding disabled, categories with no photos are dropped; with adding enabled,
			// every category stays so photos can be added to empty ones.
			if (enableAdd || !category.getPhotos().isEmpty()) {
				filtered.add(category);
			}
		}

		UGCCategoryAdapter adapter = new UGCCategoryAdapter(filtered, enableAdd,
				getActivity(), ugcPhotoType, getCimSite());
		listView.setAdapter(adapter);
		listView.setOnGroupClickListener(adapter);

		// All groups start expanded, so the user sees the photos without tapping a header.
		for (int i = 0; i < adapter.getGroupCount(); i++) {
			listView.expandGroup(i);
		}
	}

	@Override
	public void doSsoAction(boolean validated, HttpMethod httpMethod) {
		// Reached after rights validation; the validated flag and HTTP method are not used, and
		// the upload starts for the current site.
		UGCUploadActivity.start(getActivity(), getDppSite(), null, null);
	}

	@Override
	public void cancelSsoAction() {
		// no implementation needed
	}

	private DPPSite getCimSite() {
		// Without a site, a placeholder with ID -1 and the site name from the arguments is passed
		// to the adapter.
		return (getDppSite() != null) ? getDppSite() :
				new DPPSite(-1, getArguments().getString(ARGUMENT_SITE_NAME), null);
	}

	@Override
	public void onRefresh() {
		startDownloadTask();
	}

	@Override
	public void clearData() {
		listView.setAdapter((ExpandableListAdapter) null);
	}

	@Override
	protected void showListView() {
		listView.setVisibility(View.VISIBLE);
	}

	@Override
	protected void hideListView() {
		listView.setVisibility(View.GONE);
	}

	@Override
	protected PageType getFragmentType() {
		return PageType.REGION_UGC;
	}

	@Override
	protected Bundle saveState() {
		Bundle state = super.saveState();

		// The loaded categories are stored as JSON so they can be restored without downloading
		// again.
		if (shouldSaveAdapterData()) {
			UGCCategoryAdapter adapter = (UGCCategoryAdapter) listView.getExpandableListAdapter();
			if (adapter != null) {
				state.putString(LIST_ELEMENTS, new Gson().toJson(adapter.getElements()));
			}
		}

		return state;
	}

	@Override
	protected boolean restoreState(Bundle savedState) {

		boolean result = false;
		if (savedState != null) {
			String json = savedState.getString(LIST_ELEMENTS);
			// A missing key gives a null JSON string, which Gson turns into null;
			// CollectionUtil.isEmpty then reports no restore.
			List<UGCCategory> elements = new Gson().fromJson(json, new TypeToken<List<UGCCategory>>() {
			}.getType());

			if (!CollectionUtil.isEmpty(elements)) {
				dataDownloaded(elements, null);
				// Returning true tells the caller the list came from saved state.
				result = true;
			}
		}

		return result;
	}
}
