/*
 * Gives the Petra item two uses. A right-click while sneaking toggles the player's mode between
 * pull and push. A plain right-click, when the player's cooldown is 0, throws every eligible
 * living entity within a 3 by 2 by 3 box toward or away from the player, damages it and starts a
 * countdown. Both the mode and the cooldown live in the main config, under PetraAction.<uuid> and
 * PetraCooldown.<uuid>. The cooldown length depends on the mode used.
 */
package me.lantero.starningleons.listeners;

import java.util.UUID;

import me.lantero.starningleons.Main;
import me.lantero.starningleons.utils.Items;
import me.lantero.starningleons.utils.Text;
import me.lantero.starningleons.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class PetraClick implements Listener {
	private Main plugin;
	/**
	 * Cooldown length chosen for the current use; the countdown task copies it when created.
	 */
	private int counter;

	public PetraClick(Main plugin) {
		this.plugin = plugin;
		Bukkit.getPluginManager().registerEvents(this, plugin);
	}
	
	@EventHandler
	public void onClick(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		UUID uuid = p.getUniqueId();
		FileConfiguration c = plugin.getConfig();
		ItemStack is = p.getItemInHand();
		Location loc = p.getLocation();
		
		if(!(is.hasItemMeta())) return;
		if(!(is.getItemMeta().getDisplayName().equals(Items.getPetraMeta().getDisplayName()))) return;
			if(!(p.hasPermission("StarningLeons.useWeapons.petra")) && !(p.hasPermission("StarningLeons.useWeapons.*")) && !(p.isOp())) {
				p.sendMessage(Utils.chat(Text.getPrefix() + Text.noPermItem(plugin)));
				return;
			}
			if(e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) {
				e.setCancelled(true);
				// A right-click fires for each hand, but only the main hand's event is used.
				if(e.getHand() != EquipmentSlot.HAND) return;
		
				// A missing or empty mode becomes pull; it is only written to disk by a later
				// saveConfig call in either branch.
				if(c.getString("PetraAction." + uuid) == null || c.getString("PetraAction." + uuid).equals("")) {
					c.set("PetraAction." + uuid, "pull");
				}
			
				//ABILITY
				if(!(p.isSneaking())) {
					if(c.getInt("PetraCooldown." + uuid) == 0) {
						plugin.reloadSettings();
						for(Entity entity : p.getNearbyEntities(3.0, 2.0, 3.0)) {
							Location tLoc = entity.getLocation();
					
							if(entity instanceof LivingEntity) {
								LivingEntity target = (LivingEntity) entity;
								// Only targets whose team check gives "out" or null are moved.
								if(!(Utils.checkTeam(plugin, p, target) == "out") && !(Utils.checkTeam(plugin, p, target) == null)) continue;
								Vector direction;
								if("pull".equals(c.getString("PetraAction." + uuid))) {
									// Pull points from target to player. A player at x 0 and a
									// target at x 3 give (-3, 0, 0), normalized to (-1, 0, 0). The
									// 0.3 lift depends on the player being on the ground, not the
									// target.
									direction = ((loc.toVector()).subtract(tLoc.toVector())).normalize();
									if(p.isOnGround()) direction.add(new Vector(0.0, 0.3, 0.0));
									target.damage(plugin.getSettings().getInt("Petra.damagePull"));
								} else {
									direction = ((tLoc.toVector()).subtract(loc.toVector())).normalize();
									if(p.isOnGround()) direction.add(new Vector(0.0, 0.3, 0.0));
									target.damage(plugin.getSettings().getInt("Petra.damagePush"));
								}
								entity.setVelocity(direction);
							}
						}
						// The cooldown length follows the mode used for this activation.
						if(c.getString("PetraAction." + uuid).equals("pull")) counter = plugin.getSettings().getInt("Petra.cooldownPull");
						else counter = plugin.getSettings().getInt("Petra.cooldownPush");
						c.set("PetraCooldown." + uuid, counter);
						plugin.saveConfig();
						// This sound plays in the world at the player's spot, unlike the ready
						// sound, which is sent only to the player.
						loc.getWorld().playSound(loc, Sound.ENTITY_GENERIC_BIG_FALL, 4, (float) 0.1);
						
						// This counts down its own copy of the counter once every 20 ticks and saves
						// the config each time, ending with a ready sound and message.
						new BukkitRunnable() {
							int tick = 0;
							int cooldown = counter;
							public void run() {
								if(c.getInt("PetraCooldown." + uuid) > 0) {
									tick++;
									if(tick == 20) {
										cooldown--;
										c.set("PetraCooldown." + uuid, cooldown);
										plugin.saveConfig();
										tick = 0;
									}
								} else cancel();
		
								if(cooldown == 0) {
									p.playSound(loc, Sound.BLOCK_NOTE_BLOCK_PLING, 3, (float) 1.5);
									Utils.sendActionBar(p, Utils.chat("&aPetra's ability is ready to fire!"));
									cancel();
								}
							}
						}.runTaskTimer(plugin, 0, 1);
					} else {
						Utils.sendActionBar(p, Utils.chat("&6Petra Ability Cooldown: " + c.getInt("PetraCooldown." + uuid)));
					}
				} else { //SHIFT
					// Sneaking flips pull to push and anything else to pull, saving at once. The
					// cooldown is left alone, so the mode can be changed while it runs.
					if(c.getString("PetraAction." + uuid).equals("pull")) {
						Utils.sendActionBar(p, Utils.chat("&aPetra Action: &fPush"));
						p.playSound(loc, Sound.BLOCK_NOTE_BLOCK_PLING, 3, (float) 1.5);
						c.set("PetraAction." + uuid, "push");
						plugin.saveConfig();
					} else {
						Utils.sendActionBar(p, Utils.chat("&aPetra Action: &fPull"));
						p.playSound(loc, Sound.BLOCK_NOTE_BLOCK_PLING, 3, (float) 1.5);
						c.set("PetraAction." + uuid, "pull");
						plugin.saveConfig();
					}
				}
			}
	}
}
