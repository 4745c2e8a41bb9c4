// Stand-in for the server's Bukkit API (1.13 era), written for StarningLeons; not the real API.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

public class Scoreboard {

	private final Map<String, Team> teams = new LinkedHashMap<>();

	public Team registerNewTeam(String name) {
		if (teams.containsKey(name)) throw new IllegalArgumentException("Team " + name + " already exists");
		Team t = new Team(name);
		teams.put(name, t);
		return t;
	}

	public Team getEntryTeam(String entry) {
		for (Team t : teams.values()) {
			if (t.hasEntry(entry)) return t;
		}
		return null;
	}
}
