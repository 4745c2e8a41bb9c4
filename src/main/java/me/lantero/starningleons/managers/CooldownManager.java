/*
 * Restarts item cooldowns held in the players configuration. At construction it checks players
 * already online in the configured worlds, and on each join it checks the joining player in any
 * world. For each of six item keys whose stored value is not 0, checkCooldown starts a timer that
 * runs every 20 ticks after a 20-tick delay. Each run lowers the stored value by one and saves it;
 * on reaching 0 the timer sends the finish message, plays a sound and stops. The item listeners,
 * such as IronAxeClick, set the same keys when an item is used.
 */
package me.lantero.starningleons.managers;

import java.util.UUID;

import me.lantero.starningleons.Main;
import me.lantero.starningleons.utils.Utils;

import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class CooldownManager implements Listener{

	private Main plugin;
	private FileConfiguration players;
	private FileConfiguration lang;
	private FileConfiguration config;
	
	/**
	 * The fields are filled before joinedClearCooldown because checkCooldown reads them at once.
	 */
	public CooldownManager(Main plugin) {
		this.plugin = plugin;
		this.players = this.plugin.getPlayers();
		this.lang = this.plugin.getLang();
		this.config = this.plugin.getConfig();
		joinedClearCooldown();
	}
	
	/**
	 * Covers players who are already online when the manager is built, since no join event reaches
	 * this listener for them.
	 */
	public void joinedClearCooldown() {
		for(World w : this.plugin.getServer().getWorlds()) {
			for(String name : this.config.getStringList("worlds")) {
				if(w.getName().equals(name)) {
					for(Player p : w.getPlayers()) {
						UUID uuid = p.getUniqueId();
						checkCooldown(p, uuid);
					}
				}
			}
		}
	}
	
	@EventHandler
	public void onJoinClearCooldown(PlayerJoinEvent e) {
		// Fetched again so that reloaded objects are used; config is not refreshed, as this path
		// does not read it.
		this.players = this.plugin.getPlayers();
		this.lang = this.plugin.getLang();
		
		Player p = e.getPlayer();
		UUID uuid = p.getUniqueId();
		checkCooldown(p, uuid);
	}
	
	/**
	 * The six blocks differ only in the players key and the lang item name, and each block starts
	 * its own separate timer.
	 */
	private void checkCooldown(Player p, UUID uuid) {
		if(this.players.getInt(uuid+".DiamondHoe.cooldown") != 0) {
			new BukkitRunnable() { 
				// Each run decrements this field and writes it back, so the stored value follows
				// the field rather than the other way round.
				int cooldown = CooldownManager.this.players.getInt(uuid+".DiamondHoe.cooldown");
				public void run() {
					// Each run decrements before checking, so the finish message comes on the run
					// that reaches 0. A stored 3 becomes 2, 1, 0, and the message shows after about
					// three seconds.
					this.cooldown--;
					// Saved on every run so that the remaining count is on disk if the player
					// quits or the server stops.
					CooldownManager.this.players.set(uuid+".DiamondHoe.cooldown", this.cooldown);
					CooldownManager.this.plugin.savePlayers();
					this.cooldown = CooldownManager.this.players.getInt(uuid+".DiamondHoe.cooldown");
					if(this.cooldown == 0) {
						Utils.sendActionBar(p, Utils.chat(CooldownManager.this.lang.getString("Messages.cooldown-item-finish").replaceAll("%item%", CooldownManager.this.lang.getString("Items.Diamond-Hoe.name"))));
						p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_PLING, 0.5f, 1.5f);
						this.cancel();
					}
				}
			}.runTaskTimer(this.plugin, 20l, 20l);
		}
		// Same countdown as above, for the Bow key and name.
		if(this.players.getInt(uuid+".Bow.cooldown") != 0) {
			new BukkitRunnable() { 
				int cooldown = CooldownManager.this.players.getInt(uuid+".Bow.cooldown");
				public void run() {
					this.cooldown--;
					CooldownManager.this.players.set(uuid+".Bow.cooldown", this.cooldown);
					CooldownManager.this.plugin.savePlayers();
					this.cooldown = CooldownManager.this.players.getInt(uuid+".Bow.cooldown");
					if(this.cooldown == 0) {
						Utils.sendActionBar(p, Utils.chat(CooldownManager.this.lang.getString("Messages.cooldown-item-finish").replaceAll("%item%", CooldownManager.this.lang.getString("Items.Bow.name"))));
						p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_PLING, 0.5f, 1.5f);
						this.cancel();
					}
				}
			}.runTaskTimer(this.plugin, 20l, 20l);
		}
		// Same countdown for the Iron Axe key, which IronAxeClick also counts down with its own
		// timer after an attack.
		if(this.players.getInt(uuid+".IronAxe.cooldown") != 0) {
			new BukkitRunnable() { 
				int cooldown = CooldownManager.this.players.getInt(uuid+".IronAxe.cooldown");
				public void run() {
					this.cooldown--;
					CooldownManager.this.players.set(uuid+".IronAxe.cooldown", this.cooldown);
					CooldownManager.this.plugin.savePlayers();
					this.cooldown = CooldownManager.this.players.getInt(uuid+".IronAxe.cooldown");
					if(this.cooldown == 0) {
						Utils.sendActionBar(p, Utils.chat(CooldownManager.this.lang.getString("Messages.cooldown-item-finish").replaceAll("%item%", CooldownManager.this.lang.getString("Items.Iron-Axe.name"))));
						p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_PLING, 0.5f, 1.5f);
						this.cancel();
					}
				}
			}.runTaskTimer(this.plugin, 20l, 20l);
		}
		// Same countdown for the Shears key and name.
		if(this.players.getInt(uuid+".Shears.cooldown") != 0) {
			new BukkitRunnable() { 
				int cooldown = CooldownManager.this.players.getInt(uuid+".Shears.cooldown");
				public void run() {
					this.cooldown--;
					CooldownManager.this.players.set(uuid+".Shears.cooldown", this.cooldown);
					CooldownManager.this.plugin.savePlayers();
					this.cooldown = CooldownManager.this.players.getInt(uuid+".Shears.cooldown");
					if(this.cooldown == 0) {
						Utils.sendActionBar(p, Utils.chat(CooldownManager.this.lang.getString("Messages.cooldown-item-finish").replaceAll("%item%", CooldownManager.this.lang.getString("Items.Shears.name"))));
						p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_PLING, 0.5f, 1.5f);
						this.cancel();
					}
				}
			}.runTaskTimer(this.plugin, 20l, 20l);
		}
		// Same countdown for the Diamond Shovel key and name.
		if(this.players.getInt(uuid+".DiamondShovel.cooldown") != 0) {
			new BukkitRunnable() { 
				int cooldown = CooldownManager.this.players.getInt(uuid+".DiamondShovel.cooldown");
				public void run() {
					this.cooldown--;
					CooldownManager.this.players.set(uuid+".DiamondShovel.cooldown", this.cooldown);
					CooldownManager.this.plugin.savePlayers();
					this.cooldown = CooldownManager.this.players.getInt(uuid+".DiamondShovel.cooldown");
					if(this.cooldown == 0) {
						Utils.sendActionBar(p, Utils.chat(CooldownManager.this.lang.getString("Messages.cooldown-item-finish").replaceAll("%item%", CooldownManager.this.lang.getString("Items.Diamond-Shovel.name"))));
						p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_PLING, 0.5f, 1.5f);
						this.cancel();
					}
				}
			}.runTaskTimer(this.plugin, 20l, 20l);
		}
		// Same countdown for the Brewing Stand key and name, the last of the six.
		if(this.players.getInt(uuid+".BrewingStand.cooldown") != 0) {
			new BukkitRunnable() { 
				int cooldown = CooldownManager.this.players.getInt(uuid+".BrewingStand.cooldown");
				public void run() {
					this.cooldown--;
					CooldownManager.this.players.set(uuid+".BrewingStand.cooldown", this.cooldown);
					CooldownManager.this.plugin.savePlayers();
					this.cooldown = CooldownManager.this.players.getInt(uuid+".BrewingStand.cooldown");
					if(this.cooldown == 0) {
						Utils.sendActionBar(p, Utils.chat(CooldownManager.this.lang.getString("Messages.cooldown-item-finish").replaceAll("%item%", CooldownManager.this.lang.getString("Items.Brewing-Stand.name"))));
						p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_PLING, 0.5f, 1.5f);
						this.cancel();
					}
				}
			}.runTaskTimer(this.plugin, 20l, 20l);
		}
	}
}
