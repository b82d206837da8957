/*
 * Stand-in for Google Sign-In, which no registry serves. Nobody is signed in until the sign-in
 * activity's result carries an account (signInActivityResult builds it: there is no sign-in page
 * here, so a test or the Start answers in the player's place); silent sign-in
 * fails with SIGN_IN_REQUIRED (4) while signed out, and gives the account once signed in.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.Scope;

public final class GoogleSignIn
{
    static final String KAccountNameExtra = "signInAccountName";
    static GoogleSignInAccount sSignedInAccount;

    public static GoogleSignInClient getClient(Context aContext, GoogleSignInOptions aOptions)
    {
        return new GoogleSignInClient();
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context aContext)
    {
        return sSignedInAccount;
    }

    public static boolean hasPermissions(GoogleSignInAccount aAccount, Scope... aScopes)
    {
        return aAccount != null;
    }

    /** The sign-in activity's result for a player who signed in as aDisplayName. */
    public static Intent signInActivityResult(String aDisplayName)
    {
        return new Intent().putExtra(KAccountNameExtra, aDisplayName);
    }

    /** For tests only: signed out. */
    public static void signOutForTest()
    {
        sSignedInAccount = null;
    }
}
