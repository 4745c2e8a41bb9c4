// Stand-in for the server's Bukkit API (1.13 era), written for StarningLeons; not the real API.
package org.bukkit.entity;

import org.bukkit.Location;

public class Arrow extends Entity {

	private double damage = 2;
	private LivingEntity shooter;
	private boolean critical;

	public Arrow(Location location) {
		super(EntityType.ARROW, location);
	}

	public double getDamage() {
		return damage;
	}

	public void setDamage(double damage) {
		this.damage = damage;
	}

	public LivingEntity getShooter() {
		return shooter;
	}

	public void setShooter(LivingEntity shooter) {
		this.shooter = shooter;
	}

	public void setCritical(boolean critical) {
		this.critical = critical;
	}
}
