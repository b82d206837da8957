/* Stand-in for Google Sign-In (not served): see GoogleSignIn. */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignInClient
{
    private static final int KSignInRequired = 4;

    GoogleSignInClient()
    {
    }

    public Intent getSignInIntent()
    {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }

    /**
     * This task is already complete, whereas Google Sign-In's may finish later.
     */
    public Task<GoogleSignInAccount> silentSignIn()
    {
        if (GoogleSignIn.sSignedInAccount == null)
            return Tasks.forException(new ApiException(new Status(KSignInRequired)));
        return Tasks.forResult(GoogleSignIn.sSignedInAccount);
    }
}
