/* Stand-in for Google Play services' availability check (not served): the services are always there. */
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability
{
    private static final GoogleApiAvailability sInstance = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance()
    {
        return sInstance;
    }

    /** 0 is SUCCESS: the services are available. */
    public int isGooglePlayServicesAvailable(Context aContext)
    {
        return 0;
    }
}
