/*
 * Turns a right-click with the Pasion shears into a volley of flying stars. onClick checks the
 * item by display name, then the permission and the hand. If the stored cooldown is 0, it picks a
 * pierce level from the lore, spends stars and calls launchShrones once per projectile, then
 * starts a countdown task. launchShrones spawns an invisible, gravity-free armor stand wearing a
 * star. Each tick it moves the stand along the player's look direction, turned by the given angle,
 * and damages living entities the stand touches.
 */
package me.lantero.starningleons.listeners;

import java.util.UUID;

import me.lantero.starningleons.Main;
import me.lantero.starningleons.utils.Text;
import me.lantero.starningleons.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.EulerAngle;
import org.bukkit.util.Vector;

/**
 * Pasion's right-click ability fires one to three Shrones, depending on how many the player
 * carries. It then starts a per-player cooldown in seconds, stored in players.yml.
 */
public class PasionClick implements Listener {
	private Main plugin;
	/**
	 * Cooldown length read from settings for the use in progress; each countdown task copies it
	 * into its own field when created.
	 */
	private int counter;

	public PasionClick(Main plugin) {
		this.plugin = plugin;
		Bukkit.getPluginManager().registerEvents(this, plugin);
	}
	
	@EventHandler
	public void onClick(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		UUID uuid = p.getUniqueId();
		FileConfiguration c = plugin.getPlayers();
		ItemStack is = p.getItemInHand();
		Location loc = p.getLocation();
		PlayerInventory inventory = p.getInventory();
		
		if(!(is.hasItemMeta())) return;
		if(!(is.getItemMeta().getDisplayName().equals(plugin.getItems().getShearsMeta(1).getDisplayName()))) return;
		// The permission message is sent for any interaction with the item, before the action is
		// checked.
		if(!(p.hasPermission("StarningLeons.useWeapons.pasion")) && !(p.hasPermission("StarningLeons.useWeapons.*")) && !(p.isOp())) {
			p.sendMessage(Utils.chat(Text.getPrefix() + Text.noPermItem(plugin)));
			return;
		}
		if(e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			e.setCancelled(true);
			// A right-click fires for each hand, but only the main hand's event is used.
			if(e.getHand() != EquipmentSlot.HAND) return;
			// The cooldown is kept under <uuid>.Shears.cooldown. A missing entry reads as 0, so the
			// first use is always allowed.
			if(c.getInt(uuid + ".Shears.cooldown") == 0) {
				// Pierce is 0 by default, 1 for a "Leon II" lore line and 2 for "Leon III";
				// launchShrones lets a projectile hit pierce + 1 targets.
				int pierce = 0;

				if(is.getItemMeta().getLore().contains(Utils.chat("&7Leon II"))) pierce = 1;
				else if(is.getItemMeta().getLore().contains(Utils.chat("&7Leon III"))) pierce = 2;
				
				// The largest stack is tried first. With 5 stars the player loses 3 and fires at
				// 0, +15 and -15 degrees; with exactly 2 it is two shots at plus and minus 10.
				// With none, no cooldown starts.
				if(inventory.containsAtLeast(plugin.getItems().getNetherStar(1), 3)) {
					inventory.removeItem(plugin.getItems().getNetherStar(3));
					launchShrones(p, 0, pierce);
					launchShrones(p, 15, pierce);
					launchShrones(p, -15, pierce);
				} else if(inventory.containsAtLeast(plugin.getItems().getNetherStar(1), 2)) {
					inventory.removeItem(plugin.getItems().getNetherStar(2));
					launchShrones(p, 10, pierce);
					launchShrones(p, -10, pierce);
				} else if(inventory.containsAtLeast(plugin.getItems().getNetherStar(1), 1)) {
					inventory.removeItem(plugin.getItems().getNetherStar(1));
					launchShrones(p, 0, pierce);
				} else {
					Utils.sendActionBar(p, Utils.chat("&4You do not have any Shrones!"));
					return;
				}
				
				plugin.reloadSettings();
				// The timer runs every tick and counts down once per 20 ticks, so a cooldown of 5
				// lasts about 100 ticks. players.yml is saved at each step. Each task counts down
				// its own copy of the counter.
				counter = plugin.getSettings().getInt("Pasion.cooldown");
				c.set(uuid + ".Shears.cooldown", counter);
				plugin.savePlayers();
				new BukkitRunnable() {
					int tick = 0;
					int cooldown = counter;
					public void run() {
						if(c.getInt(uuid + ".Shears.cooldown") > 0) {
							tick++;
							if(tick == 20) {
								cooldown--;
								c.set(uuid + ".Shears.cooldown", cooldown);
								plugin.savePlayers();
								tick = 0;
							}
						} else cancel();

						if(cooldown == 0) {
							// loc is where the player stood when clicking, so the ready sound
							// plays there.
							p.playSound(loc, Sound.BLOCK_NOTE_BLOCK_PLING, 3, (float) 1.5);
							Utils.sendActionBar(p, Utils.chat("&aPasion's ability is ready to fire!"));
							cancel();
						}
					}
				}.runTaskTimer(plugin, 0, 1);
			} else {
				Utils.sendActionBar(p, Utils.chat("&4Pasion's Ability Cooldown: " + c.getInt(uuid + ".Shears.cooldown")));
			}
		}
	}
	
	/**
	 * Pitch and yaw become a unit direction, and angle turns it sideways in degrees. Looking level
	 * with yaw 0 and angle 0: pitch gives 90 degrees, so its sine is 1 and cosine 0. Yaw also
	 * gives 90 degrees, so the direction is x 0, y 0, z 1.
	 */
	private void launchShrones(Player p, int angle, int pierce) {
		final EulerAngle ea = new EulerAngle(250.0D, 0.0D, 0.0D);
		Location loc = p.getLocation();
		final double pitch = (loc.getPitch() + 90.0F) * Math.PI / 180.0D;
		final double yaw = (loc.getYaw() + 90.0F + angle) * Math.PI / 180.0D;
		final double x = Math.sin(pitch) * Math.cos(yaw);
		final double z = Math.sin(pitch) * Math.sin(yaw);
		final double y = Math.cos(pitch);
		// The raised loc is only the origin for the 60-block range check; the stand spawns at the
		// player's position.
		loc.add(0, 0.1, 0);
		
		final ArmorStand as = loc.getWorld().spawn(p.getLocation(), ArmorStand.class);
			  as.setVisible(false);
			  as.setGravity(false);
			  as.setHeadPose(ea);
			  as.setHelmet(plugin.getItems().getNetherStar(1));
		
		// left counts the remaining hits. Pierce 0 removes the stand on its first hit and pierce 2
		// on its third, and only that last hit sets the target on fire for 70 ticks.
		new BukkitRunnable() { int left = pierce;
			@Override
			public void run() {
				Vector vec = new Vector(x, y, z);
				vec.multiply(0.9);
				as.setVelocity(vec);
				as.teleport(as.getLocation().add(vec));
				
				// Any living entity in the box other than an armor stand or the shooter also moves
				// the stand a further 1.2 blocks, damaged or not, so passing a teammate pushes it
				// ahead.
				for(Entity e : as.getNearbyEntities(0.1D, 0.1D, 0.1D)) {
					if(e == null || !(e instanceof LivingEntity) || e instanceof ArmorStand) continue;
					LivingEntity le = (LivingEntity) e;
					if(le.equals(p)) continue;
					if(Utils.checkTeam(plugin, p, le) == "out" || (Utils.checkTeam(plugin, p, le) == null)) {
						// Damage uses the settings as reloaded by onClick before launch.
						le.damage(plugin.getSettings().getInt("Pasion.damageShrones"));
						if(left == 0) {
							if(pierce == 2) le.setFireTicks(70);
							as.remove();
							cancel();
							return;
						}
						left--;
					}
					
					vec = new Vector(x, y, z);
					vec.multiply(1.2);
					as.setVelocity(vec);
					as.teleport(as.getLocation().add(vec));
				}

				if(as.getLocation().distance(loc) > 60) {
					as.remove();
					cancel();
				}
			}
		}.runTaskTimer(plugin, 0, 1);
	}
}
