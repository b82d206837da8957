/* Stand-in for Play Games services (not served): see Games. */
package com.google.android.gms.games;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class PlayersClient
{
    private final GoogleSignInAccount iAccount;

    PlayersClient(GoogleSignInAccount aAccount)
    {
        iAccount = aAccount;
    }

    public Task<Player> getCurrentPlayer()
    {
        // Already complete here; the real task completes asynchronously.
        return Tasks.forResult(new Player(iAccount.getDisplayName()));
    }
}
