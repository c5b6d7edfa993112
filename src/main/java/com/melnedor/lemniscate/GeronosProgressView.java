/*
 * Supplies a figure-eight curve to the base progress view with no denominator, so x and y are
 * plain trigonometric products scaled by the inherited parameters.
 */
package com.melnedor.lemniscate;

import android.content.Context;
import android.util.AttributeSet;

import com.melnedor.lemniscate.base.BaseCurveProgressView;

import static java.lang.Math.cos;
import static java.lang.Math.sin;

/**
 * Parametric form x=a*sin(t), y=a*sin(t)cos(t)
 */
public class GeronosProgressView extends BaseCurveProgressView {

    public GeronosProgressView(Context context) {
        super(context);
    }

    public GeronosProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GeronosProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public double getGraphY(double argument) {
        // Equals a·sin(2t)/2, so |y| peaks at a/2 when t=π/4.
        return mLemniscateParamY * sin(argument) * cos(argument);
    }

    @Override
    public double getGraphX(double argument) {
        // Crosses the origin at t=0 and t=π and reaches x=a at t=π/2.
        return mLemniscateParamX * sin(argument);
    }

}
