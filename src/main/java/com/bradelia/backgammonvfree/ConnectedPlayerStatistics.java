package com.bradelia.backgammonvfree;

/**
 * One online player's statistics, as the lobby's presence state carries them and the engine
 * reads and fills them.
 */
class ConnectedPlayerStatistics
{
    public String iName;
    public String iGuid;
    public int iLevel;
    public int iPlayed;
    public int iWon;
    public int iDrawn;
    public int iLost;
}
