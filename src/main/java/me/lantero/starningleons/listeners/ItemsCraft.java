/*
 * Keeps a custom item's crafting preview only when the grid holds enough Dynon, and otherwise
 * replaces it with air. The preview is matched with isSimilar against each custom item in turn.
 */
package me.lantero.starningleons.listeners;

import me.lantero.starningleons.Main;
import me.lantero.starningleons.utils.Items;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.ItemStack;

public class ItemsCraft implements Listener {

	private Main plugin;

	public ItemsCraft(Main plugin) {
		this.plugin = plugin;
		Bukkit.getPluginManager().registerEvents(this, plugin);
	}

	@EventHandler
	public void onCraft(PrepareItemCraftEvent e) {

		CraftingInventory inv = e.getInventory();
		// Air is the empty preview; this one instance is reused for every rejection.
		ItemStack cancel = new ItemStack(Material.AIR);

		// Dynon needed: Strinfer 2, Spyros 2, Petra 4, Shrones 1, Pasion 2, Fares 3, Vilion 3.
		// containsAtLeast sums matching stacks across the grid, so two slots of one Dynon each
		// meet a need of 2.
		if (inv.getResult() != null) {
			if (inv.getResult().isSimilar(Items.getStrinfer(1))) {
				if (!inv.containsAtLeast(Items.getDynon(1), 2)) {
					inv.setResult(cancel);
					return;
				} else {
					// An accepted result is reset to a fresh stack, and each later check compares
					// against it; a rejection returns at once.
					inv.setResult(Items.getStrinfer(1));
				}
			}
			if (inv.getResult().isSimilar(Items.getSpyros(1))) {
				if (!inv.containsAtLeast(Items.getDynon(1), 2)) {
					inv.setResult(cancel);
					return;
				} else {
					inv.setResult(Items.getSpyros(1));
				}
			}
			if (inv.getResult().isSimilar(Items.getPetra(1))) {
				if (!inv.containsAtLeast(Items.getDynon(1), 4)) {
					inv.setResult(cancel);
					return;
				} else {
					inv.setResult(Items.getPetra(1));
				}
			}
			if (inv.getResult().isSimilar(Items.getShrones(1))) {
				if (!inv.containsAtLeast(Items.getDynon(1), 1)) {
					inv.setResult(cancel);
					return;
				} else {
					// Shrones is the one recipe whose accepted result is a stack of 3.
					inv.setResult(Items.getShrones(3));
				}
			}
			if (inv.getResult().isSimilar(Items.getPasion(1, 1))) {
				if (!inv.containsAtLeast(Items.getDynon(1), 2)) {
					inv.setResult(cancel);
					return;
				} else {
					inv.setResult(Items.getPasion(1, 1));
				}
			}
			if (inv.getResult().isSimilar(Items.getFares(1))) {
				if (!inv.containsAtLeast(Items.getDynon(1), 3)) {
					inv.setResult(cancel);
					return;
				} else {
					inv.setResult(Items.getFares(1));
				}
			}
			if (inv.getResult().isSimilar(Items.getVilion(1))) {
				if (!inv.containsAtLeast(Items.getDynon(1), 3)) {
					inv.setResult(cancel);
					return;
				} else {
					inv.setResult(Items.getVilion(1));
				}
			}
		}
	}

}
