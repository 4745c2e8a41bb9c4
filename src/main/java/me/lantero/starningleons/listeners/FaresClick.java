/*
 * Drives the Fares weapon from right-clicks, gated by permission and recognised by the held item's
 * display name. Sneaking flips the stored mode. A plain click checks the stored cooldown, then
 * fires useHeal or useLaser, writes the new cooldown and starts a per-tick task that counts it
 * down and saves the players file. Both abilities spawn an invisible armor stand with gravity off
 * and push it each tick along the caster's look direction. Each tick they scan entities within 0.1
 * blocks of it and use Utils.checkTeam to choose whom to heal or hurt. The counter field is shared
 * by all players and is only read right after it is set.
 */
package me.lantero.starningleons.listeners;

import java.util.List;
import java.util.UUID;

import me.lantero.starningleons.Main;
import me.lantero.starningleons.utils.Text;
import me.lantero.starningleons.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Particle;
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
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

/**
 * Fares weapon: sneak right-click toggles between heal and laser, plain right-click fires. Mode
 * and cooldown are kept in players.yml under <uuid>.DiamondShovel.ability and .cooldown.
 */
public class FaresClick implements Listener {

	private Main plugin;

	/**
	 * The cooldown just started. Each player's cooldown task counts down its own copy.
	 */
	private int counter;

	public FaresClick(Main plugin) {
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

		// Items without meta are skipped before getItemMeta is read.
		if (is.hasItemMeta() && is.getItemMeta().getDisplayName().equals(plugin.getItems().getDiamondShovelMeta().getDisplayName())) {
			// A player holding the weapon without any of these permissions gets the no-permission
			// message on every interaction, left-clicks included.
			if (p.hasPermission("StarningLeons.useWeapons.fares") || p.hasPermission("StarningLeons.useWeapons.*") || p.isOp()) {
				if (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) {

					// Cancelled so the held item's normal right-click use does not also happen. A
					// right-click fires for each hand, but only the main hand's event is used.
					e.setCancelled(true);
					if (e.getHand() != EquipmentSlot.HAND) return;

					// A missing or empty mode defaults to heal, so the first sneak-click switches
					// to laser and the first plain click heals.
					if ((c.getString(uuid + ".DiamondShovel.ability") == null) || (c.getString(uuid + ".DiamondShovel.ability").equals(""))) {
						c.set(uuid + ".DiamondShovel.ability", "heal");
					}

					// Toggling never touches the cooldown, so the mode can be switched while the
					// ability is cooling down.
					if (p.isSneaking()) {
						if (c.getString(uuid + ".DiamondShovel.ability").equals("heal")) {
							Utils.sendActionBar(p, Utils.chat("&aFares Action: &fLaser"));
							p.playSound(loc, Sound.BLOCK_NOTE_BLOCK_PLING, 3, 1.5f);
							c.set(uuid + ".DiamondShovel.ability", "laser");
							plugin.savePlayers();
						} else {
							Utils.sendActionBar(p, Utils.chat("&aFares Action: &fHeal"));
							p.playSound(loc, Sound.BLOCK_NOTE_BLOCK_PLING, 3, 1.5f);
							c.set(uuid + ".DiamondShovel.ability", "heal");
							plugin.savePlayers();
						}
					} else {
						// A missing cooldown key reads as 0, which counts as ready.
						if (c.getInt(uuid + ".DiamondShovel.cooldown") == 0) {

							// Settings are reloaded on each firing, so cooldown, heal, damage and
							// effect levels edited in the file apply without a restart.
							plugin.reloadSettings();

							if (c.getString(uuid + ".DiamondShovel.ability").equals("heal")) {
								useHeal(p);
								loc.getWorld().playSound(loc, Sound.BLOCK_BUBBLE_COLUMN_WHIRLPOOL_AMBIENT, 3, 1);
								counter = plugin.getSettings().getInt("Fares.cooldownHeal");
							} else {
								useLaser(p);
								loc.getWorld().playSound(loc, Sound.ENTITY_ELDER_GUARDIAN_HURT, 3, 0.5f);
								counter = plugin.getSettings().getInt("Fares.cooldownLaser");
							}

							// The cooldown is written before the timer starts, because the running
							// task reads this key to decide whether to keep counting.
							c.set(uuid + ".DiamondShovel.cooldown", counter);
							plugin.savePlayers();

							// Ticks every tick. Every 20th tick the counter drops by one and the
							// players file is saved. For example, a cooldown of 5 is ready after about
							// 100 ticks.
							new BukkitRunnable() {
								int tick = 0;
								// Copied now because counter is shared by all players and is
								// overwritten by the next firing.
								int cooldown = counter;

								public void run() {
									// If the stored value is already 0, for example when the
									// setting is 0, the task cancels on its first run. The ready
									// sound and message still play, because cooldown is 0.
									if (c.getInt(uuid + ".DiamondShovel.cooldown") > 0) {
										tick = tick + 1;
										if (tick == 20) {
											cooldown = cooldown - 1;
											c.set(uuid + ".DiamondShovel.cooldown", cooldown);
											plugin.savePlayers();
											tick = 0;
										}
									} else {
										cancel();
									}

									if (cooldown == 0) {
										p.playSound(loc, Sound.BLOCK_NOTE_BLOCK_PLING, 3, 1.5f);
										Utils.sendActionBar(p, Utils.chat("&aFares's ability is ready to fire!"));
										cancel();
									}
								}
							}.runTaskTimer(plugin, 0, 1);
						} else {
							// Shows the whole units left, as stored; the number drops by one every
							// 20 ticks.
							Utils.sendActionBar(p, Utils.chat("&dFares Ability Cooldown: " + c.getInt(uuid + ".DiamondShovel.cooldown")));
						}
					}

				}

			} else {
				p.sendMessage(Utils.chat(Text.getPrefix() + Text.noPermItem(plugin)));
				return;
			}

		}
	}

	@SuppressWarnings({ "deprecation", "unused" })
	private void useHeal(Player p) {
		// Absorption lasts 160 ticks. The configured level is reduced by one because the amplifier
		// counts from 0, so a setting of 2 gives Absorption II. Healing is capped at the player's
		// maximum health.
		p.addPotionEffect(new PotionEffect(PotionEffectType.ABSORPTION, 160, plugin.getSettings().getInt("Fares.levelAbsorptionSelf") - 1, true, false));
		p.setHealth(Math.min(p.getHealth() + plugin.getSettings().getInt("Fares.healSelf"), p.getMaxHealth()));

		Location loc = p.getLocation();

		// Turns pitch and yaw into a unit look vector. Looking level with yaw 0 gives 90° for both
		// angles, so x = 0, y = 0 and z = 1. Looking straight up (pitch -90) gives y = 1.
		double pitch = ((loc.getPitch() + 90) * Math.PI) / 180;
		double yaw = ((loc.getYaw() + 90) * Math.PI) / 180;
		double x = Math.sin(pitch) * Math.cos(yaw);
		double z = Math.sin(pitch) * Math.sin(yaw);
		double y = Math.cos(pitch);

		// Only the distance origin is raised; the stand spawns at a fresh copy of the player's
		// location.
		loc.add(0, 0.1, 0);
		ArmorStand as = loc.getWorld().spawn(p.getLocation(), ArmorStand.class);
		as.setVisible(false);
		as.setGravity(false);

		new BukkitRunnable() {

			// Starts with whatever lies within 0.1 blocks at spawn. Every entity healed is added
			// here, so none is healed twice by one beam.
			List<Entity> healed = as.getNearbyEntities(0.1, 0.1, 0.1);
			int heals = 10;

			@Override
			public void run() {

				// After 10 heals the stand is removed and the task cancelled; cancel only stops
				// later runs, so the rest of this run still executes.
				if (heals == 0) {
					as.remove();
					cancel();
				}
				// Moves 0.6 blocks per tick, so the 10-block limit below ends the beam after about
				// 17 ticks.
				Vector vec = new Vector(x, y, z);
				vec.multiply(0.6);
				as.setVelocity(vec);
				as.teleport(as.getLocation().add(vec));
				loc.getWorld().spawnParticle(Particle.HEART, as.getLocation().add(0, p.getEyeHeight(), 0), 1, 0.2, 0.2, 0.2);

				// The scan stops at the first entity that is not living, is an armor stand, is the
				// caster or has already been healed.
				entities: for (Entity e : as.getNearbyEntities(0.1, 0.1, 0.1)) {
					if (e == null || !(e instanceof LivingEntity) || e instanceof ArmorStand) {
						break;
					}
					LivingEntity le = (LivingEntity) e;
					if (le.equals(p)) {
						healed.add(p);
						break;
					}
					// Check Team
					else {
						for (int i = 0; i < healed.size(); i++) {
							if (healed.get(i) != null) {
								if (healed.get(i).equals(le)) {
									break entities;
								}
							}
						}
						// An "in" result heals the target, gives Absorption for 200 ticks, records
						// it and ends this run. So at most one such target is healed per tick, and
						// the distance check waits until the next tick.
						if (Utils.checkTeam(plugin, p, le) == "in") {
							System.out.println(Utils.checkTeam(plugin, p, le));
							le.setHealth(Math.min(le.getHealth() + plugin.getSettings().getInt("Fares.healOther"), le.getMaxHealth()));
							le.addPotionEffect(new PotionEffect(PotionEffectType.ABSORPTION, 200, plugin.getSettings().getInt("Fares.levelAbsorptionOther") - 1, true, false), false);
							le.getLocation().getWorld().spawnParticle(Particle.VILLAGER_HAPPY, le.getLocation().getX(), le.getLocation().getY() + le.getEyeHeight() / 2, le.getLocation().getZ(), 25, 0.5, 0.5, 0.5);
							healed.add(le);
							heals--;
							return;
						} else if (Utils.checkTeam(plugin, p, le) != "out" && Utils.checkTeam(plugin, p, le) != null) {
							le.setHealth(Math.min(le.getHealth() + plugin.getSettings().getInt("Fares.healOther"), le.getMaxHealth()));
							le.addPotionEffect(new PotionEffect(PotionEffectType.ABSORPTION, 200, plugin.getSettings().getInt("Fares.levelAbsorptionOther") - 1, true, false), false);
							le.getLocation().getWorld().spawnParticle(Particle.VILLAGER_HAPPY, le.getLocation().getX(), le.getLocation().getY() + le.getEyeHeight() / 2, le.getLocation().getZ(), 25, 0.5, 0.5, 0.5);
							healed.add(le);
							heals--;
							if (le instanceof Player) {
								Player healed = (Player) le;
								healed.playSound(healed.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 3, 0.5f);
							}
						} else {
							return;
						}

					}
				}
				if (as.getLocation().distance(loc) > 10) {
					as.remove();
					cancel();
				}
			}
		}.runTaskTimer(plugin, 0, 1);
	}

	@SuppressWarnings("deprecation")
	private void useLaser(Player p) {

		// The caster gets Strength for 80 ticks at the configured level minus one before the beam
		// starts.
		p.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 80, plugin.getSettings().getInt("Fares.levelStrengthSelf") - 1, true, false));

		Location loc = p.getLocation();

		double pitch = ((loc.getPitch() + 90) * Math.PI) / 180;
		double yaw = ((loc.getYaw() + 90) * Math.PI) / 180;
		double x = Math.sin(pitch) * Math.cos(yaw);
		double z = Math.sin(pitch) * Math.sin(yaw);
		double y = Math.cos(pitch);

		loc.add(0, 0.1, 0);
		ArmorStand as = loc.getWorld().spawn(p.getLocation(), ArmorStand.class);
		as.setVisible(false);
		as.setGravity(false);

		new BukkitRunnable() {
			// Holds everything already hit, starting with what lies within 0.1 blocks at spawn, so
			// each entity is damaged once per beam.
			List<Entity> damaged = as.getNearbyEntities(0.1, 0.1, 0.1);

			public void run() {
				Vector vec = new Vector(x, y, z);
				// At 0.8 blocks per tick against a 15-block limit, the beam lives about 19 ticks;
				// unlike the heal it has no hit limit.
				vec.multiply(0.8);
				as.setVelocity(vec);
				as.teleport(as.getLocation().add(vec));
				loc.getWorld().spawnParticle(Particle.DRAGON_BREATH, as.getLocation().add(0, p.getEyeHeight(), 0), 15, 0.1, 0.1, 0.1, 0.01);

				entities: for (Entity e : as.getNearbyEntities(0.1, 0.1, 0.1)) {
					if (e == null || !(e instanceof LivingEntity) || e instanceof ArmorStand) {
						break;
					}
					LivingEntity le = (LivingEntity) e;
					// Damage non-team members nearby
					if (le.equals(p)) {
						damaged.add(p);
						break;
					} else {
						for (int i = 0; i < damaged.size(); i++) {
							if (damaged.get(i) != null) {
								if (damaged.get(i).equals(le)) {
									break entities;
								}
							}
						}
						// An "out" result deals the configured damage plus Poison for 80 ticks and
						// ends this run. An "in" result ends the run with no effect. Any other
						// result, null included, is damaged and poisoned the same way, and
						// scanning continues.
						if (Utils.checkTeam(plugin, p, le) == "out") {
							le.damage(plugin.getSettings().getInt("Fares.damageLaser"));
							le.addPotionEffect(new PotionEffect(PotionEffectType.POISON, 80, plugin.getSettings().getInt("Fares.levelPoisonOther") - 1, true, false), false);
							le.getLocation().getWorld().spawnParticle(Particle.VILLAGER_ANGRY, le.getLocation().getX(), le.getLocation().getY() + le.getEyeHeight() / 2, le.getLocation().getZ(), 25, 0.5, 0.5, 0.5);
							damaged.add(le);
							return;
						} else if (Utils.checkTeam(plugin, p, le) == "in") {
							return;
						} else {
							le.damage(plugin.getSettings().getInt("Fares.damageLaser"));
							le.addPotionEffect(new PotionEffect(PotionEffectType.POISON, 80, plugin.getSettings().getInt("Fares.levelPoisonOther") - 1, true, false), false);
							le.getLocation().getWorld().spawnParticle(Particle.VILLAGER_ANGRY, le.getLocation().getX(), le.getLocation().getY() + le.getEyeHeight() / 2, le.getLocation().getZ(), 25, 0.5, 0.5, 0.5);
							damaged.add(le);
						}
					}
				}
				if (as.getLocation().distance(loc) > 15) {
					as.remove();
					cancel();
				}
			}
		}.runTaskTimer(plugin, 0, 1);
	}
}
