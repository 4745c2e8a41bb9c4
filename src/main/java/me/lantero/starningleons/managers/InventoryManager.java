/*
 * Builds the 54-slot menus of a recipe browser: an index page with one icon per custom item, and
 * one page per item that shows its crafting grid. customInventory creates a new page, while each
 * setter rewrites an inventory it is given. Both paths go through clean, which fills every slot
 * with black glass filler and puts a back arrow in slot 49, so a setter only has to place its own
 * slots. Item icons come from plugin.getItems(), and plain vanilla stacks stand for the other
 * ingredients.
 */
package me.lantero.starningleons.managers;

import me.lantero.starningleons.Main;
import me.lantero.starningleons.utils.Utils;

import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class InventoryManager {

	//Items init
	private ItemStack empty;
	/**
	 * This field and empty hold the stack most recently built by getBack and getEmpty; the meta
	 * getters read these fields, so each works only after its stack getter has run.
	 */
	private ItemStack back;
	
	/**
	 * Plain ingredient stacks shared by the recipe pages; the same instance is passed to every
	 * slot that shows that ingredient.
	 */
	private ItemStack diamond = new ItemStack(Material.DIAMOND);
	private ItemStack netherStar = new ItemStack(Material.NETHER_STAR);
	private ItemStack rod = new ItemStack(Material.BLAZE_ROD);
	private ItemStack tear = new ItemStack(Material.GHAST_TEAR);
	
	private Main plugin;
	
	public InventoryManager(Main plugin) {
		this.plugin = plugin;
	}
	
	/**
	 * Creates a holderless 54-slot page whose title is the given name wrapped in bracket
	 * formatting and passed through Utils.chat, then cleans it so no slot starts empty.
	 */
	private Inventory customInventory(String name) {
		Inventory inv = plugin.getServer().createInventory(null, 54, Utils.chat("&8[&6" + name + "&8]"));
		clean(inv);
		return inv;
	}
	
	//Inventory setter
	public void setPhantomMembraneInventory(Inventory inv) {
		// Every page setter cleans first, so nothing from the page shown before survives in a slot
		// this page leaves as filler.
		clean(inv);
		
		//Recipe
		inv.setItem(12, getEmpty());
		// Slot n sits at row n/9 and column n%9, so 12-14, 21-23 and 30-32 form columns 3-5 of
		// rows 1-3. Each grid mirrors, row by row, the shape that RecipeManager registers for the
		// same item; for example, xDx/DND/xDx becomes filler, diamond, filler / diamond, star,
		// diamond / filler, diamond, filler.
		inv.setItem(13, diamond);
		inv.setItem(14, getEmpty());
		inv.setItem(21, diamond);
		inv.setItem(22, netherStar);
		inv.setItem(23, diamond);
		inv.setItem(30, getEmpty());
		inv.setItem(31, diamond);
		inv.setItem(32, getEmpty());
		
		//Item
		inv.setItem(19, plugin.getItems().getPhantomMembrane(1));
		// Slots 19 and 25 are row 2, columns 1 and 7, so the result appears on both sides of the
		// grid's middle row.
		inv.setItem(25, plugin.getItems().getPhantomMembrane(1));
	}
	
	public void setDiamondHoeInventory(Inventory inv) {
		clean(inv);
		
		//Recipe
		inv.setItem(12, plugin.getItems().getPhantomMembrane(1));
		// Each membrane slot gets its own stack, because getPhantomMembrane builds a new one and
		// rereads the language config on every call.
		inv.setItem(13, plugin.getItems().getPhantomMembrane(1));
		inv.setItem(14, getEmpty());
		inv.setItem(21, getEmpty());
		inv.setItem(22, rod);
		inv.setItem(23, getEmpty());
		inv.setItem(30, getEmpty());
		inv.setItem(31, rod);
		inv.setItem(32, getEmpty());
		
		//Items
		inv.setItem(19, plugin.getItems().getDiamondHoe(1));
		inv.setItem(25, plugin.getItems().getDiamondHoe(1));
	}
	
	public void setBowInventory(Inventory inv) {
		clean(inv);
		
		//Recipe
		inv.setItem(12, plugin.getItems().getPhantomMembrane(1));
		inv.setItem(13, rod);
		inv.setItem(14, getEmpty());
		inv.setItem(21, plugin.getItems().getPhantomMembrane(1));
		inv.setItem(22, getEmpty());
		inv.setItem(23, rod);
		inv.setItem(30, plugin.getItems().getPhantomMembrane(1));
		inv.setItem(31, rod);
		inv.setItem(32, getEmpty());
		
		//Items
		inv.setItem(19, plugin.getItems().getBow(1));
		inv.setItem(25, plugin.getItems().getBow(1));
	}
	
	public void setIronAxeInventory(Inventory inv) {
		clean(inv);
		
		//Recipe
		inv.setItem(12, plugin.getItems().getPhantomMembrane(1));
		inv.setItem(13, rod);
		inv.setItem(14, plugin.getItems().getPhantomMembrane(1));
		inv.setItem(21, plugin.getItems().getPhantomMembrane(1));
		inv.setItem(22, rod);
		inv.setItem(23, plugin.getItems().getPhantomMembrane(1));
		inv.setItem(30, getEmpty());
		inv.setItem(31, rod);
		inv.setItem(32, getEmpty());
		
		//Items
		inv.setItem(19, plugin.getItems().getIronAxe(1));
		inv.setItem(25, plugin.getItems().getIronAxe(1));
	}
	
	public void setShearsInventory(Inventory inv) {
		clean(inv);
		
		//Recipe
		inv.setItem(12, plugin.getItems().getPhantomMembrane(1));
		inv.setItem(13, getEmpty());
		inv.setItem(14, getEmpty());
		inv.setItem(21, getEmpty());
		inv.setItem(22, plugin.getItems().getPhantomMembrane(1));
		inv.setItem(23, rod);
		inv.setItem(30, getEmpty());
		inv.setItem(31, rod);
		inv.setItem(32, rod);
		
		//Items
		inv.setItem(19, plugin.getItems().getShears(1, 1));
		// Recipe pages show level 1 shears, the same result that the shears recipe registers.
		inv.setItem(25, plugin.getItems().getShears(1, 1));
	}
	
	public void setNetherStarInventory(Inventory inv) {
		clean(inv);
		
		//Recipe
		inv.setItem(12, getEmpty());
		inv.setItem(13, tear);
		inv.setItem(14, getEmpty());
		inv.setItem(21, tear);
		inv.setItem(22, plugin.getItems().getPhantomMembrane(1));
		inv.setItem(23, tear);
		inv.setItem(30, getEmpty());
		inv.setItem(31, tear);
		inv.setItem(32, getEmpty());
		
		//Items
		inv.setItem(19, plugin.getItems().getNetherStar(1));
		inv.setItem(25, plugin.getItems().getNetherStar(1));
	}
	
	public void setDiamondShovelInventory(Inventory inv) {
		clean(inv);
		
		//Recipe
		inv.setItem(12, getEmpty());
		inv.setItem(13, plugin.getItems().getPhantomMembrane(1));
		inv.setItem(14, getEmpty());
		inv.setItem(21, plugin.getItems().getPhantomMembrane(1));
		inv.setItem(22, rod);
		inv.setItem(23, plugin.getItems().getPhantomMembrane(1));
		inv.setItem(30, getEmpty());
		inv.setItem(31, rod);
		inv.setItem(32, getEmpty());
		
		//Items
		inv.setItem(19, plugin.getItems().getDiamondShovel(1));
		inv.setItem(25, plugin.getItems().getDiamondShovel(1));
	}
	
	public void setBrewingStandInventory(Inventory inv) {
		clean(inv);
		
		//Recipe
		inv.setItem(12, getEmpty());
		inv.setItem(13, rod);
		inv.setItem(14, getEmpty());
		inv.setItem(21, getEmpty());
		inv.setItem(22, rod);
		inv.setItem(23, getEmpty());
		inv.setItem(30, plugin.getItems().getPhantomMembrane(1));
		inv.setItem(31, plugin.getItems().getPhantomMembrane(1));
		inv.setItem(32, plugin.getItems().getPhantomMembrane(1));
		
		//Items
		inv.setItem(19, plugin.getItems().getBrewingStand(1));
		inv.setItem(25, plugin.getItems().getBrewingStand(1));
		
		
	}
	
	/**
	 * Returns a fresh index page; its icon slots duplicate those in setRecipeBook, so the two
	 * layouts must be edited together.
	 */
	public Inventory getRecipeBookInventory() {
		Inventory inv = customInventory("Recipe Book");
		
		// Icons sit on rows 1 and 3 at columns 1, 3, 5 and 7 (slots 10-16 and 28-34 in steps of
		// 2), with filler between them.
		inv.setItem(10, plugin.getItems().getPhantomMembrane(1));
		inv.setItem(12, plugin.getItems().getBow(1));
		inv.setItem(14, plugin.getItems().getDiamondHoe(1));
		inv.setItem(16, plugin.getItems().getIronAxe(1));
		inv.setItem(28, plugin.getItems().getNetherStar(1));
		inv.setItem(30, plugin.getItems().getShears(1, 1));
		inv.setItem(32, plugin.getItems().getDiamondShovel(1));
		inv.setItem(34, plugin.getItems().getBrewingStand(1));
		
		return inv;
	}
	
	/**
	 * Same index layout as getRecipeBookInventory, but it rewrites the given inventory instead of
	 * creating one.
	 */
	public void setRecipeBook(Inventory inv) {
		clean(inv);
		
		inv.setItem(10, plugin.getItems().getPhantomMembrane(1));
		inv.setItem(12, plugin.getItems().getBow(1));
		inv.setItem(14, plugin.getItems().getDiamondHoe(1));
		inv.setItem(16, plugin.getItems().getIronAxe(1));
		inv.setItem(28, plugin.getItems().getNetherStar(1));
		inv.setItem(30, plugin.getItems().getShears(1, 1));
		inv.setItem(32, plugin.getItems().getDiamondShovel(1));
		inv.setItem(34, plugin.getItems().getBrewingStand(1));
	}
	
	/**
	 * Assumes a 54-slot inventory as made by customInventory. The arrow is set after the fill
	 * loop, so slot 49 always ends up as the back button.
	 */
	private void clean(Inventory inv) {
		for(int i = 0; i < 54; i++) {
			// getEmpty runs once per slot, so each slot receives its own newly built filler stack.
			inv.setItem(i, getEmpty());
		}
		inv.setItem(49, getBack());
	}
	
	//Utils
	public ItemStack getEmpty() {
		// The field is assigned before getEmptyMeta runs because that method reads it to obtain
		// the meta.
		empty = new ItemStack(Material.BLACK_STAINED_GLASS_PANE);
		empty.setItemMeta(getEmptyMeta());
		return empty;
	}
	
	public ItemMeta getEmptyMeta() {
		// Reads the empty field, so it finds null if getEmpty has never been called.
		ItemMeta im = empty.getItemMeta();
		
		im.setDisplayName("O");
		
		return im;
	}
	
	public ItemStack getBack() {
		// Same pattern as getEmpty: the field is set first because getBackMeta reads it.
		back = new ItemStack(Material.ARROW);
		back.setItemMeta(getBackMeta());
		return back;
	}
	
	public ItemMeta getBackMeta() {
		ItemMeta im = back.getItemMeta();
		
		im.setDisplayName(Utils.chat("&aBack"));
		
		return im;
	}
}
