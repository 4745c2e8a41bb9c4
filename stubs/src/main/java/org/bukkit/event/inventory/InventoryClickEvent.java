// Stand-in for the server's Bukkit API (1.13 era), written for StarningLeons; not the real API.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {

	private final HumanEntity who;
	private final Inventory top;
	private final Inventory clicked;
	private final ItemStack current;
	private final ClickType click;

	public InventoryClickEvent(HumanEntity who, Inventory top, Inventory clicked, ItemStack current, ClickType click) {
		this.who = who;
		this.top = top;
		this.clicked = clicked;
		this.current = current;
		this.click = click;
	}

	public HumanEntity getWhoClicked() {
		return who;
	}

	/** The top inventory of the view. */
	public Inventory getInventory() {
		return top;
	}

	public Inventory getClickedInventory() {
		return clicked;
	}

	public ItemStack getCurrentItem() {
		return current;
	}

	public ClickType getClick() {
		return click;
	}
}
