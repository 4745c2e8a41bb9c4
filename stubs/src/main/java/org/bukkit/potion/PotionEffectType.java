// Stand-in for the server's Bukkit API (1.13 era), written for StarningLeons; not the real API.
package org.bukkit.potion;

public enum PotionEffectType {
	ABSORPTION, INCREASE_DAMAGE, POISON
}
