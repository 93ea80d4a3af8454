// Stand-in for the Cxense (Piano) Android SDK, which no registry serves: only the members this app calls.
package io.piano.android.cxense;

public interface LoadCallback<T> {
    void onSuccess(T data);

    void onError(Throwable throwable);
}
