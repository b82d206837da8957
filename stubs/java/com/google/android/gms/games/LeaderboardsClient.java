/* Stand-in for Play Games services (not served): see Games. */
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

/**
 * The real client uploads the score; this stub only records and logs it locally.
 */
public final class LeaderboardsClient
{
    public static final String KLeaderboardIdExtra = "leaderboardId";
    /** Each submitted score as "leaderboardId:score". */
    public static final List<String> sSubmittedScores = new ArrayList<>();

    public Task<Intent> getLeaderboardIntent(String aLeaderboardId)
    {
        return Tasks.forResult(new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS").putExtra(KLeaderboardIdExtra, aLeaderboardId));
    }

    public void submitScore(String aLeaderboardId, long aScore)
    {
        sSubmittedScores.add(aLeaderboardId + ":" + aScore);
        Log.i("Games", "score submitted " + aLeaderboardId + ":" + aScore);
    }
}
