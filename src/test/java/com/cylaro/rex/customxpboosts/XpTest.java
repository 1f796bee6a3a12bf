package com.cylaro.rex.customxpboosts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;

import org.junit.jupiter.api.Test;

class XpTest extends ServerTest {
	private static final String[] ACTIVITIES = {"kill", "mine", "bottle", "smelt", "fish", "breed"};

	/**
	 * Runs one line per activity and joins what they print, giving six lines for one player.
	 */
	private String gains(String player, int xp) {
		StringBuilder out = new StringBuilder();
		for (String activity : ACTIVITIES)
			out.append(run(activity + " " + player + " " + xp));
		return out.toString();
	}

	@Test
	void vanillaXpIsBoostedUnlessTheActivityIsOff() throws Exception {
		start();
		run("join Alice");
		assertEquals(String.join("", Collections.nCopies(6, "Alice gets 7 XP\n")), gains("Alice", 7));
		run("xpboosts enable vanilla double d1");
		assertEquals(String.join("", Collections.nCopies(6, "Alice gets 14 XP\n")), gains("Alice", 7));
		// Turning fishing off after a reload leaves fish XP unboosted while kill stays doubled.
		editConfig("fishing: true", "fishing: false");
		run("xpboosts reload");
		assertEquals("Alice gets 7 XP\nAlice gets 14 XP\n", run("fish Alice 7", "kill Alice 7"));
	}

	@Test
	void highestActiveBoostWinsAndExpiredCountsNothing() throws Exception {
		start();
		run("join Alice", "join Bob", "xpboosts enable vanilla double d1", "xpboosts enable vanilla 1.5 d1 player Alice");
		// Alice has both her own 1.5 and everyone's 2.0, and gets 20, so the higher multiplier
		// wins.
		assertEquals("Alice gets 20 XP\nBob gets 20 XP\n", run("kill Alice 10", "kill Bob 10"));
		run("xpboosts enable vanilla double d1 player Alice", "xpboosts disable vanilla d5", "xpboosts enable vanilla 1.5 d1");
		// The int cast truncates: 3 × 1.5 drops 4.
		assertEquals("Alice gets 20 XP\nBob gets 15 XP\nBob gets 4 XP\n", run("kill Alice 10", "kill Bob 10", "mine Bob 3"));
		// With the boost for everyone ended a minute ago, Bob, who has no boost of his own, is
		// back to plain XP.
		plugin.getStorage().set("all.vanilla.duration", DateHandler.addTime(0, 0, -1));
		assertEquals("Bob gets 10 XP\n", run("kill Bob 10"));
	}

	@Test
	void mcmmoXpIsBoostedPerSkillOnlyWithMcMMO() throws Exception {
		start("mcMMO");
		run("join Alice", "xpboosts enable mcmmo double d1");
		assertEquals("Alice gets 20.0 Mining XP\nAlice gets 20.0 Salvage XP\n", run("mcmmo Alice mining 10", "mcmmo Alice salvage 10"));
		// salvage is a child skill, so switching off enabled.mcmmo.child.salvage stops boosting it
		// while mining stays doubled.
		editConfig("enabled:", "enabled:\n  mcmmo:\n    child:\n      salvage: false");
		run("xpboosts reload");
		assertEquals("Alice gets 20.0 Mining XP\nAlice gets 10.0 Salvage XP\n", run("mcmmo Alice mining 10", "mcmmo Alice salvage 10"));
	}

	@Test
	void mcmmoBoostsNeedMcMMO() throws Exception {
		start();
		run("join Alice");
		assertTrue(run("xpboosts enable mcmmo double d1").contains("§4mcmmo§c is not a valid multiplier type"));
		// Without mcMMO the mcmmo type is refused, and the skill XP event still fires but stays
		// unboosted.
		assertEquals("Alice gets 10.0 Mining XP\n", run("mcmmo Alice mining 10"));
	}

	@Test
	void actionBarShowsEachBoostedPlayersLineOnOneTimer() throws Exception {
		start("mcMMO");
		// Alice has vanilla only, Bob both types, Carl mcmmo only and Dave nothing, so only three
		// lines should appear per run.
		run("join Alice", "join Bob", "join Carl", "join Dave", "xpboosts enable vanilla double d1 player Alice", "xpboosts enable vanilla 1.5 d1 player Bob",
				"xpboosts enable mcmmo double d1 player Bob", "xpboosts enable mcmmo 1.5 d1 player Carl");
		// A delay of 1 lets several runs happen within the 2.5 s sleep.
		editConfig("actionbar_delay: 15", "actionbar_delay: 1");
		run("xpboosts reload", "xpboosts reload", "xpboosts reload");
		Thread.sleep(2500);
		String out = run();
		assertTrue(out.startsWith("[Alice action bar] §62.0x§b XP boost is active for §6vanilla§b!\n"
				+ "[Bob action bar] §61.5x§b XP boost is active for §6vanilla§b and §62.0§b XP boost is active for §6mcmmo§b!\n"
				+ "[Carl action bar] §61.5x§b XP boost is active for §6mcmmo§b!\n"), out);
		// One timer gives at most two runs in 2.5 s; the three that the reloads started would give six.
		assertTrue(out.split("Alice action bar", -1).length - 1 <= 2, out);
		assertFalse(out.contains("Dave"));
	}
}
