package com.pspdfkit.internal.utilities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.utils.EdgeInsets;

import java.io.ByteArrayOutputStream;

public final class DrawingUtils {
   /** Sentinel Value that represents a "maximum not set" state. */
   public static final int MAX_NOT_SET = -1;

   /**
    * Resize {@code rectToFit} to fit into {@code rectWhereToFit}, keeping aspect ratio.
    *
    * @param rectWhereToFit  The rect where the passed image will fit.
    * @param rectToFit The rect that we want to fit.
    * @return Resized {@link Rect} to fit keeping aspect ratio.
    */
   @NonNull
   public static Rect fitRectInRect(@NonNull final Rect rectWhereToFit, @NonNull final Rect rectToFit) {
      int width, height;

      // Only strictly smaller rects are returned as copies. An equal or larger rect is scaled, so
      // it may be enlarged or shrunk to touch the container.
      if (rectToFit.width() < rectWhereToFit.width() && rectToFit.height() < rectWhereToFit.height()) {
         return new Rect(rectToFit);
      }

      // A zero-height rect yields an infinite or NaN ratio, and the int casts below then produce
      // meaningless values.
      final float widthRatio = ((float)rectToFit.width()) / rectToFit.height();
      final float heightRatio = ((float)rectWhereToFit.width()) / rectWhereToFit.height();

      final float aspectRatio;
      // A wider aspect ratio than the container means width is the limiting side. For example,
      // fitting 400x100 into 200x200 scales by 0.5 to 200x50, centered with a top offset of 75.
      if (widthRatio >= heightRatio) {
         aspectRatio = ((float)rectWhereToFit.width()) / rectToFit.width();
      } else {
         aspectRatio = ((float)rectWhereToFit.height()) / rectToFit.height();
      }

      width = (int)((float)rectToFit.width() * aspectRatio);
      height = (int)((float)rectToFit.height() * aspectRatio);

      // Integer truncation here and in the size calculation can shift the result by up to one
      // pixel.
      final int offsetLeft = (int)(rectWhereToFit.left + ((float)(rectWhereToFit.width() - width) / 2));
      final int offsetTop = (int)(rectWhereToFit.top + ((float)(rectWhereToFit.height() - height) / 2));

      return new Rect(offsetLeft, offsetTop, width + offsetLeft, height + offsetTop);
   }

   /**
    * Resize {@code rectToFit} to fit into {@code rectWhereToFit}, keeping aspect ratio.
    *
    * @param rectWhereToFit  The rect where the passed image will fit.
    * @param rectToFit The rect that we want to fit.
    * @return Resized {@link RectF} to fit keeping aspect ratio.
    */
   @NonNull
   public static RectF fitRectInRect(@NonNull final RectF rectWhereToFit, @NonNull final RectF rectToFit) {
      float width, height;

      if (rectToFit.width() < rectWhereToFit.width() && rectToFit.height() < rectWhereToFit.height()) {
         return new RectF(rectToFit);
      }

      final float widthRatio = rectToFit.width() / rectToFit.height();
      final float heightRatio = rectWhereToFit.width() / rectWhereToFit.height();

      final float aspectRatio;
      if (widthRatio >= heightRatio) {
         aspectRatio = rectWhereToFit.width() / rectToFit.width();
      } else {
         aspectRatio = rectWhereToFit.height() / rectToFit.height();
      }

      width = rectToFit.width() * aspectRatio;
      height = rectToFit.height() * aspectRatio;

      final float offsetLeft = rectWhereToFit.left + ((rectWhereToFit.width() - width) / 2);
      final float offsetTop = rectWhereToFit.top + ((rectWhereToFit.height() - height) / 2);

      return new RectF(offsetLeft, offsetTop, width + offsetLeft, height + offsetTop);
   }

   /**
    * Resize {@code rectToFit} to fit into {@code rectWhereToFit}, keeping aspect ratio.
    *
    * @param rectWhereToFit  The rect where the passed image will fit.
    * @param rectToFit The rect that we want to fit.
    * @param forceScale If set to {@code true} will fit {@code rectToFit} to {@code rectWhereToFit} even
    * if {@code rectToFit} is smaller
    * @return Resized {@link RectF} to fit keeping aspect ratio.
    */
   @NonNull
   public static RectF fitPdfRectInPdfRect(@NonNull final RectF rectWhereToFit, @NonNull final RectF rectToFit, boolean forceScale) {
      float width, height;

      final float rectToFitWidth = rectToFit.width();
      // PDF rects have top greater than bottom, so RectF.height() is negative. Negating it gives a
      // positive height for the ratios.
      final float rectToFitHeight = getPdfRectHeight(rectToFit);
      final float rectWhereToFitWidth = rectWhereToFit.width();
      final float rectWhereToFitHeight = getPdfRectHeight(rectWhereToFit);

      if (!forceScale && rectToFitWidth < rectWhereToFitWidth && rectToFitHeight < rectWhereToFitHeight) {
         return new RectF(rectToFit);
      }

      final float widthRatio = rectToFitWidth / rectToFitHeight;
      final float heightRatio = rectWhereToFitWidth / rectWhereToFitHeight;

      float aspectRatio;
      if (widthRatio >= heightRatio) {
         aspectRatio = rectWhereToFitWidth / rectToFitWidth;
      } else {
         aspectRatio = rectWhereToFitHeight / rectToFitHeight;
      }

      width = rectToFitWidth * aspectRatio;
      height = rectToFitHeight * aspectRatio;

      final float offsetLeft = rectWhereToFit.left + ((rectWhereToFitWidth - width) / 2);
      // In PDF space y grows upward, so centering subtracts from top, and the returned bottom is
      // top minus height.
      final float offsetTop = rectWhereToFit.top - ((rectWhereToFitHeight - height) / 2);

      return new RectF(offsetLeft, offsetTop, width + offsetLeft, offsetTop - height);
   }

   /** Helper method returning the negative value of {@code rect.height()}. */
   private static float getPdfRectHeight(final RectF rect) {
      return -rect.height();
   }

   /** Place text on the center of canvas. */
   public static void drawCenteredTextOnCanvas(@NonNull Canvas preparedCanvas, @NonNull Paint textPaint, @NonNull String text) {
      final Rect textBounds = new Rect();

      textPaint.getTextBounds(text, 0, text.length(), textBounds);
      final int x = (preparedCanvas.getWidth() / 2) - (textBounds.width() / 2);
      final int y = (preparedCanvas.getHeight() / 2) - textBounds.centerY();

      preparedCanvas.drawText(text, x, y, textPaint);
   }

   /**
    * Changes the passed color to grayscale using the function `float Y = ((0.3 * R) + (0.59 * G) + (0.11 * B))`.
    * <p>
    * This function does not handle translucent colors well. If the passed color is translucent,
    * the returned color will not look like the translucent parent color blended over white.
    *
    * @param color The color to be changed.
    * @return Passed color converted to grayscale.
    */
   @ColorInt
   public static int grayscaleColor(@ColorInt int color) {
      int r = Color.red(color);
      int g = Color.green(color);
      int b = Color.blue(color);

      // Integer weights of 30, 59 and 11 per 100 keep the calculation in ints. White gives 255 *
      // 100 / 100 = 255.
      int gray = (r * 30 + g * 59 + b * 11) / 100;

      return Color.argb(Color.alpha(color), gray, gray, gray);
   }

   /**
    * Inverts RGB component of the passed color (A component stays untouched).
    *
    * @param color The color to be inverted.
    * @return Inverted color.
    */
   @ColorInt
   public static int invertColor(@ColorInt int color) {
      return Color.argb(
          Color.alpha(color),
          255 - Color.red(color),
          255 - Color.green(color),
          255 - Color.blue(color)
      );
   }

   /**
    * Transforms passed color based on the provided parameters.
    * First, it checks the {@code invert} parameter, so we get invertedColor.
    * Then, it checks the {@code grayscale} parameter and returns invertedColor in grayscale.
    * If both parameters are {@code false}, it simply returns the passed color.
    *
    * @param color     The color to be transformed.
    * @param grayscale Pass {@code true} if you want to receive transformed color in grayscale.
    * @param invert    Pass {@code true} if you want to receive inverted color.
    * @return Transformed color.
    */
   @ColorInt
   public static int transformColor(@ColorInt int color, boolean grayscale, boolean invert) {
      // The inversion runs before grayscale, which matches the invert-grayscale matrix: 255 minus
      // the gray of the original equals the gray of the inverted color.
      int transformedColor = invert ? invertColor(color) : color;
      return grayscale ? grayscaleColor(transformedColor) : transformedColor;
   }

   /** Transforms colors for the passed {@link Bitmap}. */
   public static void transformBitmapColor(@NonNull Bitmap bitmap, boolean grayscale, boolean invert) {
      // Create Canvas object.
      Canvas canvas = new Canvas(bitmap);

      // Create Paint object with ColorFilter applied.
      Paint paint = new Paint();
      // A null filter, when both flags are false, leaves the pixels unchanged when the bitmap is
      // drawn onto itself.
      paint.setColorFilter(getColorFilter(grayscale, invert));

      // Draw filtered bitmap.
      canvas.drawBitmap(bitmap, 0, 0, paint);
   }

   /** Creates {@link ColorMatrix} which is a 4x5 matrix for transforming color and alpha components of a Bitmap. */
   @NonNull
   public static ColorMatrix getColorMatrix(boolean grayscale, boolean invert) {
      if (grayscale && invert) {
         return getInvertGrayscaleColorMatrix();
      } else if (invert) {
         return getInvertColorMatrix();
      } else if (grayscale) {
         return getGrayscaleColorMatrix();
      }

      return new ColorMatrix();
   }

   @Nullable
   public static ColorFilter getColorFilter(boolean grayscale, boolean invert) {
      // Returns null when no transform is requested so callers can skip filtering entirely.
      boolean applyColorFilter = grayscale || invert;
      return applyColorFilter ? new ColorMatrixColorFilter(getColorMatrix(grayscale, invert)) : null;
   }

   public static ColorMatrix getGrayscaleColorMatrix() {
      return new ColorMatrix(
          new float[] {
              0.3f, 0.59f, 0.11f, 0, 0,
              0.3f, 0.59f, 0.11f, 0, 0,
              0.3f, 0.59f, 0.11f, 0, 0,
              0, 0, 0, 1, 0,
          }
      );
   }

   private static ColorMatrix getInvertColorMatrix() {
      return new ColorMatrix(
          new float[] {
              -1, 0, 0, 0, 255,
              0, -1, 0, 0, 255,
              0, 0, -1, 0, 255,
              0, 0, 0, 1, 0,
          }
      );
   }

   private static ColorMatrix getInvertGrayscaleColorMatrix() {
      return new ColorMatrix(
          new float[] {
              -0.3f, -0.59f, -0.11f, 0, 255,
              -0.3f, -0.59f, -0.11f, 0, 255,
              -0.3f, -0.59f, -0.11f, 0, 255,
              0, 0, 0, 1, 0,
          }
      );
   }

   /**
    * Applies all the common max image size rules.
    *
    * @param maximumAllowedImageWidth The maximum width of generated image set by a client. Ignored if equal to -1.
    * @param sourceRect               The source rect to generate an image from.
    * @return The maximum pixel width of a generated image.
    */
   public static int clampImageWidthToMaximum(int width, int maximumAllowedImageWidth, @Nullable Rect sourceRect) {
      // A client maximum of 30000 or more is ignored, and the source-size rules apply instead.
      if (maximumAllowedImageWidth != DrawingUtils.MAX_NOT_SET && maximumAllowedImageWidth < 30000) {
         // If the maximum is set by the client, take it.
         width = Math.min(width, maximumAllowedImageWidth);
      } else if (sourceRect != null && Math.max(sourceRect.width(), sourceRect.height()) > 2048) {
         // If one of the source rect sides is bigger than 2048, limit to 4096.
         width = Math.min(4096, width);
      } else {
         // Otherwise set the maximum size to 2048.
         width = Math.min(2048, width);
      }

      return width;
   }

   /**
    * Applies all the common max image size rules.
    *
    * @param maximumAllowedImageHeight The maximum height of generated image set by a client. Ignored if equal to -1.
    * @param sourceRect                The source rect to generate an image from.
    * @return The maximum pixel height of a generated image.
    */
   public static int clampImageHeightToMaximum(int height, int maximumAllowedImageHeight, @Nullable Rect sourceRect) {
      if (maximumAllowedImageHeight != DrawingUtils.MAX_NOT_SET && maximumAllowedImageHeight < 30000) {
         // If the maximum is set by the client, take it.
         height = Math.min(height, maximumAllowedImageHeight);
      } else if (sourceRect != null && Math.max(sourceRect.width(), sourceRect.height()) > 2048) {
         // If one of the source rect sides is bigger than 2048, limit to 4096.
         height = Math.min(4096, height);
      } else {
         // Otherwise set the maximum size to 2048.
         height = Math.min(2048, height);
      }

      return height;
   }

   /** Clamps the passed in {@link RectF} to fit {@code targetRect}. */
   public static void clampScreenRectToRect(@NonNull final RectF rect, @NonNull final RectF targetRect) {
      final float rectWidth = rect.width();
      final float targetWidth = targetRect.width();
      if (rectWidth <= targetWidth) {
         // The rect is smaller than the target rect, simply shift it back into bounds.
         final float left = rect.left;
         if (left < targetRect.left) {
            rect.left = targetRect.left;
            rect.right += targetRect.left - left;
         }
         final float right = rect.right;
         if (right > targetRect.right) {
            rect.right = targetRect.right;
            rect.left -= right - targetRect.right;
         }
      } else {
         // If the width is bigger than the target rect, we center the rect horizontally.
         // To center horizontally, we introduce an overflow of (rectWidth - targetWidth) / 2
         final float overflow = (rectWidth - targetWidth) / 2;
         // The centered position is computed from 0, not from targetRect.left, so this assumes the
         // target starts at the origin.
         rect.left = -overflow;
         rect.right = targetWidth + overflow;
      }

      final float rectHeight = rect.height();
      final float targetHeight = targetRect.height();
      // Do the same check for the height as well.
      if (rectHeight <= targetHeight) {
         // The rect is smaller than the target rect, simply shift it back into bounds.
         final float top = rect.top;
         if (top < targetRect.top) {
            rect.top = targetRect.top;
            rect.bottom += targetRect.top - top;
         }
         final float bottom = rect.bottom;
         if (bottom > targetRect.bottom) {
            rect.bottom = targetRect.bottom;
            rect.top -= bottom - targetRect.bottom;
         }
      } else {
         // If the height is bigger than the target rect, we center the rect vertically.
         // To center vertically, we introduce an overflow of (rectHeight - targetHeight) / 2
         final float overflow = (rectHeight - targetHeight) / 2;
         rect.top = -overflow;
         rect.bottom = targetHeight + overflow;
      }
   }

   /**
    * Clamps the passed in {@link RectF} to fit {@code targetRect} as if it's in PDF coordinates.
    * This means that the rect is flipped upside down in Point coordinates.
    */
   public static void clampPdfRectToRect(@NonNull final RectF rect, @NonNull final RectF targetRect) {
      final float rectWidth = rect.width();
      final float targetWidth = targetRect.width();
      if (rectWidth <= targetWidth) {
         // The rect is smaller than the target rect, simply shift it back into bounds.
         final float left = rect.left;
         if (left < targetRect.left) {
            rect.left = targetRect.left;
            rect.right += targetRect.left - left;
         }
         final float right = rect.right;
         if (right > targetRect.right) {
            rect.right = targetRect.right;
            rect.left -= right - targetRect.right;
         }
      } else {
         // If the width is bigger than the target rect, we center the rect horizontally.
         // To center horizontally, we introduce an overflow of (rectWidth - targetWidth) / 2
         final float overflow = (rectWidth - targetWidth) / 2;
         rect.left = -overflow;
         rect.right = targetWidth + overflow;
      }

      // PDF rects have top above bottom, so height is computed as top minus bottom.
      final float rectHeight = rect.top - rect.bottom;
      final float targetHeight = targetRect.top - targetRect.bottom;
      // Do the same check for the height as well.
      if (rectHeight <= targetHeight) {
         // The rect is smaller than the target rect, simply shift it back into bounds.
         final float top = rect.top;
         if (top > targetRect.top) {
            rect.top = targetRect.top;
            rect.bottom -= top - targetRect.top;
         }
         final float bottom = rect.bottom;
         if (bottom < targetRect.bottom) {
            rect.bottom = targetRect.bottom;
            rect.top += targetRect.bottom - bottom;
         }
      } else {
         // If the height is bigger than the target rect, we center the rect vertically.
         // To center vertically, we introduce an overflow of (rectHeight - targetHeight) / 2
         final float overflow = (rectHeight - targetHeight) / 2;
         // As with the horizontal case, centering assumes the target bottom is at 0.
         rect.top = targetHeight + overflow;
         rect.bottom = -overflow;
      }
   }

   /** Get center point of the {@code rect}. */
   @NonNull
   public static PointF getRectCenter(@NonNull RectF rect) {
      return new PointF(rect.centerX(), rect.centerY());
   }

   /** Offsets rect (left, top, right and bottom) by {@code offset}. */
   public static void offsetRectBy(@NonNull RectF rect, @NonNull RectF offset) {
      rect.left += offset.left;
      rect.top += offset.top;
      rect.right += offset.right;
      rect.bottom += offset.bottom;
   }

   /** Offsets rect (left, top, right and bottom) by {@code leftOffset}, {@code topOffset}, {@code rightOffset} and {@code bottomOffset} respectively. */
   public static void offsetRectBy(RectF rect, float leftOffset, float topOffset, float rightOffset, float bottomOffset) {
      rect.left += leftOffset;
      rect.top += topOffset;
      rect.right += rightOffset;
      rect.bottom += bottomOffset;
   }

   /** Insets pdf rect (left, top, right and bottom) by {@code EdgeInsets}. */
   public static void insetPdfRectByEdgeInsets(@NonNull RectF rect, @NonNull EdgeInsets edgeInsets) {
      rect.left += edgeInsets.left;
      // In PDF space top is the larger y, so insetting moves top down and bottom up.
      rect.top -= edgeInsets.top;
      rect.right -= edgeInsets.right;
      rect.bottom += edgeInsets.bottom;
   }

   /**
    * Creates a new PDF rect around a point.
    *
    * @param x       The X coordinate of the point (in PDF coordinates).
    * @param y       The Y coordinate of the point (in PDF coordinates).
    * @param width   The desired width of the rect to be created.
    * @param height  The desired height of the rect to be created.
    * @return A new PDF RectF around the provided point with {@code width} and {@code height}.
    */
   @NonNull
   public static RectF createPdfRectAroundPoint(float x, float y, float width, float height) {
      float halfWidth = width / 2.0f;
      float halfHeight = height / 2.0f;
      // Top is y plus half the height, which keeps the PDF convention of top greater than bottom.
      return new RectF(x - halfWidth, y + halfHeight, x + halfWidth, y - halfHeight);
   }

   /**
    * A BitmapDrawable's own bitmap is returned as is rather than copied, so changes to the result
    * affect the drawable.
    */
   public static Bitmap drawableToBitmap(Drawable drawable) {
      Bitmap bitmap = null;

      if (drawable instanceof BitmapDrawable) {
         BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
         if (bitmapDrawable.getBitmap() != null) {
            return bitmapDrawable.getBitmap();
         }
      }

      // Drawables with no intrinsic size, such as solid colors, report -1, so a 1x1 bitmap is used
      // instead.
      if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
         bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888); // Single color bitmap will be created of 1x1 pixel.
      } else {
         bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
      }

      Canvas canvas = new Canvas(bitmap);
      // This overwrites the drawable's bounds, which persist after the call.
      drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
      drawable.draw(canvas);
      return bitmap;
   }

   /** Transforms {@code source} {@link Path} by {@code matrix} and saves it to {@code destination}. */
   public static void transformPath(@NonNull Path source, @NonNull Path destination, @NonNull Matrix matrix) {
      // Set the points of the target path to the points of the originalPath.
      destination.set(source);
      // Apply the matrix to the target path.
      destination.transform(matrix);
   }

   /**
    * Decode Base64 encoded image.
    *
    * @param image Base64 encoded image.
    * @return Decoded bitmap.
    */
   @NonNull
   public static Bitmap decodeBase64Image(String image) {
      byte[] imageAsBytes = Base64.decode(image, Base64.DEFAULT);
      // The result is null if the bytes are not a decodable image, even though the method is
      // annotated NonNull.
      return BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
   }

   /**
    * Encodes a bitmap resource.
    *
    * @param bitmap {@link Bitmap} to encode.
    * @return Base64 encoded bitmap.
    */
   @NonNull
   public static String encodeBase64Image(Bitmap bitmap) {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      // PNG is lossless, so the quality value of 100 has no effect on the output.
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
      byte[] byteArrayImage = baos.toByteArray();

      return Base64.encodeToString(byteArrayImage, Base64.DEFAULT);
   }
}
