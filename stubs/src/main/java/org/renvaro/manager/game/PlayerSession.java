package org.renvaro.manager.game;

import org.renvaro.constants.kingdom.Kingdom;

/**
 * Stand-in for the Kingdoms plug-in's player session: the kingdom the player is a member of.
 */
public class PlayerSession {
    private Kingdom kingdom;

    /**
     * The player's kingdom, or null for a player in no kingdom.
     */
    public Kingdom getKingdom() { return kingdom; }

    /**
     * The name of the player's kingdom, or null for a player in no kingdom.
     */
    public String getKingdomName() { return kingdom == null ? null : kingdom.getKingdomName(); }

    public void setKingdom(Kingdom kingdom) { this.kingdom = kingdom; }
}
