package mobi.zennotix.android.common.utils;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.reflect.Array;

/**
 * ITPParcelable creator, used for generifying {@link Parcelable} creating.
 */
public class ITPParcelableCreator<T extends ITPParcelable> implements Parcelable.Creator<T> {

    private static final String logTag = ITPParcelableCreator.class.getSimpleName();

    protected Class<T> typeClass;

    public ITPParcelableCreator(Class<T> type) {
        typeClass = type;
    }

    @Override
    public T createFromParcel(Parcel source) {

        T instance = null;

        try {
            // typeClass needs an accessible no-argument constructor; without one an exception is
            // caught below.
            instance = typeClass.newInstance();
            instance.readFromParcel(source);
        } catch (Exception e) {
            Log.e(logTag, "createFromParcel error: " + e.getMessage(), e);
            // Any failure yields null instead of a half-read instance.
            instance = null;
        }

        return instance;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T[] newArray(int size) {
        // Array.newInstance builds a real T[], so the unchecked cast holds at runtime.
        return (T[]) Array.newInstance(typeClass, size);
    }
}
