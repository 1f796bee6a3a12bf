package com.cylaro.rex.customxpboosts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CommandsTest extends ServerTest {
	private static final String VERSION = "§bCustomXpBoosts v1.0\n§bUse §6/xpboost help§b to open the help menu.\n";

	@BeforeEach
	void startServer() throws Exception {
		start();
		run("join Alice");
	}

	@Test
	void startWritesConfigAndStorageAndRegistersTheCommand() throws Exception {
		// The default config.yml and storage.yml are written on start; the key checked is one that
		// the default config holds.
		assertTrue(new String(Files.readAllBytes(file("config.yml")), StandardCharsets.UTF_8).contains("'1,5':"));
		assertTrue(Files.exists(file("storage.yml")));
		assertTrue(run("xpboosts").startsWith("§bCustomXpBoosts v1.0"));
	}

	@Test
	void noOrUnknownSubcommandShowsVersionWithLabel() {
		// The label xpboost reaches the same command, and the server drops the leading slash; the
		// unknown subcommand fly falls back to the version text, so two copies print.
		assertEquals(VERSION + VERSION, run("xpboost", "/xpboost fly"));
	}

	@Test
	void helpAndNodesNeedPermission() {
		assertTrue(run("xpboosts help").contains("§6/xpboosts enable <mcmmo/vanilla> <boost> <time>"));
		assertTrue(run("xpboosts nodes").contains("§6xpboost.disable §bAbility to disable xp boosts."));
		assertEquals("[Alice] §cYou need the permission node §4xpboost.help§c to run that command!\n", run("as Alice xpboosts help"));
		assertEquals("[Alice] §cYou need the permission node §4xpboost.nodes§c to run that command!\n", run("as Alice xpboosts nodes"));
	}

	@Test
	void reloadReadsEditedBoostsAndTexts() throws Exception {
		assertTrue(run("xpboosts enable vanilla triple d1").contains("§cMultiplier §4triple§c not found!"));
		editConfig("boosts:\n", "boosts:\n  triple:\n    multiplier: 3\n");
		editConfig("enabled:", "language:\n  commands:\n    enable:\n      success: '&aOn: %1 for %2'\nenabled:");
		// reload reads both edits. The new success text has &a turned into §a, %1 filled with the
		// type and %2 with the coloured target, and it replaces the default line.
		assertEquals("§aPlugin reloaded\n§aOn: vanilla for §6all\n", run("xpboosts reload", "xpboosts enable vanilla triple d1"));
		assertTrue(run("xpboosts list").contains("§63.0x"));
	}

	@Test
	void enableStoresBoostsAndReportsEachError() throws Exception {
		// d1h2 is 26 hours and m30 is 30 minutes, but the remaining time is measured a moment
		// after it is stored, so each shows one minute short, with seconds after it.
		String out = run("xpboosts enable vanilla double d1h2", "xpboosts enable vanilla 1.5 m30 player Alice");
		assertTrue(out.contains("enabled for §6all§b with a total of §61 day 1 hour 59 minutes"));
		assertTrue(out.contains("enabled for player §6Alice§b with a total of §629 minutes"));
		String storage = new String(Files.readAllBytes(file("storage.yml")), StandardCharsets.UTF_8);
		assertTrue(storage.contains("multiplier: 2.0") && storage.contains("multiplier: 1.5"));
		// Without a name the target type is ignored and the boost for everyone is extended.
		assertTrue(run("xpboosts enable vanilla double d1 player").contains("for §6all§b with a total of §62 days"));

		assertTrue(run("xpboosts enable vanilla double").contains("§cCorrect usage: /xpboosts enable"));
		assertTrue(run("as Alice xpboosts enable vanilla double d1").contains("§4xpboosts.enable§c"));
		// mcmmo fails here only because no mcMMO host was started, as kingdom does below without
		// Kingdoms.
		assertTrue(run("xpboosts enable fire double d1").contains("§4fire§c is not a valid multiplier type"));
		assertTrue(run("xpboosts enable mcmmo double d1").contains("§4mcmmo§c is not a valid multiplier type"));
		assertTrue(run("xpboosts enable vanilla triple d1").contains("§4triple§c not found!"));
		assertTrue(run("xpboosts enable vanilla double d1 player Nobody").contains("§cPlayer §4Nobody§c not found!"));
		assertTrue(run("xpboosts enable vanilla double d1 kingdom Reds").contains("§4kingdom§c is not a valid target type"));
	}

	@Test
	void enablingExtendsAnActiveBoostAndRestartsAnExpiredOne() {
		run("xpboosts enable vanilla double d1", "xpboosts enable vanilla double h2");
		assertEquals(26 * 3600, DateHandler.getSecsTill(plugin.getStorage().getString("all.vanilla.duration", "")), 5);
		// Moving the stored end into the past expires the boost, so the next enable starts from
		// now at 2 hours instead of adding to the old end.
		plugin.getStorage().set("all.vanilla.duration", DateHandler.addTime(-3, 0, 0));
		run("xpboosts enable vanilla double h2");
		assertEquals(2 * 3600, DateHandler.getSecsTill(plugin.getStorage().getString("all.vanilla.duration", "")), 5);
	}

	@Test
	void disableShortensOrRemovesBoosts() {
		run("op Alice", "xpboosts enable vanilla double d1h2", "xpboosts enable vanilla 1.5 m30 player Alice");
		assertTrue(run("as Alice xpboosts disable vanilla h1 player Alice").contains("[Alice] §bXpBoost for §6vanilla§b has been disabled for player §6Alice§b!"));
		// 1 day 2 hours less 1 hour is 1 day 1 hour; less the seconds already passed, it reads 1
		// day 59 minutes, with the zero hours left out.
		assertTrue(run("xpboosts disable vanilla h1").contains("reduced to §61 day 59 minutes"));
		assertTrue(run("xpboosts disable vanilla d5").contains("has been disabled for §6all§b!"));
		assertFalse(plugin.getStorage().getKeys(true).contains("all.vanilla.multiplier"));
		assertTrue(run("xpboosts disable vanilla").contains("§cCorrect usage: /xpboosts disable"));
		assertTrue(run("xpboosts disable vanilla d1 player Nobody").contains("§4Nobody§c not found!"));
	}

	@Test
	void listShowsUnexpiredBoostsByGroup() {
		assertEquals("§cThere are no active boosts.\n", run("xpboosts list"));
		assertTrue(run("as Alice xpboosts list").contains("§4xpboosts.list§c"));
		run("xpboosts enable vanilla double d1", "xpboosts enable vanilla 1.5 h2 player Alice");
		String out = run("xpboosts list");
		assertTrue(out.startsWith("§2Active boosts for everyone:\n§6vanilla§b experience has an active §62.0x§b multiplier for the next §623 hours 59 minutes"));
		assertTrue(out.contains("§2Active boosts for players:\n§6vanilla§b experience has an active §61.5x§b multiplier for player §6Alice§b for the next §61 hour 59 minutes"));
	}

	@Test
	void tabCompletesSubcommandsTypesBoostsTargetsAndNames() {
		// The last word is the one being typed. en gives enable, and an empty word after disable
		// gives the only type, vanilla. The boost names come from config, and only player is a
		// target without Kingdoms. A gives the online Alice, and list takes no more words.
		assertEquals("[enable]\n[vanilla]\n[double, 1.5]\n[player]\n[Alice]\n[]\n",
				run("tab xpboosts en", "tab xpboosts disable ", "tab xpboosts enable vanilla ", "tab xpboosts enable vanilla double d1 ", "tab xpboosts disable vanilla d1 player A", "tab xpboosts list "));
	}

	@Test
	void languageTextsReplaceDefaultsWithColours() throws Exception {
		editConfig("enabled:", "language:\n  commands:\n    main: '&aHi &l/%1'\nenabled:");
		run("xpboosts reload");
		assertEquals("§aHi §l/xpboosts\n", run("xpboosts"));
	}

	@Test
	void potionNamesMapToEffectTypesAndBack() {
		for (String name : new String[] {"speed", "haste", "jumpboost", "strength", "regeneration", "resistance"})
			assertEquals(name, PotionGetter.getTypePotion(PotionGetter.getPotionType(name)));
		assertEquals(null, PotionGetter.getPotionType("flight"));
	}
}
