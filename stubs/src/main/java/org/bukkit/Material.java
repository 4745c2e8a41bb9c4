// Stand-in for the server's Bukkit API (1.13 era), written for StarningLeons; not the real API.
package org.bukkit;

public enum Material {
	AIR, STONE, ARROW, BLACK_STAINED_GLASS_PANE, BLAZE_ROD, BOOK, BOW(1), BREWING_STAND, DIAMOND, DIAMOND_HOE(1),
	DIAMOND_SHOVEL(1), ENCHANTED_BOOK(1), GHAST_TEAR, IRON_AXE(1), NETHER_STAR, PHANTOM_MEMBRANE, SHEARS(1);

	private final int maxStackSize;

	Material() {
		this(64);
	}

	Material(int maxStackSize) {
		this.maxStackSize = maxStackSize;
	}

	public int getMaxStackSize() {
		return maxStackSize;
	}
}
