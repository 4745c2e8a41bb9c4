/*
 * Rewrites the anvil preview for custom items, matched only by display name. A Pasion in the first
 * slot is combined with the second slot's item by their Leon lore lines into a higher Pasion. Any
 * other custom item from Items.getAllItems gets an empty result, so it cannot be worked in an
 * anvil at all.
 */
package me.lantero.starningleons.listeners;

import java.util.ArrayList;
import java.util.List;

import me.lantero.starningleons.Main;
import me.lantero.starningleons.utils.Items;
import me.lantero.starningleons.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.PrepareAnvilEvent;
import org.bukkit.inventory.ItemStack;

public class AnvilChanges implements Listener {

	private Main plugin;

	public AnvilChanges(Main plugin) {
		this.plugin = plugin;
		Bukkit.getPluginManager().registerEvents(this, plugin);
	}

	@EventHandler
	public void prepareAnvil(PrepareAnvilEvent e) {
		// If the first inventory slot (the one with the item) is empty, ignore
		// this event
		if (e.getInventory().getItem(0) == null) {
			return;
		}

		ItemStack is = e.getInventory().getItem(0);

		// The Pasion branch does not use the loop item, so it runs once per registered item with
		// the same outcome; only the else branch compares the first slot against each item in
		// turn.
		for (ItemStack item : Items.getAllItems()) {

			// Combining function
			if (is.getItemMeta().getDisplayName().equals(Items.getPasionMeta(1).getDisplayName())) {
				if (e.getInventory().getItem(1) == null) {
					e.setResult(new ItemStack(Material.AIR));
				} else {
					is = e.getInventory().getItem(0);
					List<String> loreIs = is.getItemMeta().getLore();
					ItemStack eb = e.getInventory().getItem(1);
					List<String> loreEb = eb.getItemMeta().getLore();
					// An item without lore counts as one with no Leon line.
					if (loreEb == null) loreEb = new ArrayList<>();

					if (loreIs.contains(Utils.chat("&7Leon I"))) {
						if (loreEb.contains(Utils.chat("&7Leon I")) || loreEb.contains(Utils.chat("&7Leon II"))) {
							e.setResult(Items.getPasion(1, 2));
						} else if (loreEb.contains(Utils.chat("&7Leon III"))) {
							e.setResult(Items.getPasion(1, 3));
						}
					} else if (loreIs.contains(Utils.chat("&7Leon II"))) {
						if (loreEb.contains(Utils.chat("&7Leon I"))) {
							e.setResult(Items.getPasion(1, 2));
						} else if (loreEb.contains(Utils.chat("&7Leon III")) || loreEb.contains(Utils.chat("&7Leon II"))) {
							e.setResult(Items.getPasion(1, 3));
						}
					} else if (loreIs.contains(Utils.chat("&7Leon III"))) {
						if (loreEb.contains(Utils.chat("&7Leon I")) || loreEb.contains(Utils.chat("&7Leon II")) || loreEb.contains(Utils.chat("&7Leon III"))) {
							e.setResult(Items.getPasion(1, 3));
						}
					}
				}
			}
			// Cancel all other anvil use except for Pasion
			else if (is.getItemMeta().getDisplayName().equals(item.getItemMeta().getDisplayName())) {
				e.setResult(new ItemStack(Material.AIR));
			}
		}

	}
}
