// Stand-in for the server's Bukkit API (1.13 era), written for StarningLeons; not the real API.
package org.bukkit;

public enum Particle {
	CRIT_MAGIC, DRAGON_BREATH, HEART, VILLAGER_ANGRY, VILLAGER_HAPPY
}
