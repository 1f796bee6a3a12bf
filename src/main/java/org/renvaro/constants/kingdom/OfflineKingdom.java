package org.renvaro.constants.kingdom;

public class OfflineKingdom {
    /**
     * As shown, this always returns an empty string for every kingdom.
     */
    public String getKingdomName() { return ""; }
}
