/* Stand-in for Google Sign-In (not served): see GoogleSignIn. */
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

public final class GoogleSignInOptions
{
    public static final GoogleSignInOptions DEFAULT_GAMES_SIGN_IN = new GoogleSignInOptions();

    public static final class Builder
    {
        public Builder(GoogleSignInOptions aOptions)
        {
        }

        /**
         * Always the shared default here; the library builds new options.
         */
        public GoogleSignInOptions build()
        {
            return DEFAULT_GAMES_SIGN_IN;
        }
    }

    public Scope[] getScopeArray()
    {
        return new Scope[] { new Scope("https://www.googleapis.com/auth/games_lite") };
    }
}
