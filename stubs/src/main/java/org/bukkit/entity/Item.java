// Stand-in for the server's Bukkit API (1.13 era), written for StarningLeons; not the real API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

/** A dropped item stack lying in (or falling to) the world. */
public class Item extends Entity {

	private final ItemStack stack;
	private int pickupDelay;

	public Item(Location location, ItemStack stack) {
		super(EntityType.DROPPED_ITEM, location);
		this.stack = stack;
	}

	public ItemStack getItemStack() {
		return stack;
	}

	public void setPickupDelay(int ticks) {
		pickupDelay = ticks;
	}
}
