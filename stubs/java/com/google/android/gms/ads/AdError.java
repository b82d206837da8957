/* Stand-in for the Google Mobile Ads SDK (not served): see AdView. */
package com.google.android.gms.ads;

public class AdError
{
    private final int iCode;
    private final String iMessage;

    public AdError(int aCode, String aMessage)
    {
        iCode = aCode;
        iMessage = aMessage;
    }

    public int getCode()
    {
        return iCode;
    }

    public String getMessage()
    {
        return iMessage;
    }
}
