// Stand-in for the server's Bukkit API (1.13 era), written for StarningLeons; not the real API.
package org.bukkit.scoreboard;

import java.util.HashSet;
import java.util.Set;

public class Team {

	private final String name;
	private final Set<String> entries = new HashSet<>();

	Team(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/** A player's entry is its name; another entity's is its UUID. */
	public void addEntry(String entry) {
		entries.add(entry);
	}

	public boolean hasEntry(String entry) {
		return entries.contains(entry);
	}
}
