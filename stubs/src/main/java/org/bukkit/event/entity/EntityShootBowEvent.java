// Stand-in for the server's Bukkit API (1.13 era), written for StarningLeons; not the real API.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

public class EntityShootBowEvent extends Event {

	private final LivingEntity shooter;
	private final ItemStack bow;
	private final Entity projectile;

	public EntityShootBowEvent(LivingEntity shooter, ItemStack bow, Entity projectile) {
		this.shooter = shooter;
		this.bow = bow;
		this.projectile = projectile;
	}

	public LivingEntity getEntity() {
		return shooter;
	}

	public ItemStack getBow() {
		return bow;
	}

	public Entity getProjectile() {
		return projectile;
	}
}
