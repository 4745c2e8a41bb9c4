// Stand-in for the server's Bukkit API (1.13 era), written for StarningLeons; not the real API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.EulerAngle;

public class ArmorStand extends LivingEntity {

	private boolean visible = true;
	private ItemStack helmet;
	private EulerAngle headPose;

	public ArmorStand(Location location) {
		super(EntityType.ARMOR_STAND, location);
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void setHeadPose(EulerAngle pose) {
		this.headPose = pose;
	}

	public ItemStack getHelmet() {
		return helmet;
	}

	public void setHelmet(ItemStack helmet) {
		this.helmet = helmet;
	}
}
