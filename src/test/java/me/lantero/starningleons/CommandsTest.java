/*
 * Drives /sl through the player's performCommand, the console's dispatchCommand and
 * Server.tabComplete, checking the last chat line, the players store and the files on disk. Each
 * test starts with Steve online and holding no permissions, so each refusal is checked before op
 * or a single node is granted. The plugins folder is a fresh temporary directory for each test, so
 * an edit to lang.yml or players.yml never carries over into another test.
 */
package me.lantero.starningleons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

/** Start and stop, and /sl with its tab completion. */
class CommandsTest extends PluginTest {

	@Test
	void enableCopiesTheFilesAndDisableSaysSo() {
		// The data folder is named after plugin.yml's name, as Server.loadPlugin builds it under
		// the plugins folder.
		File folder = new File(plugins, "StarningLeons");
		for (String name : Arrays.asList("config.yml", "lang.yml", "players.yml", "settings.yml")) {
			assertTrue(new File(folder, name).isFile(), name);
		}
		assertEquals("[StarningLeons] Enabled", last(server.getConsoleSender().messages));
		// shutdown calls onDisable of every loaded plugin, which changes the console's last line.
		server.shutdown();
		assertEquals("[StarningLeons] Disabled", last(server.getConsoleSender().messages));
	}

	@Test
	void helpNeedsItsPermission() {
		steve.performCommand("sl");
		assertTrue(last(steve.messages).contains("permission"));
		steve.addPermission("starningleons.commands.help");
		// The "starningleons" label and "?" are expected to reach the same help as "sl".
		steve.performCommand("starningleons ?");
		assertEquals("/sl recipes <player> - Give a player the recipe book", last(steve.messages));
		// The refused first call left one message, so the help itself is five lines, ending with
		// the recipes entry.
		assertEquals(5, steve.messages.size() - 1);
	}

	@Test
	void giveLandsTheAmountInTheTargetsInventory() {
		Player alex = server.joinPlayer("Alex");
		steve.setOp(true);
		steve.performCommand("sl give Strinfer Alex 3");
		assertTrue(alex.getInventory().containsAtLeast(plugin.getItems().getDiamondHoe(1), 3));
		// The two checks together pin the count to exactly 3.
		assertFalse(alex.getInventory().containsAtLeast(plugin.getItems().getDiamondHoe(1), 4));
		// With no player named, the sender receives one of each item, the shears at level 1.
		steve.performCommand("sl give all");
		assertTrue(steve.getInventory().containsAtLeast(plugin.getItems().getNetherStar(1), 1));
		assertTrue(steve.getInventory().containsAtLeast(plugin.getItems().getShears(1, 1), 1));
		steve.performCommand("sl give items");
		assertEquals("Avalible items: Strinfer, Spyros, Petra, Pasion, Fares, Vilion, Dynon, Shrones", last(steve.messages));
	}

	@Test
	void giveErrors() {
		steve.performCommand("sl give Strinfer Steve 2");
		assertTrue(last(steve.messages).contains("permission"));
		steve.performCommand("sl give Strinfer Steve x");
		// The permission is checked before the amount is parsed, so a bad number still gets the
		// permission reply.
		assertTrue(last(steve.messages).contains("permission"));
		steve.addPermission("starningleons.commands.give");
		// With the permission held, each malformed call gets its own reply in turn: non-numeric
		// amount, unknown player, no arguments, unknown item.
		steve.performCommand("sl give Strinfer Steve x");
		assertEquals("Please enter a valid number", last(steve.messages));
		steve.performCommand("sl give Strinfer Bob");
		assertEquals("Player was not found", last(steve.messages));
		steve.performCommand("sl give");
		assertEquals("Usage: /sl give <item> <player> <amount>", last(steve.messages));
		steve.performCommand("sl give Excalibur");
		assertTrue(last(steve.messages).startsWith("Unkown argument"));
		// None of the failed calls may have put a hoe in Steve's inventory.
		assertFalse(steve.getInventory().containsAtLeast(plugin.getItems().getDiamondHoe(1), 1));
	}

	@Test
	void resetWritesZeroAndSaves() throws Exception {
		steve.setOp(true);
		// The values go straight into the in-memory store; resetting Strinfer clears only
		// DiamondHoe.cooldown, while Pasion's Shears key keeps its 5.
		plugin.getPlayers().set(steve.getUniqueId() + ".DiamondHoe.cooldown", 7);
		plugin.getPlayers().set(steve.getUniqueId() + ".Shears.cooldown", 5);
		steve.performCommand("sl reset Strinfer");
		assertEquals(0, stored(steve, "DiamondHoe.cooldown"));
		assertEquals(5, stored(steve, "Shears.cooldown"));
		File saved = new File(plugins, "StarningLeons/players.yml");
		// Reading the file back shows that the reset was saved to disk and not only kept in
		// memory.
		assertEquals(0, YamlConfiguration.loadConfiguration(saved).getInt(steve.getUniqueId() + ".DiamondHoe.cooldown"));
		steve.performCommand("sl reset all");
		assertEquals(0, stored(steve, "Shears.cooldown"));
	}

	@Test
	void reloadReadsTheEditedFiles() throws Exception {
		File lang = new File(plugins, "StarningLeons/lang.yml");
		String text = new String(Files.readAllBytes(lang.toPath()), StandardCharsets.UTF_8);
		// Strinfer is renamed Zeus on disk only; until the reload the plugin still uses the old
		// names, so "give Zeus" is unknown.
		Files.write(lang.toPath(), text.replace("name: Strinfer", "name: Zeus").getBytes(StandardCharsets.UTF_8));
		steve.addPermission("starningleons.commands.give");
		steve.performCommand("sl give Zeus");
		assertTrue(last(steve.messages).startsWith("Unkown argument"));

		steve.addPermission("starningleons.commands.reload");
		steve.performCommand("sl reload");
		assertEquals("Successfuly reloaded all config files", last(steve.messages));
		steve.performCommand("sl give Zeus");
		// give with no player puts the item in the sender's hand; substring(2) drops the
		// two-character colour code in front of the name.
		assertEquals("Zeus", steve.getItemInHand().getItemMeta().getDisplayName().substring(2));

		server.dispatchCommand(server.getConsoleSender(), "sl reload");
		assertEquals("Successfuly reloaded all config files", last(server.getConsoleSender().messages));
		server.dispatchCommand(server.getConsoleSender(), "sl give Zeus");
		// The console may reload, but any other subcommand gets the console-only reply.
		assertEquals("You can only use the '/sl reload' command!", last(server.getConsoleSender().messages));
	}

	@Test
	void recipesGivesTheBookToTheTarget() {
		Player alex = server.joinPlayer("Alex");
		steve.addPermission("starningleons.commands.recipes");
		steve.performCommand("sl recipes Alex");
		assertTrue(alex.getItemInHand().isSimilar(plugin.getItems().getRecipeBook(1)));
		steve.performCommand("sl recipes Bob");
		assertEquals("Player was not found", last(steve.messages));
	}

	@Test
	void tabCompletionFollowsThePermissions() {
		// Without permissions the list is the online names, which Server.tabComplete returns when
		// the completer gives null.
		assertEquals(Collections.singletonList("Steve"), server.tabComplete(steve, "sl give "));
		steve.addPermission("starningleons.commands.give");
		steve.addPermission("starningleons.commands.help");
		// Only subcommands whose permission is held are offered.
		assertEquals(Arrays.asList("give", "help"), server.tabComplete(steve, "sl "));
		assertEquals(Arrays.asList("Strinfer", "Spyros", "Petra", "Pasion", "Fares", "Vilion", "Dynon", "Shrones"),
				server.tabComplete(steve, "sl give "));
		assertEquals(Collections.singletonList("Steve"), server.tabComplete(steve, "sl give Strinfer "));
		assertEquals(Arrays.asList("1", "32", "64"), server.tabComplete(steve, "sl give Strinfer Steve "));
		// Steve holds no reset permission here, and the expected list is again the online names.
		assertEquals(Collections.singletonList("Steve"), server.tabComplete(steve, "sl reset "));
	}
}
