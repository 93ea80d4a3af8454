package be.pellatix.android.news.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import be.pellatix.android.news.R;
import be.pellatix.android.news.adapter.CommentsListAdapter;
import be.pellatix.android.news.app.BackendV2Settings;
import be.pellatix.android.news.data.AppConfig;
import be.pellatix.android.news.enums.PageType;
import be.pellatix.android.news.model.Comments;
import be.pellatix.android.news.model.article.DetailArticle;
import be.pellatix.android.news.receiver.DataDownloadedReceiver;
import be.pellatix.android.news.task.GetCommentsTask;
import be.pellatix.android.news.util.TrackingUtil;
import be.pellatix.android.news.util.ViewUtil;
import be.pellatix.android.news.view.articledetail.CommentsView;

/**
 * Shows an article's comments with pull-to-refresh; the article id and title come from intent
 * extras set by start.
 */
public class CommentsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, DataDownloadedReceiver<Comments> {

    private static final String EXTRA_ARTICLE_ID = "articleId";
    private static final String EXTRA_ARTICLE_TITLE = "articleTitle";
    private static final Long ARTICLE_ID_UNKNOWN = -1L;

    private RecyclerView commentListView;
    private TextView titleView;

    private SwipeRefreshLayout swipeRefreshLayout;

    public static void start(DetailArticle article, Activity activity) {
        Intent intent = new Intent(activity, CommentsActivity.class);
        intent.putExtra(EXTRA_ARTICLE_ID, article.getId());
        intent.putExtra(EXTRA_ARTICLE_TITLE, article.getTitle());

        activity.startActivityForResult(intent, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentLayout(R.layout.comments);

        titleView = findViewById(R.id.titleView);
        commentListView = findViewById(R.id.commentsListView);
        commentListView.setLayoutManager(new LinearLayoutManager(this));

        swipeRefreshLayout = findViewById(R.id.swipeContainer);
        ViewUtil.initSwipeRefreshLayout(swipeRefreshLayout, this);

        trackData();

        fetchComments(false);
    }

    @Override
    public NavigationType navigationType() {
        return NavigationType.UP_BUTTON;
    }

    /**
     * disablePreloading is true for pull-to-refresh, which shows its own spinner instead of the
     * loading view.
     */
    public void fetchComments(boolean disablePreloading) { //this switch is used for pull-to-refresh

        //start task
        if (!disablePreloading) {
            showLoadingView();
        }

        // Falls back to -1 when the extra is missing, and the request is made anyway with that id.
        long artitleId = getIntent().getLongExtra(EXTRA_ARTICLE_ID, ARTICLE_ID_UNKNOWN);
        // Asks for the first page: offset 0, 20 comments.
        String commentsApiUrl = BackendV2Settings.getCommentsUrl(artitleId, 0, 20, this);

        GetCommentsTask commentsTask = new GetCommentsTask(this, this, null, commentsApiUrl);
        executeTask(commentsTask);
    }

    private void trackData(){
        TrackingUtil.sendScreenComments(this);
    }

    @Override
    protected void onPause() {
        CommentsView commentsLayout = findViewById(R.id.commentsView);
        if (commentsLayout != null) {
            commentsLayout.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        CommentsView commentsLayout = findViewById(R.id.commentsView);
        if (commentsLayout != null) {
            commentsLayout.onResume();
        }
        super.onResume();
    }

    @Override
    public void onRefresh() {
        fetchComments(true);
        //Hide the "comment added" message
        findViewById(R.id.commentsTextViewItemAdded).setVisibility(View.GONE);
    }

    @Override
    public void dataDownloaded(Comments comments, View root) {
        hideLoadingView();
        ViewUtil.stopRefreshing(swipeRefreshLayout);
        ViewUtil.setVisibility(this, R.id.commentsListView, View.VISIBLE);
        String articleTitle = getIntent().getStringExtra(EXTRA_ARTICLE_TITLE);

        ViewUtil.setVisibility(this, R.id.titleView, View.VISIBLE);
        ViewUtil.setText(titleView, articleTitle);

        // Null means the download failed; the list and the input are hidden and an error is shown
        // instead.
        if(comments == null) {
            commentListView.setAdapter(null);
            showLoadingErrorMessage();
            ViewUtil.setVisibility(this, R.id.commentsListView, View.GONE);
            ViewUtil.setVisibility(this, R.id.inputComments, View.INVISIBLE);
            ViewUtil.setVisibility(this, R.id.lineView, View.INVISIBLE);
        }
        else {
            ViewUtil.setVisibility(this, R.id.inputComments, View.VISIBLE);

            CommentsView commentsLayout = findViewById(R.id.commentsView);
            comments.setTitle(articleTitle);
            commentsLayout.setComments(comments);
            commentListView.setAdapter(new CommentsListAdapter(this, comments));

            // Adding a comment needs SSO, so the input is removed when SSO is off.
            if(!AppConfig.isSsoEnabled()){
                ViewUtil.setVisibility(this, R.id.inputComments, View.GONE);
            }
        }
    }

    @Override
    protected PageType getPageType() {
        return PageType.COMMENTS;
    }
}
