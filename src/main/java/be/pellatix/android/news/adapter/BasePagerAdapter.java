package be.pellatix.android.news.adapter;

import android.os.AsyncTask;
import androidx.viewpager.widget.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import be.pellatix.android.news.activity.BaseActivity;
import be.pellatix.android.news.task.manager.AsyncTaskManager;

/**
 * Base pageradapter that cancels the tasks of a page when that page is destroyed
 */
public abstract class BasePagerAdapter extends PagerAdapter {

    private final BaseActivity activity;
    private final SparseArray<AsyncTaskManager> pagerTaskManagers = new SparseArray<>();
    private final SparseArray<View> currentVisibleViews = new SparseArray<>();

    public BasePagerAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Use this method of in your implementation class to execute all your async tasks on this pager
     * those will be cancelled when the view pager goes off-screen
     *
     * @param task Child's task that will be executed
     * @param pagerPosition Position of the page in the pager where the task belongs to
     */
    public void executeTask(int pagerPosition, AsyncTask task) {
        // Creates the page's manager if missing, so tasks can be cancelled when the page is
        // destroyed.
        AsyncTaskManager taskManager = getAsyncTaskManager(pagerPosition);
        if (activity != null) {
            // The task is also handed to the activity's manager, so it can be cancelled with the
            // activity as well as with the page.
            activity.getAsyncTaskManager().addTask(task);
        }
        taskManager.execute(task);
    }

    /**
     * Call this in the instantiateItem to add it to the currentVisibleViews
     * @param pagerPosition Position
     * @param view View to add
     */
    protected void addViewToVisibleViews(int pagerPosition, View view) {
        currentVisibleViews.put(pagerPosition, view);
    }

    /**
     * Get currentVisibleViews
     * @return currentVisibleViews
     */
    protected SparseArray<View> getCurrentVisibleViews() {
        return currentVisibleViews;
    }

    /**
     * Use this method of in your implementation class to get all your async task managers that will
     * be cancelled when the view pager goes off-screen
     *
     * @param pagerPosition Position of the page in the pager where the task belongs to
     *
     * @return {@link AsyncTaskManager}
     */
    public AsyncTaskManager getAsyncTaskManager(int pagerPosition) {
        // Managers are kept per position and never removed, so a page that comes back reuses its
        // manager.
        if (pagerTaskManagers.get(pagerPosition) == null) {
            pagerTaskManagers.put(pagerPosition, new AsyncTaskManager());
        }
        return pagerTaskManagers.get(pagerPosition);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);

        currentVisibleViews.remove(position);

        // Cancels every running task of the page, so a page that is gone gets no late results.
        cancelTasksAtPosition(position);
    }

    private void cancelTasksAtPosition(int position) {
        AsyncTaskManager taskManager = pagerTaskManagers.get(position);
        if (taskManager != null) {
            taskManager.cancelAllRunningTasks();
        }
    }
}
