/*
 * Base for every test class: before each test it builds a new server, loads the plugin named in
 * the classpath's plugin.yml into a temporary plugins folder, enables it and joins Steve. After
 * each test it shuts the server down and fails the test if the captured error stream holds a
 * failed-handler line.
 */
package me.lantero.starningleons;

import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Loads and enables Main on the stand-in server, as a server does, and lets Steve join. A handler
 * that throws, which the server only logs, fails the test.
 */
abstract class PluginTest {

	@TempDir
	File plugins;

	Server server;
	Main plugin;
	World world;
	Player steve;
	private final ByteArrayOutputStream log = new ByteArrayOutputStream();
	private final PrintStream err = System.err;

	@BeforeEach
	void start() throws Exception {
		// The error stream is captured before the server exists, so a handler failure during
		// enabling is caught as well.
		System.setErr(new PrintStream(log, true));
		server = new Server();
		plugin = (Main) server.loadPlugin(getClass().getClassLoader(), plugins);
		server.enablePlugin(plugin);
		world = server.getWorld("world");
		steve = server.joinPlayer("Steve");
	}

	@AfterEach
	void stop() {
		server.shutdown();
		System.setErr(err);
		assertFalse(log.toString().contains("Could not pass"), log.toString());
	}

	static String last(List<String> messages) {
		// Colours are stripped, so assertions compare plain text; with no messages it gives null.
		return messages.isEmpty() ? null : ChatColor.stripColor(messages.get(messages.size() - 1));
	}

	LivingEntity zombie(double x, double z) {
		return (LivingEntity) world.spawnEntity(new Location(world, x, World.GROUND, z), EntityType.ZOMBIE);
	}

	int stored(Player p, String key) {
		// Player data is keyed as "<uuid>.<key>", for example "<uuid>.IronAxe.cooldown".
		return plugin.getPlayers().getInt(p.getUniqueId() + "." + key);
	}
}
