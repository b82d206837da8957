/* Stand-in for Google Sign-In (not served): see GoogleSignIn. */
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInResult
{
    private final GoogleSignInAccount iAccount;

    GoogleSignInResult(GoogleSignInAccount aAccount)
    {
        iAccount = aAccount;
    }

    public boolean isSuccess()
    {
        return iAccount != null;
    }

    public GoogleSignInAccount getSignInAccount()
    {
        return iAccount;
    }
}
