package org.renvaro.constants.kingdom;

/**
 * Stand-in for the Kingdoms plug-in's kingdom, known by its name.
 */
public class OfflineKingdom {
    private final String name;

    public OfflineKingdom(String name) {
        this.name = name;
    }

    /**
     * The name that the kingdom was created with.
     */
    public String getKingdomName() { return name; }
}
