// Stand-in for the Google Mobile Ads SDK (not served): only the size the app asks for.
package com.google.android.gms.ads;

public class AdSize
{

    public static final AdSize SMART_BANNER = new AdSize();
}
