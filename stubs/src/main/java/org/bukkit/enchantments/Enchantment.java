// Stand-in for the server's Bukkit API (1.13 era), written for StarningLeons; not the real API.
package org.bukkit.enchantments;

public final class Enchantment {

	public static final Enchantment ARROW_DAMAGE = new Enchantment("power");
	public static final Enchantment DAMAGE_ALL = new Enchantment("sharpness");
	public static final Enchantment DURABILITY = new Enchantment("unbreaking");
	public static final Enchantment KNOCKBACK = new Enchantment("knockback");

	private final String key;

	private Enchantment(String key) {
		this.key = key;
	}

	@Override
	public String toString() {
		return key;
	}
}
