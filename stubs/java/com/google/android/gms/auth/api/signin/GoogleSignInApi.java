/* Stand-in for Google Sign-In (not served): see GoogleSignIn. */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public final class GoogleSignInApi
{
    /** A result that names an account signs that account in; any other result failed. */
    public GoogleSignInResult getSignInResultFromIntent(Intent aData)
    {
        String name = aData == null ? null : aData.getStringExtra(GoogleSignIn.KAccountNameExtra);
        if (name != null)
            GoogleSignIn.sSignedInAccount = new GoogleSignInAccount(name);
        return new GoogleSignInResult(name == null ? null : GoogleSignIn.sSignedInAccount);
    }
}
