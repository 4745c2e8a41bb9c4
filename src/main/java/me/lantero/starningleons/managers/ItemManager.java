/*
 * Builds the plugin's custom items. Each getter makes a new stack of the requested amount, applies
 * a display name and lore read from the language config, then adds a level 1 DURABILITY
 * enchantment that HIDE_ENCHANTS keeps out of the tooltip, so the item glows without an
 * enchantment line. Every stack getter stores its stack in a field that the matching meta getter
 * then reads, so a meta getter depends on its stack getter having run first. The config is fetched
 * from the plugin again before each item is built. The recipe book differs, with fixed text and
 * its own stack.
 */
package me.lantero.starningleons.managers;

import java.util.ArrayList;
import java.util.List;

import me.lantero.starningleons.Main;
import me.lantero.starningleons.utils.Utils;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemManager {
	
	private Main plugin;
	/**
	 * Set in the constructor and replaced by reloadLang at the start of every config-driven meta
	 * getter.
	 */
	private FileConfiguration lang;

	public ItemManager(Main plugin) {
		this.plugin = plugin;
		lang = plugin.getLang();
	}
	
	/**
	 * Roman numerals for the shears lore, indexed by level - 1, so only levels 1 to 3 are valid.
	 */
	private String[] levels = {"I","II","III"};
	
	/**
	 * Shears are added once for each level, so the list holds ten entries in this order.
	 */
	public List<ItemStack> getAllItems() {
		// Each entry is built through its getter, so one call reads the language config ten times.
		ArrayList<ItemStack> list = new ArrayList<ItemStack>();
		
		list.add(getDiamondHoe(1));
		list.add(getBow(1));
		list.add(getIronAxe(1));
		list.add(getShears(1, 1));
		list.add(getShears(1, 2));
		list.add(getShears(1, 3));
		list.add(getDiamondShovel(1));
		list.add(getBrewingStand(1));
		list.add(getPhantomMembrane(1));
		list.add(getNetherStar(1));
		
		return list;
	}
	
	//Diamond Hoe
	private ItemStack diamondHoe;
	/**
	 * Builds a new stack on each call; the field keeps the latest one only so getDiamondHoeMeta
	 * can read it.
	 */
	public ItemStack getDiamondHoe(int amount) {
		diamondHoe = new ItemStack(Material.DIAMOND_HOE, amount);
		// The meta is set before the enchantment, because setItemMeta replaces the stack's meta
		// and would discard any enchantment added earlier.
		diamondHoe.setItemMeta(getDiamondHoeMeta());
		// addUnsafeEnchantment skips the check on whether the enchantment suits the material,
		// which also lets membranes, stars, books and brewing stands carry it.
		diamondHoe.addUnsafeEnchantment(Enchantment.DURABILITY, 1);
		return diamondHoe;
	}
	public ItemMeta getDiamondHoeMeta() {
		// Refreshes lang first, so the name and lore come from the config object the plugin holds
		// right now.
		reloadLang();
		ItemMeta im = diamondHoe.getItemMeta();
		
		// If the name key is missing, getString returns null and the text passed to Utils.chat
		// becomes the prefix followed by null. A missing lore key gives an empty list and
		// therefore no lore.
		im.setDisplayName(Utils.chat("&b" + lang.getString("Items.Diamond-Hoe.name")));
		
		ArrayList<String> lore = new ArrayList<String>();
		// Each lore line is passed through Utils.chat on its own, keeping the config's line order.
		for(String str : lang.getStringList("Items.Diamond-Hoe.lore")) {
			lore.add(Utils.chat(str));
		}
		
		im.setLore(lore);
		
		// Hides the DURABILITY line that getDiamondHoe adds after this meta is set.
		im.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		
		return im;
	}
	
	//Bow
	private ItemStack bow;
	/**
	 * Same build order as getDiamondHoe, reading the Items.Bow keys.
	 */
	public ItemStack getBow(int amount) {
		bow = new ItemStack(Material.BOW, amount);
		bow.setItemMeta(getBowMeta());
		bow.addUnsafeEnchantment(Enchantment.DURABILITY, 1);
		return bow;
	}
	public ItemMeta getBowMeta() {
		reloadLang();
		ItemMeta im = bow.getItemMeta();
		
		im.setDisplayName(Utils.chat("&b" + lang.getString("Items.Bow.name")));
		
		ArrayList<String> lore = new ArrayList<String>();
		for(String str : lang.getStringList("Items.Bow.lore")) {
			lore.add(Utils.chat(str));
		}
		
		im.setLore(lore);
		
		im.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		
		return im;
	}
	
	//Iron Axe
	private ItemStack ironAxe;
	/**
	 * Same steps as the other getters, reading the Items.Iron-Axe keys.
	 */
	public ItemStack getIronAxe(int amount) {
		ironAxe = new ItemStack(Material.IRON_AXE, amount);
		ironAxe.setItemMeta(getIronAxeMeta());
		ironAxe.addUnsafeEnchantment(Enchantment.DURABILITY, 1);
		return ironAxe;
	}
	public ItemMeta getIronAxeMeta() {
		reloadLang();
		ItemMeta im = ironAxe.getItemMeta();
		
		im.setDisplayName(Utils.chat("&b" + lang.getString("Items.Iron-Axe.name")));
		
		ArrayList<String> lore = new ArrayList<String>();
		for(String str : lang.getStringList("Items.Iron-Axe.lore")) {
			lore.add(Utils.chat(str));
		}
		
		im.setLore(lore);
		
		im.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		
		return im;
	}
	
	//Shears
	private ItemStack shears;
	/**
	 * level only chooses the numeral line in the lore; amount sets the stack size independently.
	 */
	public ItemStack getShears(int amount, int level) {
		shears = new ItemStack(Material.SHEARS, amount);
		shears.setItemMeta(getShearsMeta(level));
		shears.addUnsafeEnchantment(Enchantment.DURABILITY, 1);
		return shears;
	}
	public ItemMeta getShearsMeta(int level) {
		reloadLang();
		ItemMeta im = shears.getItemMeta();
		
		im.setDisplayName(Utils.chat("&b" + lang.getString("Items.Shears.name")));
		
		ArrayList<String> lore = new ArrayList<String>();
		// Level 2 gives the first lore line &7Leon II before Utils.chat runs, and the config lines
		// follow it. Level 0 or 4 indexes outside levels and throws
		// ArrayIndexOutOfBoundsException.
		lore.add(Utils.chat("&7Leon " + levels[level - 1] ));
		for(String str : lang.getStringList("Items.Shears.lore")) {
			lore.add(Utils.chat(str));
		}
		
		im.setLore(lore);
		
		im.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		
		return im;
	}
	
	//Diamond Shovel
	private ItemStack diamondShovel;
	/**
	 * Same steps as the other getters, reading the Items.Diamond-Shovel keys.
	 */
	public ItemStack getDiamondShovel(int amount) {
		diamondShovel = new ItemStack(Material.DIAMOND_SHOVEL, amount);
		diamondShovel.setItemMeta(getDiamondShovelMeta());
		diamondShovel.addUnsafeEnchantment(Enchantment.DURABILITY, 1);
		return diamondShovel;
	}
	public ItemMeta getDiamondShovelMeta() {
		reloadLang();
		ItemMeta im = diamondShovel.getItemMeta();
		
		im.setDisplayName(Utils.chat("&b" + lang.getString("Items.Diamond-Shovel.name")));
		
		ArrayList<String> lore = new ArrayList<String>();
		for(String str : lang.getStringList("Items.Diamond-Shovel.lore")) {
			lore.add(Utils.chat(str));
		}
		
		im.setLore(lore);
		
		im.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		
		return im;
	}
	
	//Brewing Stand
	private ItemStack brewingStand;
	/**
	 * Same steps as the other getters, reading the Items.Brewing-Stand keys.
	 */
	public ItemStack getBrewingStand(int amount) {
		brewingStand = new ItemStack(Material.BREWING_STAND, amount);
		brewingStand.setItemMeta(getBrewingStandMeta());
		brewingStand.addUnsafeEnchantment(Enchantment.DURABILITY, 1);
		return brewingStand;
	}
	public ItemMeta getBrewingStandMeta() {
		reloadLang();
		ItemMeta im = brewingStand.getItemMeta();
		
		im.setDisplayName(Utils.chat("&b" + lang.getString("Items.Brewing-Stand.name")));
		
		ArrayList<String> lore = new ArrayList<String>();
		for(String str : lang.getStringList("Items.Brewing-Stand.lore")) {
			lore.add(Utils.chat(str));
		}
		
		im.setLore(lore);
		
		im.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		
		return im;
	}
	
	//Phantom Membrane
	private ItemStack phantomMembrane;
	/**
	 * Used as a crafting result and as the membrane icon on most recipe pages, so it is rebuilt
	 * often.
	 */
	public ItemStack getPhantomMembrane(int amount) {
		phantomMembrane = new ItemStack(Material.PHANTOM_MEMBRANE, amount);
		phantomMembrane.setItemMeta(getPhantomMembraneMeta());
		phantomMembrane.addUnsafeEnchantment(Enchantment.DURABILITY, 1);
		return phantomMembrane;
	}
	public ItemMeta getPhantomMembraneMeta() {
		reloadLang();
		ItemMeta im = phantomMembrane.getItemMeta();
		
		im.setDisplayName(Utils.chat("&b" + lang.getString("Items.Phantom-Membrane.name")));
		
		ArrayList<String> lore = new ArrayList<String>();
		for(String str : lang.getStringList("Items.Phantom-Membrane.lore")) {
			lore.add(Utils.chat(str));
		}
		
		im.setLore(lore);
		
		im.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		
		return im;
	}
	
	//Nether Star
	private ItemStack netherStar;
	/**
	 * The custom star built from the Items.Nether-Star keys, separate from the plain star stack
	 * that recipe pages show as an ingredient.
	 */
	public ItemStack getNetherStar(int amount) {
		netherStar = new ItemStack(Material.NETHER_STAR, amount);
		netherStar.setItemMeta(getNetherStarMeta());
		netherStar.addUnsafeEnchantment(Enchantment.DURABILITY, 1);
		return netherStar;
	}
	public ItemMeta getNetherStarMeta() {
		reloadLang();
		ItemMeta im = netherStar.getItemMeta();
		
		im.setDisplayName(Utils.chat("&b" + lang.getString("Items.Nether-Star.name")));
		
		ArrayList<String> lore = new ArrayList<String>();
		for(String str : lang.getStringList("Items.Nether-Star.lore")) {
			lore.add(Utils.chat(str));
		}
		
		im.setLore(lore);
		
		im.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		
		return im;
	}
	
	//Recipe Book
	private ItemStack recipeBook;
	public ItemStack getRecipeBook(int amount) {
		recipeBook = new ItemStack(Material.BOOK, amount);
		recipeBook.setItemMeta(getRecipeBookMeta());
		recipeBook.addUnsafeEnchantment(Enchantment.DURABILITY, 1);
		return recipeBook;
	}
	/**
	 * Unlike the other meta getters, it reads no config. It makes its own BOOK stack, stores it in
	 * the field and gives it this meta and the enchantment, so it does not depend on a prior
	 * getRecipeBook call.
	 */
	public ItemMeta getRecipeBookMeta() {
		recipeBook = new ItemStack(Material.BOOK);
		
		ItemMeta im = recipeBook.getItemMeta();
		
		// Fixed English name and lore, unaffected by the language file.
		im.setDisplayName(Utils.chat("&bRecipe Book &8[&6SL&8]"));
		
		ArrayList<String> lore = new ArrayList<String>();
		lore.add(Utils.chat("&aClick to see all the recipes"));
		
		im.setLore(lore);
		
		im.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		
		recipeBook.addUnsafeEnchantment(Enchantment.DURABILITY, 1);
		
		recipeBook.setItemMeta(im);
		
		return im;
	}
	
	/**
	 * Replaces the cached config with the plugin's current one; every config-driven meta getter
	 * calls it before reading any key.
	 */
	private void reloadLang() {
		lang = plugin.getLang();
	}
	
}
