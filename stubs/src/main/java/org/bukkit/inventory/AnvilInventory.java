// Stand-in for the server's Bukkit API (1.13 era), written for StarningLeons; not the real API.
package org.bukkit.inventory;

/** An anvil's two input slots. */
public class AnvilInventory extends Inventory {

	public AnvilInventory(ItemStack first, ItemStack second) {
		super(2, "Repair & Name");
		setItem(0, first);
		setItem(1, second);
	}
}
