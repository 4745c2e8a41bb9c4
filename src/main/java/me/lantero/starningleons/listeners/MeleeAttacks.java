/*
 * Replaces the damage of a player's melee hit on a living entity when the held item's display name
 * matches one of four item templates from the plugin's item store. Items are told apart only by
 * display name. The first matching branch wins, and its configured value replaces the normal
 * damage. Any other hit keeps its default damage.
 */
package me.lantero.starningleons.listeners;

import me.lantero.starningleons.Main;
import me.lantero.starningleons.utils.Text;
import me.lantero.starningleons.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;

public class MeleeAttacks implements Listener {
	private Main plugin;

	public MeleeAttacks(Main plugin) {
		this.plugin = plugin;
		Bukkit.getPluginManager().registerEvents(this, plugin);
	}
	
	@EventHandler
	public void onAttack(EntityDamageByEntityEvent e) {
		if(!(e.getDamager() instanceof Player)) return;
		Player p = (Player) e.getDamager();
		if(!(e.getEntity() instanceof LivingEntity)) return;
		LivingEntity le = (LivingEntity) e.getEntity();
		
		//If hand is empty
		if(p.getItemInHand().getType().equals(Material.AIR)) return;
		
		//If item has no meta return
		if(!(p.getItemInHand().hasItemMeta())) return;
		
		ItemStack is = p.getItemInHand();
		
		//If target is in the out team
		if(!(Utils.checkTeam(plugin, p, le) == "out") && !(Utils.checkTeam(plugin, p, le) == null)) return;

		if(is.getItemMeta().getDisplayName().equals(plugin.getItems().getDiamondHoeMeta().getDisplayName())) {
			// Only this weapon is gated by permission here. Without either node or operator
			// status, the player is told so and the hit keeps its normal damage.
			if(!(p.hasPermission("StarningLeons.useWeapons.melee")) && !(p.hasPermission("StarningLeons.useWeapons.*")) && !(p.isOp())) {
				p.sendMessage(Utils.chat(Text.getPrefix() + Text.noPermItem(plugin)));
				return;
			}
			// Settings are reloaded before each read, so an edited value applies from the next
			// hit; a missing key reads as 0.
			plugin.reloadSettings();
			e.setDamage(plugin.getSettings().getInt("Strinfer.damageMelee"));
		} else if(is.getItemMeta().getDisplayName().equals(plugin.getItems().getIronAxeMeta().getDisplayName())) {
			plugin.reloadSettings();
			e.setDamage(plugin.getSettings().getInt("Petra.damageMelee"));
		} else if(is.getItemMeta().getDisplayName().equals(plugin.getItems().getShearsMeta(1).getDisplayName())) {
			plugin.reloadSettings();
			e.setDamage(plugin.getSettings().getInt("Pasion.damageMelee"));
		} else if(is.getItemMeta().getDisplayName().equals(plugin.getItems().getDiamondShovelMeta().getDisplayName())) {
			plugin.reloadSettings();
			e.setDamage(plugin.getSettings().getInt("Fares.damageMelee"));
		}
	}
}
