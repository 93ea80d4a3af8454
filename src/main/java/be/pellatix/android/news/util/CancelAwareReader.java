/*
 * Wraps a reader and checks the task before each single or bulk read, throwing
 * IOTaskCancelledException once the task is cancelled; a reader without a task reads on normally.
 * The check runs only between reads, so a read already waiting on the source finishes first.
 */
package be.pellatix.android.news.util;

import android.os.AsyncTask;

import be.pellatix.android.news.exception.IOTaskCancelledException;

import java.io.FilterReader;
import java.io.IOException;
import java.io.Reader;

/**
 * Reader that stops with an {@link IOTaskCancelledException} as soon as its task is cancelled.
 */
public class CancelAwareReader extends FilterReader {

    private final AsyncTask task;

    public CancelAwareReader(Reader in, AsyncTask task) {
        super(in);
        this.task = task;
    }

    @Override
    public int read() throws IOException {
        checkCancelled();
        return super.read();
    }

    @Override
    public int read(char[] buffer, int offset, int count) throws IOException {
        checkCancelled();
        return super.read(buffer, offset, count);
    }

    private void checkCancelled() throws IOTaskCancelledException {
        if (task != null && task.isCancelled()) {
            throw new IOTaskCancelledException();
        }
    }
}
