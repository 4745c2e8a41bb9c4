// Stand-in for the server's Bukkit API (1.13 era), written for StarningLeons; not the real API.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

/**
 * A flat world: solid stone from y 0 to 63, air above, except for blocks set by hand. Lightning,
 * explosions, particles, sounds and effects are kept in lists, not drawn or played.
 */
public class World {

	public static final int GROUND = 64;

	private final String name;
	private final Map<String, Material> placed = new HashMap<>();
	private final List<Entity> entities = new ArrayList<>();
	public final List<Location> lightningStrikes = new ArrayList<>();
	public final List<Location> explosions = new ArrayList<>();
	public final List<String> shown = new ArrayList<>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Material getTypeAt(int x, int y, int z) {
		Material m = placed.get(x + "," + y + "," + z);
		if (m != null) return m;
		return y >= 0 && y < GROUND ? Material.STONE : Material.AIR;
	}

	public void setTypeAt(int x, int y, int z, Material type) {
		placed.put(x + "," + y + "," + z, type);
	}

	public Block getBlockAt(int x, int y, int z) {
		return new Block(this, x, y, z);
	}

	/** The highest block of the column that is not air. */
	public Block getHighestBlockAt(Location loc) {
		int y = 255;
		while (y > 0 && getTypeAt(loc.getBlockX(), y, loc.getBlockZ()) == Material.AIR) y--;
		return getBlockAt(loc.getBlockX(), y, loc.getBlockZ());
	}

	public boolean isSolid(double x, double y, double z) {
		return getTypeAt((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)) != Material.AIR;
	}

	public List<Entity> getEntities() {
		return new ArrayList<>(entities);
	}

	public List<Player> getPlayers() {
		List<Player> list = new ArrayList<>();
		for (Entity e : entities) if (e instanceof Player) list.add((Player) e);
		return list;
	}

	public void addEntity(Entity e) {
		entities.add(e);
	}

	public void removeEntity(Entity e) {
		entities.remove(e);
	}

	public <T extends Entity> T spawn(Location loc, Class<T> type) {
		try {
			T e = type.getConstructor(Location.class).newInstance(loc);
			addEntity(e);
			return e;
		} catch (ReflectiveOperationException ex) {
			throw new IllegalArgumentException(ex);
		}
	}

	public Entity spawnEntity(Location loc, EntityType type) {
		Entity e = type.isAlive() ? new LivingEntity(type, loc) : new Entity(type, loc);
		addEntity(e);
		return e;
	}

	/**
	 * Spread is ignored, so the arrow flies exactly along direction; the server adds random
	 * spread.
	 */
	public Arrow spawnArrow(Location loc, Vector direction, float speed, float spread) {
		Arrow a = spawn(loc, Arrow.class);
		a.setVelocity(direction.clone().normalize().multiply(speed));
		return a;
	}

	public Item dropItem(Location loc, ItemStack is) {
		Item i = new Item(loc, is);
		addEntity(i);
		return i;
	}

	public void strikeLightningEffect(Location loc) {
		lightningStrikes.add(loc.clone());
	}

	/**
	 * Only records the centre and returns true; power, setFire and breakBlocks are ignored,
	 * whereas the server really explodes and returns false when the explosion is cancelled.
	 */
	public boolean createExplosion(double x, double y, double z, float power, boolean setFire, boolean breakBlocks) {
		explosions.add(new Location(this, x, y, z));
		return true;
	}

	public void spawnParticle(Particle p, Location loc, int count) {
		shown.add(p + "@" + loc);
	}

	public void spawnParticle(Particle p, Location loc, int count, double ox, double oy, double oz) {
		spawnParticle(p, loc, count);
	}

	public void spawnParticle(Particle p, Location loc, int count, double ox, double oy, double oz, double extra) {
		spawnParticle(p, loc, count);
	}

	public void spawnParticle(Particle p, double x, double y, double z, int count, double ox, double oy, double oz) {
		spawnParticle(p, new Location(this, x, y, z), count);
	}

	/**
	 * Only recorded in shown and never reaches any player's sounds list, unlike the server, which
	 * plays it to nearby players.
	 */
	public void playSound(Location loc, Sound sound, float volume, float pitch) {
		shown.add(sound + "@" + loc);
	}

	public void playEffect(Location loc, Effect effect, int data) {
		shown.add(effect + "@" + loc);
	}
}
