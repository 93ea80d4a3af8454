/*
 * Checks the task before each buffered read and throws IOTaskCancelledException once the task is
 * cancelled, so a download loop reading from the stream stops at its next read. A null task never
 * cancels, and a read already blocked inside the underlying stream is not interrupted.
 */
package be.pellatix.android.news.util;

import android.os.AsyncTask;

import be.pellatix.android.news.exception.IOTaskCancelledException;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Buffered stream that stops with an {@link IOTaskCancelledException} as soon as its task is
 * cancelled.
 */
public class CancelAwareBufferedInputStream extends BufferedInputStream {

    private final AsyncTask task;

    public CancelAwareBufferedInputStream(InputStream in, int size, AsyncTask task) {
        super(in, size);
        this.task = task;
    }

    @Override
    public synchronized int read() throws IOException {
        checkCancelled();
        return super.read();
    }

    @Override
    public synchronized int read(byte[] buffer, int offset, int count) throws IOException {
        checkCancelled();
        return super.read(buffer, offset, count);
    }

    private void checkCancelled() throws IOTaskCancelledException {
        if (task != null && task.isCancelled()) {
            throw new IOTaskCancelledException();
        }
    }
}
