package be.pellatix.android.news.adapter;

import be.pellatix.android.news.R;
import be.pellatix.android.news.activity.BaseActivity;
import be.pellatix.android.news.app.BackendV2Settings;
import be.pellatix.android.news.model.Comment;
import be.pellatix.android.news.model.Comments;
import be.pellatix.android.news.task.GetCommentsTask;
import be.pellatix.android.news.util.DateUtil;
import be.pellatix.android.news.view.cell.CommentListCell;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.List;

public class CommentsListAdapter extends BaseGenericListAdapter<Comments, Comment, BaseViewHolder> {

    private Comments lastDownloadedComments;

    public CommentsListAdapter(BaseActivity activity, Comments initialComments) {
        // Zero ad rows; getAdView also returns null, so no ad row is ever shown.
        super(activity, initialComments, 0);
    }

    @Override
    public void setData(Comments data) {
        // Must be set before super.setData, because that calls loadListItems, which reads this
        // field, not its argument.
        lastDownloadedComments = data;
        super.setData(data);
    }

    @Override
    protected long getItemId(Comment item) {
        // Every comment gets the same id, so ids cannot tell comments apart.
        return -1;
    }

    @Override
    public List<Long> getListItemIds() {
        // Not implemented here
        return null;
    }

    @Override
    protected List<Comment> loadListItems(Comments data) {
        return lastDownloadedComments.getComments();
    }

    @Override
    protected void updateView(BaseViewHolder holder, Comment item, int position) {
        CommentListCell commentCell = (CommentListCell) holder.itemView;
        commentCell.updateAuthorView(item.getName());
        commentCell.updateCommentView(item.getComment());
        commentCell.updateTimeStampView(DateUtil.getDateAsString(item.getTimeStamp(), getActivity()));
        commentCell.applyUpdates();
    }

    @Override
    protected void loadListItems(int offset) {
        // Asks for DEFAULT_ITEM_LIMIT comments starting at offset for the article of the last
        // downloaded page.
        String url = BackendV2Settings.getCommentsUrl(lastDownloadedComments.getArticleId(), offset, DEFAULT_ITEM_LIMIT, getActivity());
        GetCommentsTask task = new GetCommentsTask(this, getActivity(), null, url);

        // the downloaded comments are delivered to dataDownloaded
        getAsyncTaskManager().execute(task);
    }

    @Override
    protected List<Comment> handleDownloadedData(Comments downloadedData) {
        // Kept so the next page request uses this response's article id.
        lastDownloadedComments = downloadedData;
        return lastDownloadedComments.getComments();
    }

    @Override
    protected PublisherAdView getAdView(BaseActivity context) {
        return null;
    }

    @Override
    protected BaseViewHolder getItemViewHolder() {
        return new BaseViewHolder(new CommentListCell(getActivity()));
    }

    @Override
    public int getLoadingBackgroundColor() {
        return R.color.commentsListBackgroundColor;
    }
}
