/*
 * Offers static helpers for checking connectivity and logging errors.
 */
package com.dorterix.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class Utils {

    public static boolean isConnectedToInternet(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, and that case counts
        // as offline here.
        return networkInfo != null && networkInfo.isConnected();
    }

    public static void logE(String tag, String message) {
        Log.e(tag, message);
    }
}
