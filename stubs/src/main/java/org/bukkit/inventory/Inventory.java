// Stand-in for the server's Bukkit API (1.13 era), written for StarningLeons; not the real API.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;

/** Slots of item stacks; null or air is an empty slot. */
public class Inventory {

	private final ItemStack[] slots;
	private final String title;

	public Inventory(int size, String title) {
		this.slots = new ItemStack[size];
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public ItemStack getItem(int slot) {
		ItemStack is = slots[slot];
		return is == null || is.getType() == Material.AIR ? null : is;
	}

	public void setItem(int slot, ItemStack item) {
		slots[slot] = item;
	}

	/** Fills similar stacks up to their stack size first, then empty slots; returns what did not fit. */
	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int n = 0; n < items.length; n++) {
			ItemStack add = items[n];
			int amount = add.getAmount();
			for (int i = 0; i < slots.length && amount > 0; i++) {
				ItemStack is = getItem(i);
				if (is != null && is.isSimilar(add) && is.getAmount() < is.getMaxStackSize()) {
					int moved = Math.min(amount, is.getMaxStackSize() - is.getAmount());
					is.setAmount(is.getAmount() + moved);
					amount -= moved;
				}
			}
			for (int i = 0; i < slots.length && amount > 0; i++) {
				if (getItem(i) == null) {
					ItemStack is = add.clone();
					is.setAmount(Math.min(amount, add.getMaxStackSize()));
					slots[i] = is;
					amount -= is.getAmount();
				}
			}
			if (amount > 0) {
				ItemStack rest = add.clone();
				rest.setAmount(amount);
				left.put(n, rest);
			}
		}
		return left;
	}

	/** Takes the amounts of similar stacks away; returns what was not found. */
	public HashMap<Integer, ItemStack> removeItem(ItemStack... items) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int n = 0; n < items.length; n++) {
			int amount = items[n].getAmount();
			for (int i = 0; i < slots.length && amount > 0; i++) {
				ItemStack is = getItem(i);
				if (is != null && is.isSimilar(items[n])) {
					int taken = Math.min(amount, is.getAmount());
					is.setAmount(is.getAmount() - taken);
					if (is.getAmount() == 0) slots[i] = null;
					amount -= taken;
				}
			}
			if (amount > 0) {
				ItemStack rest = items[n].clone();
				rest.setAmount(amount);
				left.put(n, rest);
			}
		}
		return left;
	}

	/** True when a slot holds an equal stack, amount included. */
	public boolean contains(ItemStack item) {
		for (int i = 0; i < slots.length; i++) {
			if (item.equals(getItem(i))) return true;
		}
		return false;
	}

	public boolean containsAtLeast(ItemStack item, int amount) {
		int found = 0;
		for (int i = 0; i < slots.length; i++) {
			ItemStack is = getItem(i);
			if (is != null && is.isSimilar(item)) found += is.getAmount();
		}
		return found >= amount;
	}
}
