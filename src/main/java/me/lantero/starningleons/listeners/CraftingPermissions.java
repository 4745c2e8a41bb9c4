/*
 * Clears the crafting preview when the result is a custom item from Items.getAllItems and a viewer
 * has neither StarningLeons.craft nor operator status.
 */
package me.lantero.starningleons.listeners;

import me.lantero.starningleons.Main;
import me.lantero.starningleons.utils.Items;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.ItemStack;

public class CraftingPermissions implements Listener {

	@SuppressWarnings("unused")
	private Main plugin;

	public CraftingPermissions(Main plugin) {
		this.plugin = plugin;

		Bukkit.getPluginManager().registerEvents(this, plugin);
	}

	/**
	 * HIGH priority runs after NORMAL handlers such as ItemsCraft, so this sees the result they
	 * set. isSimilar ignores stack size, so an enlarged result stack still matches.
	 */
	@EventHandler(priority = EventPriority.HIGH)
	public void onCraft(PrepareItemCraftEvent e) {

		CraftingInventory inv = e.getInventory();
		if (inv.getResult() == null) {
			return;
		}

		for (HumanEntity p : e.getViewers()) {
			for (ItemStack craftedItem : Items.getAllItems()) {
				if (inv.getResult().isSimilar(craftedItem)) {
					// One viewer without the permission is enough to clear the result for everyone
					// looking at the grid.
					if (p.hasPermission("StarningLeons.craft") || p.isOp()) {
						// Keep crafted result
					} else {
						inv.setResult(new ItemStack(Material.AIR));
						// The result now reads as null, so nothing is left to compare.
						return;
					}
				}
			}
		}

	}
}
