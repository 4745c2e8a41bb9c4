/*
 * Fills 54-slot chest inventories that show the plugin's custom recipes. There is a recipe-book
 * page listing the eight crafted items and one page per item that draws its crafting grid. Every
 * page starts from clean, which covers all slots with a black glass filler and puts a back arrow
 * at slot 49; the page then writes only the slots it uses. The per-item pages mirror the shapes in
 * CustomRecipes, drawing the Dynon item wherever a recipe asks for phantom membrane, and they show
 * the crafted item on both sides of the grid.
 */
package me.lantero.starningleons.utils;

import me.lantero.starningleons.Main;

import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Inventories {
	/**
	 * empty and back hold the last stack built by getEmpty and getBack, and each call replaces
	 * them. The matching meta method reads that field, so it must run after the assignment.
	 */
	private static ItemStack empty;
	private static ItemStack back;
	/**
	 * Plain ingredient stacks shared by every page that draws them.
	 */
	private static ItemStack diamond = new ItemStack(Material.DIAMOND);
	private static ItemStack netherStar = new ItemStack(Material.NETHER_STAR);
	private static ItemStack rod = new ItemStack(Material.BLAZE_ROD);
	private static ItemStack tear = new ItemStack(Material.GHAST_TEAR);

	/**
	 * The holder is null, and the title is the name wrapped in colour-coded brackets and passed
	 * through Utils.chat.
	 */
	private static Inventory customInventory(Main plugin, String name) {
		Inventory inv = plugin.getServer().createInventory(null,54,Utils.chat("&8[&6"+name+"&8]"));
		clean(inv);
		return inv;
	}

	/**
	 * In a 9-wide chest, slots 12-14, 21-23 and 30-32 form a 3x3 grid in columns 3 to 5 of rows 1
	 * to 3, with slot 22 (row 2, column 4) at the centre. Slots 19 and 25 sit in row 2 at columns
	 * 1 and 7, one on each side of the grid.
	 */
	public static void setDynonInventory(Inventory inv) {
		clean(inv);
		inv.setItem(12, getEmpty());
		inv.setItem(13, diamond);
		inv.setItem(14, getEmpty());
		inv.setItem(21, diamond);
		inv.setItem(22, netherStar);
		inv.setItem(23, diamond);
		inv.setItem(30, getEmpty());
		inv.setItem(31, diamond);
		inv.setItem(32, getEmpty());
		inv.setItem(19, Items.getDynon(1));
		inv.setItem(25, Items.getDynon(1));
	}

	/**
	 * The grid follows the Strinfer shape NNx/xBx/xBx: Dynon at slots 12 and 13, and rods down
	 * column 4 at slots 22 and 31.
	 */
	public static void setStrinferInventory(Inventory inv) {
		clean(inv);
		inv.setItem(12, Items.getDynon(1));
		inv.setItem(13, Items.getDynon(1));
		inv.setItem(14, getEmpty());
		inv.setItem(21, getEmpty());
		inv.setItem(22, rod);
		inv.setItem(23, getEmpty());
		inv.setItem(30, getEmpty());
		inv.setItem(31, rod);
		inv.setItem(32, getEmpty());
		inv.setItem(19, Items.getStrinfer(1));
		inv.setItem(25, Items.getStrinfer(1));
	}

	public static void setSpyrosInventory(Inventory inv) {
		clean(inv);
		inv.setItem(12, Items.getDynon(1));
		inv.setItem(13, rod);
		inv.setItem(14, getEmpty());
		inv.setItem(21, Items.getDynon(1));
		inv.setItem(22, getEmpty());
		inv.setItem(23, rod);
		inv.setItem(30, Items.getDynon(1));
		inv.setItem(31, rod);
		inv.setItem(32, getEmpty());
		inv.setItem(19, Items.getSpyros(1));
		inv.setItem(25, Items.getSpyros(1));
	}

	public static void setPetraInventory(Inventory inv) {
		clean(inv);
		inv.setItem(12, Items.getDynon(1));
		inv.setItem(13, rod);
		inv.setItem(14, Items.getDynon(1));
		inv.setItem(21, Items.getDynon(1));
		inv.setItem(22, rod);
		inv.setItem(23, Items.getDynon(1));
		inv.setItem(30, getEmpty());
		inv.setItem(31, rod);
		inv.setItem(32, getEmpty());
		inv.setItem(19, Items.getPetra(1));
		inv.setItem(25, Items.getPetra(1));
	}

	public static void setPasionInventory(Inventory inv) {
		clean(inv);
		inv.setItem(12, Items.getDynon(1));
		inv.setItem(13, getEmpty());
		inv.setItem(14, getEmpty());
		inv.setItem(21, getEmpty());
		inv.setItem(22, Items.getDynon(1));
		inv.setItem(23, rod);
		inv.setItem(30, getEmpty());
		inv.setItem(31, rod);
		inv.setItem(32, rod);
		inv.setItem(19, Items.getPasion(1,1));
		inv.setItem(25, Items.getPasion(1,1));
	}

	public static void setShronesInventory(Inventory inv) {
		clean(inv);
		inv.setItem(12, getEmpty());
		inv.setItem(13, tear);
		inv.setItem(14, getEmpty());
		inv.setItem(21, tear);
		inv.setItem(22, Items.getDynon(1));
		inv.setItem(23, tear);
		inv.setItem(30, getEmpty());
		inv.setItem(31, tear);
		inv.setItem(32, getEmpty());
		inv.setItem(19, Items.getShrones(1));
		inv.setItem(25, Items.getShrones(1));
	}

	public static void setFaresInventory(Inventory inv) {
		clean(inv);
		inv.setItem(12, getEmpty());
		inv.setItem(13, Items.getDynon(1));
		inv.setItem(14, getEmpty());
		inv.setItem(21, Items.getDynon(1));
		inv.setItem(22, rod);
		inv.setItem(23, Items.getDynon(1));
		inv.setItem(30, getEmpty());
		inv.setItem(31, rod);
		inv.setItem(32, getEmpty());
		inv.setItem(19, Items.getFares(1));
		inv.setItem(25, Items.getFares(1));
	}

	public static void setVilionInventory(Inventory inv) {
		clean(inv);
		inv.setItem(12, getEmpty());
		inv.setItem(13, rod);
		inv.setItem(14, getEmpty());
		inv.setItem(21, getEmpty());
		inv.setItem(22, rod);
		inv.setItem(23, getEmpty());
		inv.setItem(30, Items.getDynon(1));
		inv.setItem(31, Items.getDynon(1));
		inv.setItem(32, Items.getDynon(1));
		inv.setItem(19, Items.getVilion(1));
		inv.setItem(25, Items.getVilion(1));
	}

	/**
	 * The items sit in rows 1 and 3 at columns 1, 3, 5 and 7; for example, slot 10 is row 1 column
	 * 1 and slot 34 is row 3 column 7.
	 */
	public static Inventory getRecipeBookInventory(Main plugin) {

		Inventory inv = customInventory(plugin,"Recipe Book");
		inv.setItem( 10, Items.getDynon(1));
		inv.setItem( 12, Items.getSpyros(1));
		inv.setItem( 14, Items.getStrinfer(1));
		inv.setItem( 16, Items.getPetra(1));
		inv.setItem( 28, Items.getShrones(1));
		inv.setItem( 30, Items.getPasion(1,1));
		inv.setItem( 32, Items.getFares(1));
		inv.setItem( 34, Items.getVilion(1));

		return inv;
	}
	/**
	 * Redraws the same layout as getRecipeBookInventory onto an existing inventory, so a page can
	 * switch back to the list without opening a new inventory.
	 */
	public static void setRecipeBook(Inventory inv) {
		clean(inv);
		inv.setItem( 10, Items.getDynon(1));
		inv.setItem( 12, Items.getSpyros(1));
		inv.setItem( 14, Items.getStrinfer(1));
		inv.setItem( 16, Items.getPetra(1));
		inv.setItem( 28, Items.getShrones(1));
		inv.setItem( 30, Items.getPasion(1,1));
		inv.setItem( 32, Items.getFares(1));
		inv.setItem( 34, Items.getVilion(1));
	}

	/**
	 * Assumes the inventory has at least 54 slots. Slot 49 (row 5, column 4) is the centre of the
	 * bottom row, so the back arrow is written after the loop to replace the filler there.
	 */
	private static void clean(Inventory inv){
		for(int i = 0;i<54;i++) {
			inv.setItem(i, Inventories.getEmpty());
		}
		inv.setItem(49, Inventories.getBack());
	}

	/**
	 * Each call builds a new black pane named O.
	 */
	public static ItemStack getEmpty() {
		empty = new ItemStack(Material.BLACK_STAINED_GLASS_PANE);
		empty.setItemMeta(getEmptyMeta());
		return empty;
	}

	public static ItemMeta getEmptyMeta() {
		ItemMeta im = empty.getItemMeta();
		im.setDisplayName("O");
		return im;
	}

	public static ItemStack getBack() {
		back = new ItemStack(Material.ARROW);
		back.setItemMeta(getBackMeta());
		return back;
	}

	public static ItemMeta getBackMeta() {
		ItemMeta im = back.getItemMeta();
		im.setDisplayName(Utils.chat("&aBack"));
		return im;
	}


}
