// Stand-in for the server's Bukkit API (1.13 era), written for StarningLeons; not the real API.
package org.bukkit.standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Does the server's part for one plug-in jar: loads and enables it, lets one player (an op) join,
 * runs each line of standard input as that player's command ("console ..." as the console's),
 * prints what they receive, and disables the plug-in at the end of the input.
 * Usage: Start <plugin.jar> <player name>
 */
public class Start {

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		URLClassLoader loader = new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }, Start.class.getClassLoader());
		JavaPlugin plugin = server.loadPlugin(loader, new File("plugins"));
		server.enablePlugin(plugin);
		Player p = server.joinPlayer(args.length > 1 ? args[1] : "Steve");
		p.setOp(true);
		int[] seen = new int[3];
		print(server, p, seen);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			if (line.trim().isEmpty()) continue;
			System.out.println("> " + line);
			if (line.startsWith("console ")) server.dispatchCommand(server.getConsoleSender(), line.substring(8));
			else p.performCommand(line);
			server.tick(1);
			print(server, p, seen);
		}
		server.shutdown();
		print(server, p, seen);
	}

	private static void print(Server server, Player p, int[] seen) {
		seen[0] = print("[" + p.getName() + "] ", p.messages, seen[0]);
		seen[1] = print("[" + p.getName() + " action bar] ", p.actionBars, seen[1]);
		seen[2] = print("[console] ", server.getConsoleSender().messages, seen[2]);
	}

	private static int print(String who, List<String> messages, int from) {
		for (int i = from; i < messages.size(); i++) System.out.println(who + ChatColor.stripColor(messages.get(i)));
		return messages.size();
	}
}
