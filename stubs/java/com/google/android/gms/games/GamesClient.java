/* Stand-in for Play Games services (not served): see Games. */
package com.google.android.gms.games;

import android.view.View;

public final class GamesClient
{
    public void setViewForPopups(View aView)
    {
    }
}
