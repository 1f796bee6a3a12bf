package org.renvaro.constants.kingdom;

/**
 * Adds no members of its own; getKingdomName comes from OfflineKingdom.
 */
public class Kingdom extends OfflineKingdom {

}
