// Stand-in for the server's Bukkit API (1.13 era), written for StarningLeons; not the real API.
package org.bukkit;

public enum Sound {
	BLOCK_BUBBLE_COLUMN_WHIRLPOOL_AMBIENT, BLOCK_NOTE_BLOCK_PLING, ENTITY_ELDER_GUARDIAN_HURT, ENTITY_EXPERIENCE_ORB_PICKUP,
	ENTITY_GENERIC_BIG_FALL
}
