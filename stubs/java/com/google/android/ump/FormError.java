/* Stand-in for the User Messaging Platform (not served): see UserMessagingPlatform. */
package com.google.android.ump;

public final class FormError
{
    private final int iErrorCode;
    private final String iMessage;

    FormError(int aErrorCode, String aMessage)
    {
        iErrorCode = aErrorCode;
        iMessage = aMessage;
    }

    public int getErrorCode()
    {
        return iErrorCode;
    }

    public String getMessage()
    {
        return iMessage;
    }
}
