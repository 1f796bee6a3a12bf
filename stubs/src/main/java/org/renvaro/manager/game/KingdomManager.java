package org.renvaro.manager.game;

import java.util.HashMap;
import java.util.Map;

import org.renvaro.constants.kingdom.Kingdom;
import org.renvaro.constants.kingdom.OfflineKingdom;

/**
 * Stand-in for the Kingdoms plug-in's kingdoms, by name.
 */
public class KingdomManager {
    private final Map<String, Kingdom> kingdoms = new HashMap<>();

    /**
     * The kingdom of that name, or null when there is none.
     */
    public OfflineKingdom getOfflineKingdom(String name) { return kingdoms.get(name); }

    /**
     * Every kingdom by its name; a new kingdom is put here.
     */
    public Map<String, Kingdom> getKingdomList() { return kingdoms; }
}
