package be.pellatix.android.news.task.manager;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the tasks that a screen starts, so that they can be cancelled together when the screen
 * goes away. Finished tasks are forgotten.
 */
public class AsyncTaskManager {

    private final List<AsyncTask> tasks = new ArrayList<AsyncTask>();

    /**
     * Starts the task and keeps it. It gets no parameters: a null array, which a task's
     * doInBackground takes whatever its parameter type (an empty Object[] is no Void[]).
     */
    public synchronized void execute(AsyncTask task) {
        addTask(task);
        task.execute((Object[]) null);
    }

    /**
     * Keeps a task that was started elsewhere.
     */
    public synchronized void addTask(AsyncTask task) {
        removeFinishedTasks();
        if (task != null && !tasks.contains(task)) {
            tasks.add(task);
        }
    }

    public synchronized void cancel(AsyncTask task) {
        doCancel(task);
    }

    /**
     * Cancels the task, interrupting it, and forgets it; nothing happens for null.
     */
    public synchronized void doCancel(AsyncTask task) {
        if (task != null) {
            task.cancel(true);
            tasks.remove(task);
        }
    }

    public synchronized void cancelAllRunningTasks() {
        for (AsyncTask task : tasks) {
            task.cancel(true);
        }
        tasks.clear();
    }

    private void removeFinishedTasks() {
        Iterator<AsyncTask> iterator = tasks.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getStatus() == AsyncTask.Status.FINISHED) {
                iterator.remove();
            }
        }
    }
}
