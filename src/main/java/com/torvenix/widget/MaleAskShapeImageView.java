/*
 * Replaces a bitmap drawable with a copy masked to a rounded rectangle or an oval, then shows that
 * copy. onDraw builds the masked bitmap the first time it meets a bitmap it did not make, swaps it
 * in as the drawable, and lets the following draw paint it normally.
 */
package com.torvenix.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class MaleAskShapeImageView extends AppCompatImageView {

    private BitmapDrawable bitmapDrawable = null;
    private Bitmap shapedBitmap = null;
    /**
     * Shape and radii are read only when a new bitmap is masked; changing them later does not
     * remask the bitmap already shown.
     */
    private int shape = SHAPE_ROUNDRECT;
    private int radiusX = 10;
    private int radiusY = 10;
    private int viewWidth;
    private int viewHeight;

    private PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    private PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0,
            Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public final static int SHAPE_ROUNDRECT = 1;
    public final static int SHAPE_CIRCLE = 2;

    public MaleAskShapeImageView(Context context) {
        super(context);
    }

    public MaleAskShapeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MaleAskShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private Bitmap createShapedBitmap(int width, int height, Bitmap src, int shape) {

        int dstWidth = src.getWidth();
        int dstHeight = src.getHeight();
        Bitmap output = Bitmap.createBitmap(dstWidth, dstHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#ffffffff"));

        // The output keeps the source size, so view-pixel radii are scaled by bitmap over view
        // size. Example: a 200px-wide bitmap in a 100px-wide view gives ratioX 2, so radiusX 10
        // becomes 20 bitmap pixels and looks about 10px once shown 100px wide.
        float ratioX = dstWidth * 1.0f / ( width * 1.0f );
        float ratioY = dstHeight * 1.0f / (height * 1.0f);
        canvas.setDrawFilter(drawFilter);
        switch (shape) {
            case SHAPE_CIRCLE:
                canvas.drawOval(new RectF(0, 0, dstWidth, dstHeight), paint);
                break;

            case SHAPE_ROUNDRECT:
                canvas.drawRoundRect(new RectF(0, 0, dstWidth, dstHeight), radiusX * ratioX,
                        radiusY * ratioY, paint);
                break;

            // Any other shape draws no mask, so SRC_IN leaves the output fully transparent.
            default:
                break;
        }
        // SRC_IN keeps the source's pixels only where the white mask is opaque, cutting the image
        // to the shape.
        paint.setXfermode(xfermode);
        canvas.drawBitmap(src, null, new RectF(0, 0, dstWidth, dstHeight), paint);
        paint.setXfermode(null);
        return output;
    }

    public int getRadiusX() {
        // Radii apply only to the rounded rectangle; other shapes report 0.
        if (shape == SHAPE_ROUNDRECT) {
            return radiusX;
        }
        return 0;
    }

    public int getRadiusY() {
        if (shape == SHAPE_ROUNDRECT) {
            return radiusY;
        }
        return 0;
    }

    public int getShape() {
        return shape;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Masks only a bitmap other than shapedBitmap; the replacement drawable wraps
        // shapedBitmap, so the redraw it triggers takes the else branch. Other drawable types draw
        // unmasked.
        if (getDrawable() instanceof BitmapDrawable
                && getDrawable() != null
                && !((bitmapDrawable = (BitmapDrawable)getDrawable()).getBitmap()).equals(shapedBitmap)
        ) {
            viewWidth = getWidth();
            viewHeight = getHeight();

            shapedBitmap = createShapedBitmap(viewWidth, viewHeight, bitmapDrawable.getBitmap(), shape);
            // This frame paints nothing; setting the drawable schedules the draw that shows the
            // result.
            setImageDrawable( new BitmapDrawable(shapedBitmap) );
        } else {
            super.onDraw(canvas);
        }
    }

    /**
        Sets the clip shape: SHAPE_ROUNDRECT or SHAPE_CIRCLE; any other value draws no shape.
     */
    public void setShape(int shape) {
        this.shape = shape;
    }

}
