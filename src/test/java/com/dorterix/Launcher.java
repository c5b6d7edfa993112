package com.dorterix;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorterix.stubs.ApiServer;
import com.sun.net.httpserver.HttpServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a user opens it: the stand-in API server on this machine, then the manifest's
 * launcher activity under Robolectric, and prints the text on its screen. Run: mvn -q test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher
{

    @Test
    public void start() throws Exception
    {
        HttpServer server = ApiServer.start(new File("stubs/images"), 0);
        System.setProperty("api.base_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.dorterix");
        Class<? extends Activity> start = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        print(Robolectric.buildActivity(start, intent).setup().get().getWindow().getDecorView());
        server.stop(0);
    }

    private static void print(View view)
    {
        if (view instanceof TextView)
        {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup)
        {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
            {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
