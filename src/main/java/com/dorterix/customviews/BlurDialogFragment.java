/*
 * Builds a full-screen dialog that shows an image from a URL over a blurred snapshot of the
 * activity. newInstance packs the settings into fragment arguments. onCreateDialog draws the
 * window's decor view into a shrunk bitmap, blurs it in two passes and optionally dims it. It then
 * sets that bitmap as the dialog background and loads the image with Picasso into an ImageView.
 */
package com.dorterix.customviews;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * Shows an image over a blurred copy of the screen: the activity's window is drawn scaled down by
 * downScaleFactor, box-blurred with radius, and set as the dialog's background.
 */
public class BlurDialogFragment extends DialogFragment
{

    private static final String TAG = "BlurDialogFragment";

    /**
     * The settings go into the arguments Bundle rather than fields, because fragment arguments are
     * kept when the system recreates the fragment.
     */
    public static BlurDialogFragment newInstance(int radius, float downScaleFactor, boolean dimming, boolean debug, String image)
    {
        BlurDialogFragment fragment = new BlurDialogFragment();
        Bundle args = new Bundle();
        args.putInt("radius", radius);
        args.putFloat("downScaleFactor", downScaleFactor);
        args.putBoolean("dimming", dimming);
        args.putBoolean("debug", debug);
        args.putString("image", image);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        Bundle args = getArguments();
        long start = System.currentTimeMillis();
        View decorView = getActivity().getWindow().getDecorView();
        // For example, a downScaleFactor of 5 gives a scale of 0.2, so a 1080x1920 window becomes
        // a 216x384 bitmap. The smaller bitmap makes the blur passes cheaper.
        float scale = 1 / args.getFloat("downScaleFactor");
        // Math.max keeps each side at least 1 pixel, because Bitmap.createBitmap throws on a width
        // or height of 0, as before the window is laid out.
        Bitmap background = Bitmap.createBitmap(Math.max(1, (int) (decorView.getWidth() * scale)),
                Math.max(1, (int) (decorView.getHeight() * scale)), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(background);
        // Scaling the canvas makes the full-size decor view draw into the smaller bitmap.
        canvas.scale(scale, scale);
        decorView.draw(canvas);
        blur(background, args.getInt("radius"));
        // The dim is drawn after the blur, so it lies evenly over the blurred result. The canvas
        // still holds the scale, but drawColor fills the whole bitmap.
        if (args.getBoolean("dimming"))
        {
            canvas.drawColor(Color.argb(100, 0, 0, 0));
        }
        if (args.getBoolean("debug"))
        {
            Log.d(TAG, "blurred " + background.getWidth() + "x" + background.getHeight() + " in " + (System.currentTimeMillis() - start) + " ms");
        }

        ImageView imageView = new ImageView(getActivity());
        Picasso.with(getActivity()).load(args.getString("image")).into(imageView);
        // The full-screen theme makes the background bitmap cover the whole screen.
        Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(imageView);
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable(getResources(), background));
        return dialog;
    }

    // Box blur, a horizontal pass then a vertical one, each averaging 2 * radius + 1 pixels.
    private static void blur(Bitmap bitmap, int radius)
    {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // The horizontal pass walks each row, with neighbours 1 apart and rows width apart.
        pixels = blurPass(pixels, width, height, radius, 1, width);
        // The vertical pass treats each column as a line of height pixels, with neighbours width
        // apart and columns 1 apart. The result is index column + row * width.
        pixels = blurPass(pixels, height, width, radius, width, 1);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    // Blurs each of the lines of length pixels, step apart within a line and lineStep between lines.
    private static int[] blurPass(int[] in, int length, int lines, int radius, int step, int lineStep)
    {
        // The pass writes to a separate array so that each average reads only unblurred input,
        // never values this pass has already changed.
        int[] out = new int[in.length];
        for (int line = 0; line < lines; line++)
        {
            for (int i = 0; i < length; i++)
            {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                // The window is clipped at the ends, and count divides by the pixels actually
                // summed. With radius 2, i = 0 averages 3 pixels, while an interior pixel averages
                // 5.
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++)
                {
                    int pixel = in[line * lineStep + k * step];
                    // The unsigned shift keeps alpha in 0 to 255. A signed shift would carry the
                    // sign bit of opaque pixels.
                    a += pixel >>> 24;
                    r += (pixel >> 16) & 0xff;
                    g += (pixel >> 8) & 0xff;
                    b += pixel & 0xff;
                    count++;
                }
                // Integer division truncates each channel. For example, reds of 10, 11 and 11 give
                // 32 / 3 = 10.
                out[line * lineStep + i * step] = Color.argb(a / count, r / count, g / count, b / count);
            }
        }
        return out;
    }
}
