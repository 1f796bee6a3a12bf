package org.renvaro.manager.game;

/**
 * As shown, both static accessors always return null, so callers need checks.
 */
public class GameManagement {
    public static KingdomManager getKingdomManager() { return null; }
    public static PlayerManager getPlayerManager() { return null; }
}
