package org.renvaro.manager.game;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;

/**
 * Stand-in for the Kingdoms plug-in's players: one session for each player.
 */
public class PlayerManager {
    private final Map<UUID, PlayerSession> sessions = new HashMap<>();

    public PlayerSession getSession(Player player) {
        return sessions.computeIfAbsent(player.getUniqueId(), id -> new PlayerSession());
    }
}
