/*
 * Supplies a sharper lemniscate variant to the base progress view. It puts cos² in the denominator
 * where the plain lemniscate has sin², and doubles the scale; x and y use separate inherited
 * parameters.
 */
package com.melnedor.lemniscate;

import android.content.Context;
import android.util.AttributeSet;

import com.melnedor.lemniscate.base.BaseCurveProgressView;

import static java.lang.Math.cos;
import static java.lang.Math.pow;
import static java.lang.Math.sin;

/**
 * Sharp variant of Bernoulli's lemniscate
 * <p>
 * In parametric form
 * x=2a*cos(t)/(1+cos^2(t)), y=2a*sin(t)cos(t)/(1+cos^2(t))
 */
public class BernoullisSharpProgressView extends BaseCurveProgressView {

    public BernoullisSharpProgressView(Context context) {
        super(context);
    }

    public BernoullisSharpProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BernoullisSharpProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public double getGraphY(double argument) {
        // At t=π/4, cos²t=0.5, so y=2·0.5/1.5·a≈0.667a; the denominator stays in [1, 2].
        return mLemniscateParamY * 2 * sin(argument) * cos(argument) / (1 + pow(cos(argument), 2));
    }

    @Override
    public double getGraphX(double argument) {
        // At t=0, x=2a/2=a, the same reach as the plain lemniscate.
        return mLemniscateParamX * 2 * cos(argument) / (1 + pow(cos(argument), 2));
    }

}
