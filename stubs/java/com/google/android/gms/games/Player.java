/* Stand-in for Play Games services (not served): see Games. */
package com.google.android.gms.games;

public final class Player
{
    private final String iDisplayName;

    Player(String aDisplayName)
    {
        iDisplayName = aDisplayName;
    }

    public String getDisplayName()
    {
        return iDisplayName;
    }
}
