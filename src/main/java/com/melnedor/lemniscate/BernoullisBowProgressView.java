/*
 * Supplies a bow-shaped curve to the base progress view as parametric x and y functions, each
 * scaled by its own inherited parameter.
 */
package com.melnedor.lemniscate;

import android.content.Context;
import android.util.AttributeSet;

import com.melnedor.lemniscate.base.BaseCurveProgressView;

import static java.lang.Math.cos;
import static java.lang.Math.pow;
import static java.lang.Math.sin;

/**
 * Bow-shaped curve in parametric form
 * x=1.5a*cos(t)/(1+cos^6(t)), y=1.5a*sin(t)cos(t)/(1+cos^6(t))
 */
public class BernoullisBowProgressView extends BaseCurveProgressView {

    public BernoullisBowProgressView(Context context) {
        super(context);
    }

    public BernoullisBowProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BernoullisBowProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public double getGraphY(double argument) {
        // At t=π/4, cos⁶t=0.125, so y=1.5·0.5/1.125·a≈0.667a. The 1+cos⁶t denominator stays in [1,
        // 2] and never reaches zero.
        return mLemniscateParamY * 1.5 * sin(argument) * cos(argument) / (1 + pow(cos(argument), 6));
    }

    @Override
    public double getGraphX(double argument) {
        // At t=0, x=1.5a/2=0.75a; at t=π/2 both coordinates are 0.
        return mLemniscateParamX * 1.5 * cos(argument) / (1 + pow(cos(argument), 6));
    }
}
