package be.pellatix.android.news.exception;

import java.io.IOException;

/**
 * An IOException, so I/O paths can signal cancellation.
 */
public class IOTaskCancelledException extends IOException {

}
