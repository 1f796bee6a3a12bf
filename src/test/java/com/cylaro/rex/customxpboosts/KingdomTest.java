/*
 * Runs the plug-in with the Kingdoms host and checks boosts aimed at a kingdom, either by its name
 * or through one member. Those boosts reach every member's XP and show in the list, in tab
 * completion and in disabling, and an unknown kingdom is refused.
 */
package com.cylaro.rex.customxpboosts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class KingdomTest extends ServerTest {
	@Test
	void kingdomBoostsReachTheirMembers() throws Exception {
		start("Kingdoms");
		run("join Dan", "join Eve", "kingdom Reds Dan", "kingdom Blues Eve");
		// kingdom_player Eve targets the kingdom Eve belongs to, so the second reply names kingdom
		// Blues rather than Eve.
		String out = run("xpboosts enable vanilla double d1 kingdom Reds", "xpboosts enable vanilla 1.5 h1 kingdom_player Eve");
		assertTrue(out.contains("enabled for kingdom §6Reds§b") && out.contains("enabled for kingdom §6Blues§b"), out);
		// Dan gets Reds' 2.0 and Eve gets Blues' 1.5 on 10 XP.
		assertEquals("Dan gets 20 XP\nEve gets 15 XP\n", run("kill Dan 10", "kill Eve 10"));
		out = run("xpboosts list");
		assertTrue(out.startsWith("§2Active boosts for kingdoms:\n") && out.contains("multiplier for kingdom §6Reds§b") && out.contains("multiplier for kingdom §6Blues§b"), out);
		assertEquals("[Reds]\n", run("tab xpboosts enable vanilla double d1 kingdom R"));
		assertEquals("[kingdom, kingdom_player]\n", run("tab xpboosts disable vanilla d1 k"));
		assertTrue(run("xpboosts disable vanilla d2 kingdom Reds").contains("disabled for kingdom §6Reds§b"));
		// d2 is more than the day left, so Reds' boost is removed and Dan's XP is back to
		// unboosted.
		assertEquals("Dan gets 10 XP\n", run("kill Dan 10"));
	}

	@Test
	void unknownKingdomIsNotFound() throws Exception {
		start("Kingdoms");
		assertTrue(run("xpboosts enable vanilla double d1 kingdom Greens").contains("§cKingdom §4Greens§c not found!"));
		assertTrue(run("xpboosts disable vanilla d1 kingdom Greens").contains("§cKingdom §4Greens§c not found!"));
		// A player in no kingdom has no kingdom to boost.
		run("join Bob");
		assertTrue(run("xpboosts enable vanilla double d1 kingdom_player Bob").contains("§cKingdom §4Bob§c not found!"));
		assertTrue(run("xpboosts disable vanilla d1 kingdom_player Bob").contains("§cKingdom §4Bob§c not found!"));
	}
}
