/*
 * Robolectric tests with native graphics that place each curve progress view in a 300 by 150 px
 * activity, draw frames onto a bitmap and measure the box of non-transparent pixels. One frame
 * draws part of the curve, while many frames on one bitmap add up to the whole curve, whose box is
 * checked for centring and size.
 */
package com.melnedor.lemniscate;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.widget.FrameLayout;

import com.melnedor.lemniscate.base.BaseCurveProgressView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The library's example is {@link #example()}: run mvn -q test -Dtest=CurveProgressViewTest#example
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CurveProgressViewTest
{

    private static final int WIDTH = 300;
    private static final int HEIGHT = 150;

    /**
     * Sets the view as the content at the fixed size, then idles the main looper so the view is
     * measured and laid out before it draws.
     */
    private static BaseCurveProgressView show(BaseCurveProgressView view)
    {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(view, new FrameLayout.LayoutParams(WIDTH, HEIGHT));
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    // Draws the given number of frames over each other.
    private static Bitmap draw(BaseCurveProgressView view, int frames)
    {
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < frames; i++)
        {
            // Each frame gets a new Canvas on the same bitmap, so earlier frames stay and the
            // pixels accumulate.
            view.draw(new Canvas(bitmap));
        }
        return bitmap;
    }

    private static Rect drawnBounds(Bitmap bitmap)
    {
        // Starts inverted, with left and top at the far edges and right and bottom at zero, so
        // each union pulls the sides toward the drawn pixels.
        Rect bounds = new Rect(WIDTH, HEIGHT, 0, 0);
        for (int x = 0; x < WIDTH; x++)
        {
            for (int y = 0; y < HEIGHT; y++)
            {
                if (bitmap.getPixel(x, y) != 0)
                {
                    bounds.union(x, y);
                }
            }
        }
        return bounds;
    }

    @Test
    public void drawsMovingStretchOfCurveCentredInView()
    {
        BaseCurveProgressView view = show(new BernoullisProgressView(Robolectric.buildActivity(Activity.class).get()));
        Bitmap first = draw(view, 1);
        Bitmap second = draw(view, 1);
        // Two consecutive single frames must differ, which shows that the drawn stretch moves.
        assertFalse(first.sameAs(second));

        Rect curve = drawnBounds(draw(view, 60));
        assertTrue(drawnBounds(first).width() < curve.width());
        // The box is centred when left plus right equals WIDTH, within 2 px; the next line checks
        // the same vertically.
        assertEquals(WIDTH, curve.left + curve.right, 2);
        assertEquals(HEIGHT, curve.top + curve.bottom, 2);
        // Sixty frames must sweep a curve spanning more than 270 of the 300 px width.
        assertTrue(curve.width() > WIDTH * 9 / 10);
    }

    @Test
    public void geronosCurveIsHalfTheViewHigh()
    {
        Rect curve = drawnBounds(draw(show(new GeronosProgressView(Robolectric.buildActivity(Activity.class).get())), 60));
        // The box must be 75 px high, half the 150 px view, within 4 px.
        assertEquals(HEIGHT / 2, curve.height(), 4);
    }

    @Test
    public void example()
    {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        for (BaseCurveProgressView view : new BaseCurveProgressView[]{new BernoullisProgressView(activity),
                new BernoullisBowProgressView(activity), new BernoullisSharpProgressView(activity), new GeronosProgressView(activity)})
        {
            show(view);
            System.out.println(view.getClass().getSimpleName() + " in " + WIDTH + "x" + HEIGHT + ": one frame drew "
                    + drawnBounds(draw(view, 1)).toShortString() + ", the whole curve " + drawnBounds(draw(view, 60)).toShortString());
        }
    }
}
