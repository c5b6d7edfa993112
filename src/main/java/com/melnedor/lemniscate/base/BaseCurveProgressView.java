package com.melnedor.lemniscate.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Progress view that draws a moving stretch of a closed curve, centred in the view. Subclasses give
 * the curve in parametric form through getGraphX and getGraphY, t from 0 to 2*PI, scaled by
 * mLemniscateParamX and mLemniscateParamY: half the view's width and height, less padding and
 * stroke. Each frame moves the stretch on and asks for the next frame while the view is shown.
 */
public abstract class BaseCurveProgressView extends View {

    private static final int POINTS = 120;
    private static final int STRETCH_POINTS = 40;
    private static final int POINTS_PER_FRAME = 2;

    protected double mLemniscateParamX;
    protected double mLemniscateParamY;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private int mFirstPoint;

    public BaseCurveProgressView(Context context) {
        this(context, null);
    }

    public BaseCurveProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseCurveProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        mPaint.setColor(Color.DKGRAY);
    }

    public abstract double getGraphX(double argument);

    public abstract double getGraphY(double argument);

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mLemniscateParamX = (w - getPaddingLeft() - getPaddingRight() - mPaint.getStrokeWidth()) / 2;
        mLemniscateParamY = (h - getPaddingTop() - getPaddingBottom() - mPaint.getStrokeWidth()) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centreX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float centreY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        mPath.reset();
        for (int i = 0; i <= STRETCH_POINTS; i++) {
            double t = 2 * Math.PI * ((mFirstPoint + i) % POINTS) / POINTS;
            float x = centreX + (float) getGraphX(t);
            float y = centreY + (float) getGraphY(t);
            if (i == 0) {
                mPath.moveTo(x, y);
            } else {
                mPath.lineTo(x, y);
            }
        }
        canvas.drawPath(mPath, mPaint);
        mFirstPoint = (mFirstPoint + POINTS_PER_FRAME) % POINTS;
        postInvalidateOnAnimation();
    }
}
