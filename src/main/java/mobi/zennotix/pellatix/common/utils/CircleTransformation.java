package mobi.zennotix.pellatix.common.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

import com.squareup.picasso.Transformation;

public class CircleTransformation implements Transformation {
	
	/**
	 * Crops the largest centred-at-origin square (side = smaller dimension, rounded down to even)
	 * into a circle; the top-left square is used, not the centre.
	 */
	@Override
	public Bitmap transform(Bitmap source) {
		Paint paint = new Paint();
        paint.setAntiAlias(true);
        int heightOrWidth = source.getHeight() > source.getWidth() ? source.getWidth() / 2 : source.getHeight() / 2;
        Bitmap bmp = Bitmap.createBitmap(heightOrWidth * 2, heightOrWidth * 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawCircle(heightOrWidth, heightOrWidth, heightOrWidth, paint);
        // SRC_IN keeps bitmap pixels only where the circle was drawn, leaving the corners
        // transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        Rect rect = new Rect(0, 0, heightOrWidth * 2, heightOrWidth * 2);
        canvas.drawBitmap(source, rect, rect, paint);
        // Picasso requires the input to be recycled when a new bitmap is returned.
        source.recycle();
        return bmp;
	}

	@Override
	public String key() {
		return "circle_next_article()";
	}

}
