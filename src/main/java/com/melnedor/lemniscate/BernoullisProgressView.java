/*
 * Supplies Bernoulli's lemniscate to the base progress view as parametric x and y functions. The
 * inherited X and Y parameters scale them separately, so unequal values stretch the figure eight.
 */
package com.melnedor.lemniscate;

import android.content.Context;
import android.util.AttributeSet;

import com.melnedor.lemniscate.base.BaseCurveProgressView;

import static java.lang.Math.cos;
import static java.lang.Math.pow;
import static java.lang.Math.sin;

/**
 * Bernoulli's lemniscate
 * <p>
 * In Cartesian coordinates
 * (x^2+y^2)^2=a^2(x^2-y^2)
 * <p>
 * In parametric form
 * x=a*(cos(t)/(1+sin^2(t)), y=a*(cos(t)sin(t)/(1+sin^2(t))
 */
public class BernoullisProgressView extends BaseCurveProgressView {

    public BernoullisProgressView(Context context) {
        super(context);
    }

    public BernoullisProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BernoullisProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public double getGraphY(double argument) {
        // At t=π/4, sin²t=0.5, so y=0.5a/1.5≈0.333a. The 1+sin²t denominator lies in [1, 2] and
        // never reaches zero.
        return mLemniscateParamY * sin(argument) * cos(argument) / (1 + pow(sin(argument), 2));
    }

    @Override
    public double getGraphX(double argument) {
        // x is a at t=0, 0 at t=π/2 and -a at t=π.
        return mLemniscateParamX * cos(argument) / (1 + pow(sin(argument), 2));
    }

}
