/*
 * Each draw clips the canvas to the largest circle that fits inside the padding, lets ImageView
 * draw into it, then strokes the ring on top. The ring's width and color are read once, at
 * construction.
 */
package com.garvolix.peoplespolice.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.garvolix.peoplespolice.R;

/**
 * An ImageView that shows its image cropped to a circle, however the image was set
 * (setImageResource, setImageBitmap or setImageDrawable), with an optional ring
 * (attributes border_width and border_color).
 */
public class CircleImageView extends ImageView {

    private final Path clipPath = new Path();

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int borderWidth;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView);
        borderWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_border_width, 0);
        // The color defaults to opaque white; the width defaults to 0, which draws no ring.
        borderPaint.setColor(a.getColor(R.styleable.CircleImageView_border_color, 0xFFFFFFFF));
        a.recycle();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
        // The image fills the circle.
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        // The radius fits the shorter side; e.g. a 100x80 content area gives a radius of 40 around
        // its middle.
        float radius = Math.min(width, height) / 2f;
        clipPath.reset();
        clipPath.addCircle(cx, cy, radius, Path.Direction.CW);
        canvas.save();
        // save and restore confine the clip to the image, so the ring drawn after restore is not
        // clipped.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
        if (borderWidth > 0) {
            // A stroke is centered on its path, so the circle is drawn half a width inward to keep
            // the ring inside the image's edge; e.g. radius 40 and width 4 draw at 38, covering 36
            // to 40.
            canvas.drawCircle(cx, cy, radius - borderWidth / 2f, borderPaint);
        }
    }
}
