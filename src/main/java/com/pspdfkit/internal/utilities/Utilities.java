package com.pspdfkit.internal.utilities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.R;

import com.pspdfkit.exceptions.InvalidThemeException;
import com.pspdfkit.utils.PdfLog;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public class Utilities {
  /**
   * This is null until the first call of isRunningEspresso. After that it is fixed for the life of
   * the process.
   */
  private static AtomicBoolean espressoDetected;

  /**
   * Safely close the provided stream. This method is null safe.
   *
   * @param closeable the stream to close
   */
  public static void closeQuietly(@Nullable Closeable closeable) {
    if (closeable != null) {
      try {
        // Every Throwable is caught, Errors included, and only logged at info level. The caller
        // never learns that closing failed.
        closeable.close();
      } catch (Throwable e) {
        PdfLog.i(
            "PSPDF.Utilities",
            "Awaiting for safe closing failed and the exception was ignored."); // NON-NLS
      }
    }
  }

  /**
   * Returns the first element of the list.
   *
   * @return the first element, or {@code null} if the list is null or empty.
   */
  @Nullable
  public static <T> T firstOrNull(@Nullable List<T> list) {
    if (list == null) {
      return null;
    }
    // This returns null for an empty list, and also when the first element is itself null.
    return list.size() < 1 ? null : list.get(0);
  }

  /**
   * Returns the list, or an empty list if it is null.
   *
   * @return this list if it's not null, or the empty list otherwise.
   */
  @NonNull
  public static <T> List<T> orEmpty(@Nullable List<T> list) {
    return list == null ? Collections.<T>emptyList() : list;
  }

  /**
   * A null element in the list throws a NullPointerException during unboxing.
   */
  public static List<Float> toFloatList(@Nullable List<Long> list) {
    if (list == null) {
      return null;
    }

    final List<Float> resultList = new ArrayList<>(list.size());
    for (Long number : list) {
      resultList.add(number.floatValue());
    }

    return resultList;
  }

  /**
   * Values become offsets from the first element. For example, [100,150,400] becomes [0,50,300].
   * An empty list gives an empty list.
   */
  public static List<Long> toRelativeLongs(@Nullable List<Long> list) {
    if (list == null) {
      return null;
    }

    List<Long> resultList = new ArrayList<>(list.size());
    if (list.size() > 0) {
      final Long time = list.get(0);
      for (int i = 0; i < list.size(); i++) {
        resultList.add(list.get(i) - time);
      }
    }
    return resultList;
  }

  /** Returns whether the Espresso test harness is available (checked in lazy mode). */
  public static synchronized boolean isRunningEspresso() {
    // The method is synchronized, so the class lookup runs at most once even if several threads
    // call it at the same time.
    if (espressoDetected == null) {
      boolean detected =  false;
      try {
        Class.forName("androidx.test.espresso.Espresso");
        detected = true;
      } catch (ClassNotFoundException e) {
        // We're not running Espresso:
      }
      espressoDetected = new AtomicBoolean(detected);
    }
    return espressoDetected.get();
  }

  /**
   * Throws an IllegalArgumentException if a page rotation is not one of the angles: 0, 90, 180, or
   * 270.
   */
  public static void checkPageRotation(int rotation) {
    if (rotation != 0
        && rotation != 90
        && rotation != 180
        && rotation != 270) {
      throw new IllegalArgumentException(
          String.format(
              "Illegal page rotation: %d. Page rotation may be one the following: %d, %d, %d, %d",
              rotation,
              0,
              90,
              180,
              270));
    }
  }

  /**
   * A negative index is not caught and makes list.get throw.
   */
  @Nullable
  public static <T> T getOrNull(@Nullable List<T> list, @IntRange int index) {
    if (list == null) {
      return null;
    }
    return list.size() <= index ? null : list.get(index);
  }

  /**
   * An existing HashSet is returned as the same instance, so changes to the result also change the
   * caller's set.
   */
  @Nullable
  public static <T> HashSet<T> toHashSet(@Nullable Set<T> set) {
    if (set == null) {
      return null;
    }
    return set instanceof HashSet ? (HashSet<T>) set : new HashSet<>(set);
  }

  /**
   * EnumSet add and remove already do nothing when the state matches, so the contains checks do
   * not change the result.
   */
  public static <T extends Enum<T>> void setEnumFlag(
      @NonNull EnumSet<T> set, @NonNull T value, boolean enabled) {
    if (enabled) {
      if (!set.contains(value)) {
        set.add(value);
      }
    } else {
      if (set.contains(value)) {
        set.remove(value);
      }
    }
  }

  @Nullable
  public static <T> ArrayList<T> listOf(@Nullable T t) {
    if (t == null) {
      return null;
    }
    ArrayList<T> list = new ArrayList<>(1);
    list.add(t);
    return list;
  }

  /**
   * A null element throws a NullPointerException on unboxing. The same applies to
   * toPrimitiveLongs.
   */
  @Nullable
  public static float[] toPrimitiveFloats(@Nullable Float[] floatObjectArray) {
    if (floatObjectArray == null) {
      return null;
    }
    float[] floatArray = new float[floatObjectArray.length];
    for (int i = 0; i < floatObjectArray.length; i++) {
      floatArray[i] = floatObjectArray[i];
    }
    return floatArray;
  }

  @Nullable
  public static long[] toPrimitiveLongs(@Nullable Long[] longObjectArray) {
    if (longObjectArray == null) {
      return null;
    }
    long[] longArray = new long[longObjectArray.length];
    for (int i = 0; i < longObjectArray.length; i++) {
      longArray[i] = longObjectArray[i];
    }
    return longArray;
  }

  @Nullable
  public static Float[] toBoxedFloats(@Nullable float[] primitiveFloats) {
    if (primitiveFloats == null) {
      return null;
    }
    Float[] boxedFloats = new Float[primitiveFloats.length];
    for (int i = 0; i < primitiveFloats.length; i++) {
      boxedFloats[i] = primitiveFloats[i];
    }
    return boxedFloats;
  }

  @Nullable
  public static Long[] toBoxedLongs(@Nullable long[] primitiveLongs) {
    if (primitiveLongs == null) {
      return null;
    }
    Long[] boxedLongs = new Long[primitiveLongs.length];
    for (int i = 0; i < primitiveLongs.length; i++) {
      boxedLongs[i] = primitiveLongs[i];
    }
    return boxedLongs;
  }
  public static List<Integer> toIntList(@Nullable int[] originalArray) {
    if (originalArray == null) {
      return null;
    }
    List<Integer> resultList = new ArrayList<>(originalArray.length);
    for (int value : originalArray) {
      resultList.add(value);
    }
    return resultList;
  }

  /**
   * Makes a shallow copy of a list of elements.
   *
   * @param list the list to copy
   * @param <T> type of element in the list
   * @return a new ArrayList with elements in the order they are found in the original list;
   *     <code>null</code> if the param <code>list</code> is null.
   */
  @Nullable
  public static <T> List<T> copyList(@Nullable List<T> list) {
    return list == null ? null : new ArrayList<>(list);
  }

  /**
   * An ArrayList argument is returned as is, not copied. Any other List is copied.
   */
  public static <T> ArrayList<T> toArrayList(@Nullable List<T> list) {
    if (list == null) {
      return null;
    }
    if (list instanceof ArrayList) {
      return (ArrayList<T>) list;
    }
    return new ArrayList<>(list);
  }

  @NonNull
  @SafeVarargs
  public static <K, V> Map<K, V> mapOf(Pair2<K, V>... entries) {
    HashMap<K, V> map = new HashMap<>(entries.length);
    for (Pair2<K, V> entry : entries) {
      map.put(entry.key, entry.value);
    }
    return Collections.unmodifiableMap(map);
  }

  @Nullable
  public static <K, V> HashMap<K, V> toHashMap(@Nullable Map<K, V> map) {
    if (map == null) {
      return null;
    }
    return map instanceof HashMap ? (HashMap<K, V>) map : new HashMap<>(map);
  }

  /**
   * Compares two strings, which may be null, while treating empty strings and null strings as the
   * same thing. If one is non-empty and the other is empty, they are not equal.
   *
   * @param first the first string
   * @param second the second string
   * @return true if the strings match the same way as described above
   */
  public static boolean equalsNullable(@Nullable String first, @Nullable String second) {
    // null and "" count as equal. Otherwise equals is used, so "a" and "a" match while "" and "a"
    // do not.
    return (TextUtils.isEmpty(first) && TextUtils.isEmpty(second))
        || (first != null && first.equals(second));
  }

  /**
   * "Last" follows the set's iteration order. For a HashSet that order is not insertion order.
   */
  @NonNull
  public static <T> T lastOf(@NonNull Set<T> set, @NonNull T defaultObject) {
    if (set.isEmpty()) {
      return defaultObject;
    }
    Iterator<T> iterator = set.iterator();
    T previous = iterator.next();
    while (iterator.hasNext()) {
      previous = iterator.next();
    }
    return previous;
  }

  @SuppressLint("all")
  public static void validateTheme(@NonNull Context context) {
    // Check that the theme doesn't enable the window action bar.
    TypedArray typedArray = context.obtainStyledAttributes(R.styleable.AppCompatTheme);

    // The default of true means a theme that omits windowActionBar fails this check.
    boolean windowActionBar =
        typedArray.getBoolean(R.styleable.AppCompatTheme_windowActionBar, true);
    boolean windowNoTitle = typedArray.getBoolean(R.styleable.AppCompatTheme_windowNoTitle, false);

    // Both conditions are required. windowActionBar must be false and windowNoTitle must be true.
    if (windowActionBar || !windowNoTitle) {
      throw new InvalidThemeException(
          "The theme used by the provided context does not disable the decor window action bar. "
              + "Please use a theme that sets 'windowActionBar' to false and 'windowNoTitle' to true (e.g. "
              + "Theme.AppCompat.NoActionBar) or define those values in your custom theme and apply it to "
              + "the context.");
    }

    boolean hasColorPrimaryDefined = typedArray.hasValue(R.styleable.AppCompatTheme_colorPrimary);
    boolean hasColorPrimaryDarkDefined =
        typedArray.hasValue(R.styleable.AppCompatTheme_colorPrimaryDark);
    boolean hasColorAccentDefined = typedArray.hasValue(R.styleable.AppCompatTheme_colorAccent);

    // Check that the theme defines the primary, primary dark and accent colors.
    if (!hasColorPrimaryDefined || !hasColorPrimaryDarkDefined || !hasColorAccentDefined) {
      throw new InvalidThemeException(
          "The theme used by the provided context does not specify values for "
              + "theme color attributes. Please use a Theme.AppCompat.NoActionBar theme and define your "
              + "colors for the colorPrimary, colorPrimaryDark, and colorAccent attributes.");
    }

    typedArray.recycle();
  }

  /** Returns whether the code is running on a Robolectric device. */
  public static boolean isRobolectric() {
    // Robolectric reports "robolectric" as Build.DEVICE, so this is a plain string match.
    return Objects.equals(Build.DEVICE, "robolectric");
  }

  /**
   * The key and value are stored as given, and either may be null.
   */
  public static class Pair2<K, V> {

    public static <K, V> Pair2<K, V> of(K key, V value) {
      return new Pair2<>(key, value);
    }

    public final K key;

    public final V value;

    public Pair2(final K key, final V value) {
      this.key = key;
      this.value = value;
    }
  }
}
