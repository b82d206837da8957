/* Stand-in for Google Sign-In (not served): see GoogleSignIn. */
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInAccount
{
    private final String iDisplayName;

    GoogleSignInAccount(String aDisplayName)
    {
        iDisplayName = aDisplayName;
    }

    public String getDisplayName()
    {
        return iDisplayName;
    }
}
