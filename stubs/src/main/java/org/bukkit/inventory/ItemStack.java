// Stand-in for the server's Bukkit API (1.13 era), written for StarningLeons; not the real API.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack implements Cloneable {

	private Material type;
	private int amount;
	private ItemMeta meta;

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public int getMaxStackSize() {
		return type.getMaxStackSize();
	}

	public boolean hasItemMeta() {
		return meta != null && !meta.isEmpty();
	}

	/** A copy: changes reach the stack only through setItemMeta. */
	public ItemMeta getItemMeta() {
		// For AIR this stub still gives an empty meta; Bukkit gives null.
		return meta == null ? new ItemMeta() : meta.clone();
	}

	public boolean setItemMeta(ItemMeta meta) {
		this.meta = meta == null ? null : meta.clone();
		// Always true here; Bukkit answers false when the meta does not suit the item's type.
		return true;
	}

	public void addUnsafeEnchantment(Enchantment ench, int level) {
		ItemMeta m = getItemMeta();
		m.addEnchant(ench, level, true);
		meta = m;
	}

	/** Same type and meta; the amount is not compared. */
	public boolean isSimilar(ItemStack o) {
		return o != null && o.type == type && getItemMeta().equals(o.getItemMeta());
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ItemStack && isSimilar((ItemStack) o) && ((ItemStack) o).amount == amount;
	}

	@Override
	public int hashCode() {
		return Objects.hash(type, amount, getItemMeta());
	}

	@Override
	public ItemStack clone() {
		ItemStack is = new ItemStack(type, amount);
		is.setItemMeta(meta);
		return is;
	}

	@Override
	public String toString() {
		return "ItemStack{" + type + " x " + amount + (hasItemMeta() ? ", " + meta.getDisplayName() : "") + "}";
	}
}
