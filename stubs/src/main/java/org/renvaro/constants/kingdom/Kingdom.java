package org.renvaro.constants.kingdom;

/**
 * Stand-in for the Kingdoms plug-in's loaded kingdom. Adds no members of its own; getKingdomName
 * comes from OfflineKingdom.
 */
public class Kingdom extends OfflineKingdom {
    public Kingdom(String name) {
        super(name);
    }
}
