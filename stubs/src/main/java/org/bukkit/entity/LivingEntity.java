// Stand-in for the server's Bukkit API (1.13 era), written for StarningLeons; not the real API.
package org.bukkit.entity;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class LivingEntity extends Entity {

	private double health = 20;
	private final Map<PotionEffectType, PotionEffect> effects = new HashMap<>();

	public LivingEntity(EntityType type, Location location) {
		super(type, location);
	}

	public double getHealth() {
		return health;
	}

	public void setHealth(double health) {
		if (health < 0 || health > getMaxHealth()) throw new IllegalArgumentException("health " + health);
		this.health = health;
	}

	public double getMaxHealth() {
		return 20;
	}

	public void damage(double amount) {
		health = Math.max(0, health - amount);
		if (health == 0) remove();
	}

	public double getEyeHeight() {
		return getType().height * 0.9;
	}

	public boolean addPotionEffect(PotionEffect effect) {
		return addPotionEffect(effect, false);
	}

	/**
	 * force is ignored and any effect of the same type is replaced, while the server refuses
	 * without force.
	 */
	public boolean addPotionEffect(PotionEffect effect, boolean force) {
		effects.put(effect.getType(), effect);
		return true;
	}

	public boolean hasPotionEffect(PotionEffectType type) {
		return effects.containsKey(type);
	}
}
