package org.renvaro.manager.game;

/**
 * Stand-in for the Kingdoms plug-in's managers: both static accessors hand out the one manager of
 * their kind.
 */
public class GameManagement {
    private static final KingdomManager KINGDOM_MANAGER = new KingdomManager();
    private static final PlayerManager PLAYER_MANAGER = new PlayerManager();

    public static KingdomManager getKingdomManager() { return KINGDOM_MANAGER; }
    public static PlayerManager getPlayerManager() { return PLAYER_MANAGER; }
}
