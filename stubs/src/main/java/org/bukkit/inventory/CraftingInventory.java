// Stand-in for the server's Bukkit API (1.13 era), written for StarningLeons; not the real API.
package org.bukkit.inventory;

import org.bukkit.Material;

/** A crafting grid: the 3x3 matrix in slots 0 to 8, and the result beside it. */
public class CraftingInventory extends Inventory {

	private ItemStack result;

	public CraftingInventory(ItemStack[] matrix) {
		super(9, "Crafting");
		for (int i = 0; i < 9; i++) setItem(i, matrix[i]);
	}

	/** Null for an empty result, air included. */
	public ItemStack getResult() {
		return result == null || result.getType() == Material.AIR ? null : result;
	}

	public void setResult(ItemStack result) {
		this.result = result;
	}
}
