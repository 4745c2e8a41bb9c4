/*
 * Makes arrows from the Spyros bow home in on nearby targets. onShoot puts a fresh arrow into
 * arrowShooter only when the player's cooldown is 0, then starts the countdown. A task scheduled
 * in the constructor runs every tick and turns each tracked arrow toward one eligible living
 * entity nearby. It also resets the arrow's damage and shooter, and drops the arrow once it is
 * dead or grounded. Left-clicking with the bow just reports the cooldown stored in the main
 * config.
 */
package me.lantero.starningleons.listeners;

import java.util.HashMap;
import java.util.UUID;

import me.lantero.starningleons.Main;
import me.lantero.starningleons.utils.Items;
import me.lantero.starningleons.utils.Text;
import me.lantero.starningleons.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class SpyrosShoot implements Listener {
	private Main plugin;
	/**
	 * One tracked arrow per player: a new homing shot replaces the previous one, which then flies
	 * as a plain arrow.
	 */
	private HashMap<Player, Arrow> arrowShooter = new HashMap<>();

	public SpyrosShoot(Main plugin) {
		this.plugin = plugin;
		Bukkit.getPluginManager().registerEvents(this, plugin);
		Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
			public void run() {
				// iterate over a copy, entries are removed inside the loop
				for(Player p : new HashMap<>(arrowShooter).keySet()) {
					Arrow entity = arrowShooter.get(p);
					// The first living entity in a 3-block box, other than the shooter, that
					// passes the team filter gets the arrow aimed straight at it, and the loop
					// stops. An arrow at (0, 70, 0) and a target at (0, 67, 4) differ by (0, -3,
					// 4), length 5, so the velocity becomes (0, -0.6, 0.8).
					for(Entity target : entity.getNearbyEntities(3, 3, 3)) {
						if((target != entity.getShooter() && (target.getType().isAlive()))) {
							if(!(Utils.checkTeam(plugin, p, (LivingEntity) target) == "out") && !(Utils.checkTeam(plugin, p, (LivingEntity) target) == null)) continue;
							Location from = entity.getLocation();
							Location to = target.getLocation();
							Vector vFrom = from.toVector();
							Vector vTo = to.toVector();
				            Vector direction = vTo.subtract(vFrom).normalize();
				            entity.setVelocity(direction);
				            break;
						}
					}
					// Damage, shooter and the critical flag are set again on every tick, from
					// settings reloaded each time.
					plugin.reloadSettings();
					entity.setDamage(plugin.getSettings().getInt("Spyros.damageHomingArrow"));
					entity.setShooter(p);
					entity.setCritical(false);
					p.getLocation().getWorld().spawnParticle(Particle.CRIT_MAGIC, entity.getLocation(), 2);
					if(entity.isDead() || entity.isOnGround()) arrowShooter.remove(p);
				}
			}
		}, 0, 1);
	}
	
	@EventHandler
	public void onClick(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		if(p.getItemInHand().getType().equals(Material.AIR))
			return;
		if(!(p.getItemInHand().getItemMeta().getDisplayName().equals(Items.getSpyrosMeta().getDisplayName())))
			return;
		// Players without permission get the message on any interaction with the bow.
		if(p.hasPermission("StarningLeons.useWeapons.spyros") || p.hasPermission("StarningLeons.useWeapons.*") || p.isOp()) {
			// Left-click only reports the stored cooldown and never fires.
			if((e.getAction() == Action.LEFT_CLICK_AIR || e.getAction() == Action.LEFT_CLICK_BLOCK))
				Utils.sendActionBar(p, Utils.chat("&5Spyros's Ability Cooldown: " + plugin.getConfig().getInt("SpyrosCooldown." + p.getUniqueId())));
		} else {
			p.sendMessage(Utils.chat(Text.getPrefix() + Text.noPermItem(plugin)));
			return;
		}
	}
	
	@EventHandler
	public void onShoot(EntityShootBowEvent e) {
		FileConfiguration c = plugin.getConfig();

		if(!(e.getEntity() instanceof Player)) return;
		final Player p = (Player) e.getEntity();
		final Location loc = p.getLocation(); 
		final UUID uuid = p.getUniqueId();
		if(!(e.getProjectile() instanceof Arrow)) return;
		final Arrow entity = (Arrow) e.getProjectile();
		
		// Other bows fired by a permitted player get the normal-arrow damage from settings and are
		// not tracked.
		if(!(e.getBow().getItemMeta().getDisplayName().equals(Items.getSpyrosMeta().getDisplayName()))) {
			if(p.hasPermission("StarningLeons.useWeapons.spyros") || p.hasPermission("StarningLeons.useWeapons.*") || p.isOp()) {
				plugin.reloadSettings();
				entity.setDamage(plugin.getSettings().getInt("Spyros.damageNormalArrow"));
				return;
			} else {
				p.sendMessage(Utils.chat(Text.getPrefix() + Text.noPermItem(plugin)));
				return;
			}
		}
		if(!(p.hasPermission("StarningLeons.useWeapons.spyros")) && !(p.hasPermission("StarningLeons.useWeapons.*")) && !(p.isOp())) {
			p.sendMessage(Utils.chat(Text.getPrefix() + Text.noPermItem(plugin)));
			return;
		}
			
		// While the cooldown runs, a Spyros shot is an ordinary arrow: not tracked and with its
		// default damage.
		if(c.getInt("SpyrosCooldown." + uuid) > 0) return;
		plugin.reloadSettings();
		counter = plugin.getSettings().getInt("Spyros.cooldown");
		c.set("SpyrosCooldown." + uuid, counter);
		plugin.saveConfig();
		
		new BukkitRunnable() {
			int tick = 0;
			int cooldown = counter;
			public void run() {
				if(c.getInt("SpyrosCooldown." + uuid) > 0) {
					tick++;
					if(tick == 20) {
						cooldown--;
						c.set("SpyrosCooldown." + uuid, cooldown);
						plugin.saveConfig();
						tick = 0;
					}
				} else cancel();

				if(cooldown == 0) {
					p.playSound(loc, Sound.BLOCK_NOTE_BLOCK_PLING, 3, (float) 1.5);
					Utils.sendActionBar(p, Utils.chat("&aSpyros's ability is ready to fire!"));
					cancel();
				}
			}
		}.runTaskTimer(plugin, 0, 1);
		
		// loc is shared with the countdown task above, which first runs on a later tick, so its
		// ready sound plays at this eye-level point.
		loc.setY(loc.getY() + p.getEyeHeight());
		entity.setVelocity(e.getProjectile().getVelocity().multiply(1));
		arrowShooter.put(p, entity);
	}
	
	/**
	 * The cooldown just started. Each shot's task counts down its own copy.
	 */
	public int counter = 12;
}
