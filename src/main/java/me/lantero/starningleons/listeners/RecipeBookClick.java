/*
 * Turns the recipe-book item into a menu. A right-click with the item opens the shared recipe-book
 * inventory for a player who has the permission and is an operator. A click in an inventory whose
 * title equals that inventory's title is cancelled. The clicked item's display name then picks
 * which page setter on the plugin's inventories object receives the clicked inventory. The back
 * item either closes the menu or passes the inventory to setRecipeBook.
 */
package me.lantero.starningleons.listeners;

import me.lantero.starningleons.Main;
import me.lantero.starningleons.utils.Text;
import me.lantero.starningleons.utils.Utils;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class RecipeBookClick implements Listener{

	private Main plugin;
	
	public RecipeBookClick(Main plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onClick(PlayerInteractEvent e) {
		FileConfiguration lang = this.plugin.getLang();
		
		Player p = e.getPlayer();
		// Air counts as no item, so an empty hand does nothing.
		if(p.getItemInHand()!= null && !p.getItemInHand().getType().equals(Material.AIR)) {
			ItemStack item = p.getItemInHand();
			if(item.hasItemMeta() && item.getItemMeta().getDisplayName().equals(this.plugin.getItems().getRecipeBookMeta().getDisplayName()) ) {
				if(e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) {
					// Both the permission and operator status are needed; lacking either one gives
					// the no-permission message.
					if(p.hasPermission("starningleons.items.recipebook") && p.isOp()) {
						p.openInventory(this.plugin.getInventories().getRecipeBookInventory());
					}
					else {
						p.sendMessage(Utils.chat(Text.getPrefix(this.plugin) + lang.getString("Messages.no-perm-item")));
					}
				}
			}
		}
	}
	
	@EventHandler
	public void onInvClick(InventoryClickEvent e) {
		
		Inventory inv = null;
		String name = "";
		// A click outside any inventory gives no clicked inventory. The exception from reading its
		// title is swallowed, so name keeps its default and inv stays null.
		try {
			inv = e.getClickedInventory();
			name = inv.getTitle();
		}
		catch(IllegalArgumentException | NullPointerException ex) {}
		Player p = (Player)e.getWhoClicked();
		if(name.equals(this.plugin.getInventories().getRecipeBookInventory().getTitle())) {
			// Every click inside the book is cancelled, so its items cannot be taken. An empty slot
			// or an item without meta names no page.
			e.setCancelled(true);
			if(e.getCurrentItem() == null || !e.getCurrentItem().hasItemMeta()) return;
			// The back item is compared as a whole stack with equals, not only by its name.
			if(e.getCurrentItem().equals(this.plugin.getInventories().getBack())) {
				// When the clicked inventory holds both a one-item Diamond Hoe stack and a
				// one-item Bow stack, back closes the menu. Otherwise the inventory goes to
				// setRecipeBook, and control then falls through to the name checks below.
				if(inv.contains(this.plugin.getItems().getDiamondHoe(1)) && inv.contains(this.plugin.getItems().getBow(1))) {
					p.closeInventory();
					return;
				}
				else {
					this.plugin.getInventories().setRecipeBook(inv);
				}
			}
			// Names are checked in order and the first equal one wins. An item that matches none
			// changes nothing.
			ItemStack item = e.getCurrentItem();
			if(item.getItemMeta().getDisplayName().equals(this.plugin.getItems().getDiamondHoeMeta().getDisplayName())) {
				this.plugin.getInventories().setDiamondHoeInventory(inv);
			}
			else if(item.getItemMeta().getDisplayName().equals(this.plugin.getItems().getBowMeta().getDisplayName())) {
				this.plugin.getInventories().setBowInventory(inv);
			}
			else if(item.getItemMeta().getDisplayName().equals(this.plugin.getItems().getIronAxeMeta().getDisplayName())) {
				this.plugin.getInventories().setIronAxeInventory(inv);
			}
			else if(item.getItemMeta().getDisplayName().equals(this.plugin.getItems().getShearsMeta(1).getDisplayName())) {
				this.plugin.getInventories().setShearsInventory(inv);
			}
			else if(item.getItemMeta().getDisplayName().equals(this.plugin.getItems().getPhantomMembraneMeta().getDisplayName())) {
				this.plugin.getInventories().setPhantomMembraneInventory(inv);
			}
			else if(item.getItemMeta().getDisplayName().equals(this.plugin.getItems().getNetherStarMeta().getDisplayName())) {
				this.plugin.getInventories().setNetherStarInventory(inv);
			}
			else if(item.getItemMeta().getDisplayName().equals(this.plugin.getItems().getDiamondShovelMeta().getDisplayName())) {
				this.plugin.getInventories().setDiamondShovelInventory(inv);
			}
			else if(item.getItemMeta().getDisplayName().equals(this.plugin.getItems().getBrewingStandMeta().getDisplayName())) {
				this.plugin.getInventories().setBrewingStandInventory(inv);
			}
		}
		else if(e.getInventory().getTitle().equals(this.plugin.getInventories().getRecipeBookInventory().getTitle()) && e.getClick().isShiftClick()) {
			e.setCancelled(true);
		}
	}
}
