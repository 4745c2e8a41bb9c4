// Stand-in for the server's Bukkit API (1.13 era), written for StarningLeons; not the real API.
package org.bukkit.event.inventory;

import org.bukkit.event.Event;
import org.bukkit.inventory.AnvilInventory;
import org.bukkit.inventory.ItemStack;

public class PrepareAnvilEvent extends Event {

	private final AnvilInventory inventory;
	private ItemStack result;

	public PrepareAnvilEvent(AnvilInventory inventory, ItemStack result) {
		this.inventory = inventory;
		this.result = result;
	}

	public AnvilInventory getInventory() {
		return inventory;
	}

	public ItemStack getResult() {
		return result;
	}

	public void setResult(ItemStack result) {
		this.result = result;
	}
}
