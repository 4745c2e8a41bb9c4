// Stand-in for the server's Bukkit API (1.13 era), written for StarningLeons; not the real API.
package org.bukkit.inventory;

public enum EquipmentSlot {
	HAND, OFF_HAND
}
