/*
 * Glide transformation that center-crops to the requested size, then paints the crop through a
 * BitmapShader into a rounded rectangle on an ARGB_8888 bitmap of the same size. cornerRadius,
 * fixed in pixels by the constructor, serves as both corner radii.
 */
package app.call.overlay;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Redraws the bitmap from TransformationUtils.centerCrop with rounded corners. The radius is
 * given in dp and converted to pixels.
 */
public class RoundedCornerTransform extends BitmapTransformation {


    public RoundedCornerTransform(int dp) {
        // Each instance keeps its own radius. For example, 8 dp at density 2.0 gives 16 px.
        cornerRadius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap bitmap, int outWidth, int outHeight) {
        Bitmap squaredBitmap = TransformationUtils.centerCrop(pool, bitmap, outWidth, outHeight);
        // A null crop ends the transform with null.
        if (squaredBitmap == null) {
            return null;
        }
        // pool.get hands back a bitmap with transparent pixels, so the area outside the rounded
        // corners stays transparent, and ARGB_8888 keeps that alpha. If the pool returns null, a
        // new bitmap of the same size is made.
        Bitmap output = pool.get(squaredBitmap.getWidth(), squaredBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        if (output == null) {
            output = Bitmap.createBitmap(squaredBitmap.getWidth(), squaredBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        // The shader maps the crop one-to-one onto a rectangle of the same size, so CLAMP only
        // matters right at the edges.
        BitmapShader shader = new BitmapShader(squaredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);

        // 使用正圆角
        RectF rect = new RectF(0f, 0f, squaredBitmap.getWidth(), squaredBitmap.getHeight());
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);

        return output;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    }

    public float cornerRadius;
}
