/*
 * Draws its text rotated about the view's center by a degree value taken from the degree XML
 * attribute or setmDegrees, and measures itself as a square of its measured width.
 */
package com.torvenix.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.torvenix.R;

public class LeanTextView extends AppCompatTextView {

    private int degrees;

    public LeanTextView(Context context) {
        // Without attributes degrees stays 0 and the text is not centered.
        super(context, null);
    }

    public int getmDegrees() {
        return degrees;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // save and restore keep the rotation from affecting later drawing.
        canvas.rotate(degrees, getWidth()/2.0f, getHeight()/2.0f);
        super.onDraw(canvas);
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height is forced to the measured width, so the view is square whatever its text height.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }

    public void setmDegrees(int degress) {
        // automatically invoke onDraw
        degrees = degress;
        invalidate();
    }

    public LeanTextView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.textViewStyle);
        setGravity(Gravity.CENTER);
        TypedArray shapedArray = context.obtainStyledAttributes(attrs, R.styleable.LeanTextView);
        TypedValue degreeValue = shapedArray.peekValue(R.styleable.LeanTextView_degree);
        // A dimension value such as 45dp is read by its number alone, giving 45; otherwise the
        // attribute is read as an integer, defaulting to 0.
        if (degreeValue != null && degreeValue.type == TypedValue.TYPE_DIMENSION) {
            degrees = (int) TypedValue.complexToFloat(degreeValue.data);
        } else {
            degrees = shapedArray.getInt(R.styleable.LeanTextView_degree, 0);
        }
        shapedArray.recycle();
    }
}
