package mobi.zennotix.android.common.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Constructor;

public final class ClassUtils {

    private ClassUtils() {

    }

    @Nullable
    public static <T> T createObjectInstance(@NonNull Class<T> clazz) {
        // getConstructors returns only public constructors, so a class with a non-public no-arg
        // constructor yields null.
        Constructor[] constructors = clazz.getConstructors();
        try {
            for (Constructor constructor : constructors) {
                // Only the no-argument constructor is used; classes that need arguments are
                // skipped.
                if (constructor.getParameterTypes().length != 0) continue;
                return (T) constructor.newInstance();
            }
        }
        catch (Exception e) {
            // Failures from the constructor itself, or from an abstract class, are logged and
            // reported as null.
            Log.e(ClassUtils.class.getSimpleName(), e.getMessage(), e);
        }
        return null;
    }
}
