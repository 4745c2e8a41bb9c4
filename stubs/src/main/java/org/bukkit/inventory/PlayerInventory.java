// Stand-in for the server's Bukkit API (1.13 era), written for StarningLeons; not the real API.
package org.bukkit.inventory;

import org.bukkit.Material;

/** A player's 36 slots; slot 0 is the one held in the hand. */
public class PlayerInventory extends Inventory {

	public PlayerInventory() {
		super(36, "Inventory");
	}

	public ItemStack getItemInMainHand() {
		ItemStack is = getItem(0);
		return is == null ? new ItemStack(Material.AIR) : is;
	}

	public void setItemInMainHand(ItemStack item) {
		setItem(0, item);
	}
}
