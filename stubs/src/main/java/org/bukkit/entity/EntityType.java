// Stand-in for the server's Bukkit API (1.13 era), written for StarningLeons; not the real API.
package org.bukkit.entity;

public enum EntityType {
	PLAYER(true, 0.6, 1.8), ZOMBIE(true, 0.6, 1.95), ARMOR_STAND(true, 0.5, 1.975), ARROW(false, 0.5, 0.5),
	DROPPED_ITEM(false, 0.25, 0.25), ITEM_FRAME(false, 0.75, 0.75);

	private final boolean alive;
	final double width;
	final double height;

	EntityType(boolean alive, double width, double height) {
		this.alive = alive;
		this.width = width;
		this.height = height;
	}

	public boolean isAlive() {
		return alive;
	}
}
