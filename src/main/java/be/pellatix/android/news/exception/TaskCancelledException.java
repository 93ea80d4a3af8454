package be.pellatix.android.news.exception;

/**
 * Checked signal that a task was cancelled.
 */
@SuppressWarnings("serial")
public class TaskCancelledException extends Exception {

}
