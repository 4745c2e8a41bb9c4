/*
 * Gives the Iron Axe item its right-click abilities in the worlds listed under "worlds" in config.
 * A sneaking right-click switches the stored mode between pull and push. A plain right-click works
 * only when the stored cooldown is 0: it throws and damages nearby living entities, sets a
 * cooldown from config, and starts a one-second timer that counts it down. Mode and cooldown live
 * in the shared players configuration under the player's UUID. CooldownManager reads the same
 * cooldown key on join to resume the countdown.
 */
package me.lantero.starningleons.listeners;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import me.lantero.starningleons.Main;
import me.lantero.starningleons.utils.Utils;

import org.bukkit.Location;
import org.bukkit.Material;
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

public class IronAxeClick implements Listener{

	private Main plugin;
	private FileConfiguration config;
	private FileConfiguration lang;
	private FileConfiguration players;
	
	public IronAxeClick(Main plugin) {
		this.plugin = plugin;
		this.config = this.plugin.getConfig();
		this.lang = this.plugin.getLang();
		this.players = this.plugin.getPlayers();
	}
	
	@EventHandler
	public void onClick(PlayerInteractEvent e) {
		
		// Fetched again on every event so that objects replaced by a reload are used instead of
		// those captured in the constructor.
		this.config = this.plugin.getConfig();
		this.lang = this.plugin.getLang();
		this.players = this.plugin.getPlayers();
		
		Player p = e.getPlayer();
		UUID uuid = p.getUniqueId();
		ItemStack is = p.getItemInHand();
		Action action = e.getAction();
		
		// Taken once, before any target is moved, as the origin for all directions below.
		Location loc = p.getLocation();
		
		// The player's world must match a name in the list. After the first match the loop ends at
		// the break, whether or not the item matched.
		for(String name : this.config.getStringList("worlds")) {
			if(name.equals(p.getLocation().getWorld().getName())) {
				// An item counts as the Iron Axe when its display name equals the reference meta's
				// name and its lore holds every configured lore line after Utils.chat. Extra lore
				// lines do not matter.
				if(!is.getType().equals(Material.AIR) && is.hasItemMeta() && is.getItemMeta().getDisplayName().contentEquals(this.plugin.getItems().getIronAxeMeta().getDisplayName()) && this.lang.getStringList("Items.Iron-Axe.lore") instanceof List) {
					List<String> lore = new ArrayList<String>();
					for(String s : this.lang.getStringList("Items.Iron-Axe.lore")) {
						lore.add(Utils.chat(s));
					}
					if(is.getItemMeta().getLore() != null && is.getItemMeta().getLore().containsAll(lore)) {
						// The event is cancelled for any matching item, even without permission or
						// on a left click. A right-click fires for each hand, but only the main
						// hand's event is used.
						e.setCancelled(true);
						if(e.getHand() != EquipmentSlot.HAND) return;
						if(p.hasPermission("starningleons.items.ironaxe")) {
							if(action.equals(Action.RIGHT_CLICK_AIR) || action.equals(Action.RIGHT_CLICK_BLOCK)) {
								// A player with no stored mode starts in pull, which is written
								// and saved before it is read.
								if(this.players.getString(uuid+".IronAxe.ability") == null) {
									this.players.set(uuid+".IronAxe.ability", "pull");
									this.plugin.savePlayers();
								}
								String ability = this.players.getString(uuid+".IronAxe.ability");
								// A sneaking right-click only switches the mode and returns, with
								// no attack and no change to the cooldown, even while a cooldown
								// is running.
								if(p.isSneaking()) {
									if(ability.equals("pull")) {
										this.players.set(uuid+".IronAxe.ability", "push");
										this.plugin.savePlayers();
										Utils.sendActionBar(p, Utils.chat(this.lang.getString("Messages.change-item-ability").replaceAll("%item%", this.lang.getString("Items.Iron-Axe.name")).replaceAll("%ability%", "Push")));
									}
									else {
										this.players.set(uuid+".IronAxe.ability", "pull");
										this.plugin.savePlayers();
										Utils.sendActionBar(p, Utils.chat(this.lang.getString("Messages.change-item-ability").replaceAll("%item%", this.lang.getString("Items.Iron-Axe.name")).replaceAll("%ability%", "Pull")));
									}
									p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_PLING, 0.5f, 1.5f);
									return;
								}
								// A missing key reads as 0, so a player who has never used the axe
								// can use it at once.
								int cooldownLeft = this.players.getInt(uuid+".IronAxe.cooldown");
								if(cooldownLeft == 0) {
									// Covers entities within 3 blocks horizontally and 2 blocks
									// vertically of the player, on every side.
									for(Entity entity : p.getNearbyEntities(3.0, 2.0, 3.0)) {
										Location tLoc = entity.getLocation();
										if(entity instanceof LivingEntity) {
											LivingEntity target = (LivingEntity)entity;
											// Targets for which Utils.checkTeam returns "in" are
											// skipped; any other result, including null, lets the
											// target be hit.
											if(!"in".equals(Utils.checkTeam(this.plugin, p, target))) {
												Vector direction;
												if("pull".equals(this.players.getString(uuid+".IronAxe.ability"))) {
													// Pull points from the target to the player as a
													// unit vector. Example: a target 3 blocks east gives
													// (-1, 0, 0), or (-1, 0.3, 0) with the lift when the
													// player stands on the ground.
													direction = loc.toVector().subtract(tLoc.toVector()).normalize();
													if(p.isOnGround()) {
														direction.add(new Vector(0, 0.3, 0));
													}
													target.damage( this.config.getInt("Iron-Axe.pull-damage") );
												}
												else {
													// Push is the reverse, from the player out to the
													// target, so a target 3 blocks east gets (1, 0, 0)
													// plus any lift.
													direction = tLoc.toVector().subtract(loc.toVector()).normalize();
													if(p.isOnGround()) {
														direction.add(new Vector(0, 0.3, 0));
													}
													target.damage( this.config.getInt("Iron-Axe.push-damage") );
												}
												// The target's velocity is replaced, not added to,
												// so its own motion is lost.
												entity.setVelocity(direction);
											}
										}
									}
									// The sound and the cooldown below follow every attack, even
									// when no entity was in range.
									loc.getWorld().playSound(loc, Sound.ENTITY_GENERIC_BIG_FALL, 3f, 0.5f);
									if("pull".equals(this.players.getString(uuid+".IronAxe.ability"))) {
										cooldownLeft = this.config.getInt("Iron-Axe.pull-cooldown");
									}
									else {
										cooldownLeft = this.config.getInt("Iron-Axe.push-cooldown");
									}
									// Stored before the timer starts because the timer's first run
									// reads this key. A configured cooldown of 0 makes that first
									// run send the finish message at once and stop.
									this.players.set(uuid+".IronAxe.cooldown", cooldownLeft);
									this.plugin.savePlayers();
									// The timer runs every 20 ticks after a 20-tick delay and
									// reads the stored value on each run. With a cooldown of 5 it
									// stores 4, 3, 2, 1, 0, and the finish message comes with the
									// 0, on the fifth run, which also ends the timer.
									new BukkitRunnable() {
										int cooldown = IronAxeClick.this.players.getInt(uuid+".IronAxe.cooldown");
										public void run() {
											// The count is read from the players configuration on
											// each run, not kept only in the field.
											this.cooldown = IronAxeClick.this.players.getInt(uuid+".IronAxe.cooldown");
											if(this.cooldown != 0) {
												this.cooldown--;
												IronAxeClick.this.players.set(uuid+".IronAxe.cooldown", this.cooldown);
												IronAxeClick.this.plugin.savePlayers();
											}
											if(this.cooldown == 0) {
												Utils.sendActionBar(p, Utils.chat(IronAxeClick.this.lang.getString("Messages.cooldown-item-finish").replaceAll("%item%", IronAxeClick.this.lang.getString("Items.Iron-Axe.name"))));
												p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_PLING, 0.5f, 1.5f);
												this.cancel();
											}
											// A player who leaves stops the timer, but the stored
											// value is kept, and CooldownManager picks it up on
											// the next join.
											if(!p.isOnline()) {
												this.cancel();
											}
										}
									}.runTaskTimer(this.plugin, 20l, 20l);
								}
								else {
									// While the cooldown runs, a right-click only shows the
									// seconds left, with %color% set to the colour code &3 before
									// Utils.chat.
									Utils.sendActionBar(p, Utils.chat(this.lang.getString("Messages.cooldown-item-use").replaceAll("%color%", "&3").replaceAll("%item%", this.lang.getString("Items.Iron-Axe.name")).replaceAll("%cooldown%", cooldownLeft+"")));
									return;
								}
							}
						}
						else {
							// Without the permission, any click with the item, left or right, gets
							// this message, and the event stays cancelled.
							p.sendMessage(Utils.chat(this.lang.getString("Messages.no-perm-item")));
						}
					}
				}
				break;
			}
		}
	}
	
}
