/*
 * Stand-in for Play Games services, which no registry serves. The players client gives the
 * signed-in account's name as the player's; the leaderboards client records the scores submitted
 * and gives a plain intent naming the board.
 */
package com.google.android.gms.games;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class Games
{
    public static GamesClient getGamesClient(Context aContext, GoogleSignInAccount aAccount)
    {
        return new GamesClient();
    }

    public static PlayersClient getPlayersClient(Context aContext, GoogleSignInAccount aAccount)
    {
        return new PlayersClient(aAccount);
    }

    public static LeaderboardsClient getLeaderboardsClient(Context aContext, GoogleSignInAccount aAccount)
    {
        return new LeaderboardsClient();
    }
}
