/*
 * Shows a text field and a send button. A tap first checks the reader's rights through
 * AuthenticationService for POST_COMMENT. When the rights are granted, doSsoAction posts the
 * trimmed text for the article of the given comments. The button is disabled while a post runs. It
 * is enabled again when the post ends, when the action is cancelled, or in onResume. onPause
 * cancels the tasks run through the task manager.
 */
package be.pellatix.android.news.view.articledetail;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import be.pellatix.android.news.R;
import be.pellatix.android.news.model.Comments;
import be.pellatix.android.news.model.HttpMethod;
import be.pellatix.android.news.model.sso.SsoAction;
import be.pellatix.android.news.receiver.SsoActionReceiver;
import be.pellatix.android.news.service.AuthenticationService;
import be.pellatix.android.news.task.PostCommentTask;
import be.pellatix.android.news.task.manager.AsyncTaskManager;
import be.pellatix.android.news.util.StringUtils;

/**
 * The field to write a comment on the article of the shown comments. Sending needs a logged in
 * reader: the rights are checked first, which may open the login, and the comment is posted once
 * they are granted.
 */
public class CommentsView extends LinearLayout implements SsoActionReceiver, View.OnClickListener {

    private final EditText commentInput;
    private final Button sendButton;
    private final AsyncTaskManager asyncTaskManager = new AsyncTaskManager();
    private Comments comments;
    /**
     * This holds the task returned by the last rights check, and it is handed back to
     * startValidateRights on the next tap.
     */
    private AsyncTask validationTask;

    public CommentsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        commentInput = new EditText(context);
        addView(commentInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        sendButton = new Button(context);
        sendButton.setText(android.R.string.ok);
        sendButton.setOnClickListener(this);
        addView(sendButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setComments(Comments comments) {
        this.comments = comments;
    }

    public void onResume() {
        sendButton.setEnabled(true);
    }

    public void onPause() {
        // This also cancels a post that is still running; the button is enabled again on the next
        // onResume.
        asyncTaskManager.cancelAllRunningTasks();
    }

    @Override
    public void onClick(View view) {
        // A tap is ignored until setComments has been called, and also when the text is blank; for
        // example, "   " trims to "" and nothing is sent.
        if (comments != null && StringUtils.isNotEmpty(commentInput.getText().toString().trim())) {
            validationTask = AuthenticationService.startValidateRights(this, getContext(), SsoAction.POST_COMMENT, validationTask);
        }
    }

    @Override
    public void doSsoAction(boolean useCookie, HttpMethod httpMethod) {
        // With the button disabled, further taps cannot start a second post while this one runs.
        sendButton.setEnabled(false);
        // The text is read again here, when the rights are granted, so it is the field's content
        // at that moment and not at the time of the tap.
        asyncTaskManager.execute(new PostCommentTask(getContext(), comments.getArticleId(), commentInput.getText().toString().trim()) {
            @Override
            protected void onPostExecute(Boolean posted) {
                sendButton.setEnabled(true);
                if (posted) {
                    commentInput.setText("");
                    // The "added" notice is looked up in the whole view tree; if the screen has
                    // none, a successful post only clears the field.
                    View itemAdded = getRootView().findViewById(R.id.commentsTextViewItemAdded);
                    if (itemAdded != null) {
                        itemAdded.setVisibility(VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    public void cancelSsoAction() {
        // Without this, a cancelled login would leave the button as it was; here it is enabled
        // again.
        sendButton.setEnabled(true);
    }
}
