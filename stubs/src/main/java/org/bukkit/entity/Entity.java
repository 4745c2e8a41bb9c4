// Stand-in for the server's Bukkit API (1.13 era), written for StarningLeons; not the real API.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

/** An entity with a box of its kind's size, moved by its velocity on each server tick. */
public class Entity {

	private final EntityType type;
	private Location location;
	private Vector velocity = new Vector(0, 0, 0);
	private UUID uuid = UUID.randomUUID();
	private boolean gravity = true;
	private boolean onGround;
	private boolean dead;
	private int fireTicks;

	public Entity(EntityType type, Location location) {
		this.type = type;
		this.location = location.clone();
		this.onGround = location.getWorld().isSolid(location.getX(), location.getY() - 0.01, location.getZ());
	}

	protected void setUniqueId(UUID uuid) {
		this.uuid = uuid;
	}

	public UUID getUniqueId() {
		return uuid;
	}

	public EntityType getType() {
		return type;
	}

	public Location getLocation() {
		return location.clone();
	}

	public World getWorld() {
		return location.getWorld();
	}

	public boolean teleport(Location to) {
		if (to.getWorld() != getWorld()) {
			getWorld().removeEntity(this);
			to.getWorld().addEntity(this);
		}
		location = to.clone();
		return true;
	}

	public Vector getVelocity() {
		return velocity.clone();
	}

	public void setVelocity(Vector velocity) {
		this.velocity = velocity.clone();
	}

	public void setGravity(boolean gravity) {
		this.gravity = gravity;
	}

	public boolean isOnGround() {
		return onGround;
	}

	public boolean isDead() {
		return dead;
	}

	public void remove() {
		dead = true;
		getWorld().removeEntity(this);
	}

	public void setFireTicks(int ticks) {
		fireTicks = ticks;
	}

	/** The other entities whose boxes meet this entity's box grown by x, y and z. */
	public List<Entity> getNearbyEntities(double x, double y, double z) {
		List<Entity> list = new ArrayList<>();
		for (Entity e : getWorld().getEntities()) {
			if (e == this) continue;
			Location a = location;
			Location b = e.location;
			double reachX = (type.width + e.type.width) / 2 + x;
			double reachZ = (type.width + e.type.width) / 2 + z;
			if (Math.abs(a.getX() - b.getX()) <= reachX && Math.abs(a.getZ() - b.getZ()) <= reachZ
					&& b.getY() <= a.getY() + type.height + y && b.getY() + e.type.height >= a.getY() - y) {
				list.add(e);
			}
		}
		return list;
	}

	/** One server tick: moves by the velocity; with gravity it falls and stops on solid ground. */
	public void tick() {
		if (onGround && velocity.length() == 0) return;
		location.add(velocity);
		if (!gravity) return;
		velocity.add(new Vector(0, -0.08, 0));
		onGround = getWorld().isSolid(location.getX(), location.getY(), location.getZ());
		if (onGround) {
			location.setY(Math.floor(location.getY()) + 1);
			velocity = new Vector(0, 0, 0);
		}
	}
}
