/*
 * Builds the plugin's custom items. Each getter makes a fresh stack of a vanilla material, stores
 * it in a static field, and applies a display name, green lore and enchantments from a matching
 * meta method. The meta methods read that field to copy the material's default meta, so each one
 * needs its getter to have run first, and the field holds the latest stack built. Levelled items
 * take a Leon level written as a Roman numeral, and getAllItems gathers one of each kind, with
 * three levels of the levelled ones.
 */
package me.lantero.starningleons.utils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Items {
	private static ItemStack spyros;
	private static ItemStack strinfer;
	private static ItemStack dynon;
	private static ItemStack petra;
	private static ItemStack shrones;
	private static ItemStack pasion;
    private static ItemStack fares;
    private static ItemStack vilion;
    private static ItemStack bookLeon;
    private static ItemStack recipeBook;
    /**
     * Roman numerals for Leon levels 1 to 10, read as lvl[level-1]; level 3 gives III, and a level
     * below 1 or above 10 throws ArrayIndexOutOfBoundsException.
     */
    private static String[] lvl = new String[] {"I","II","III","IV","V","VI","VII","VIII","IX","X"};

    /**
     * Returns thirteen stacks: Shrones as a stack of four, Pasion and Book of Leon each at levels
     * 1, 2 and 3, and every other item as one; the recipe book is not included.
     */
    public static List<ItemStack> getAllItems(){
    	List<ItemStack> items = new ArrayList<>();
    	items.add(getSpyros(1));
    	items.add(getStrinfer(1));
    	items.add(getDynon(1));
    	items.add(getPetra(1));
    	items.add(getShrones(4));
    	items.add(getPasion(1,1));
    	items.add(getPasion(1,2));
    	items.add(getPasion(1,3));
    	items.add(getBookLeon(1,1));
    	items.add(getBookLeon(1,2));
    	items.add(getBookLeon(1,3));
    	items.add(getFares(1));
    	items.add(getVilion(1));
    	return items;
    }

	public static ItemStack getSpyros(int amount) {
		spyros = new ItemStack(Material.BOW,amount);
		spyros.setItemMeta(getSpyrosMeta());
		return spyros;

	}
	public static ItemMeta getSpyrosMeta() {
		// Reads the spyros field, so this must run after the assignment in getSpyros; the true
		// flag lets the enchantment ignore the normal level limit.
		ItemMeta im = spyros.getItemMeta();
		im.setDisplayName(Utils.chat("&bSpyros"));
		ArrayList<String> lore=new ArrayList<String>();
		lore.add(Utils.chat("&aShoots a special arrow that auto-aims to the closest target"));
		im.setLore(lore);
		im.addEnchant(Enchantment.ARROW_DAMAGE,2,true);
		return im;
	}

	public static ItemStack getStrinfer(int amount) {
		strinfer = new ItemStack(Material.DIAMOND_HOE,amount);
		strinfer.setItemMeta(getStrinferMeta());
		return strinfer;
	}
	public static ItemMeta getStrinferMeta() {
		ItemMeta im = strinfer.getItemMeta();
		im.setDisplayName(Utils.chat("&bStrinfer"));
		ArrayList<String> lore=new ArrayList<String>();
		lore.add(Utils.chat("&aSummons a lightning or an explosion"));
		im.setLore(lore);
		// Sharpness at level 10 is beyond the vanilla maximum and is allowed only because of the
		// true flag.
		im.addEnchant(Enchantment.DAMAGE_ALL,10,true);
		return im;
	}

	public static ItemStack getDynon(int amount) {
		dynon = new ItemStack(Material.PHANTOM_MEMBRANE,amount);
		dynon.setItemMeta(getDynonMeta());
		// The meta is applied first, and the stack returned by Utils.addGlow is then stored and
		// returned in its place.
		dynon=Utils.addGlow(dynon);
		return dynon;
	}
	public static ItemMeta getDynonMeta() {
		ItemMeta im = dynon.getItemMeta();
		im.setDisplayName(Utils.chat("&bDynon"));
		ArrayList<String> lore=new ArrayList<String>();
		lore.add(Utils.chat("&aUsed to craft special items"));
		im.setLore(lore);
		return im;
	}

	public static ItemStack getPetra(int amount) {
		petra = new ItemStack(Material.IRON_AXE,amount);
		petra.setItemMeta(getPetraMeta());
		return petra;
	}
	public static ItemMeta getPetraMeta() {
		ItemMeta im = petra.getItemMeta();
		im.setDisplayName(Utils.chat("&bPetra"));
		ArrayList<String> lore=new ArrayList<String>();
		lore.add(Utils.chat("&aPulls enemies towards you or pushes them"));
		im.setLore(lore);
		im.addEnchant(Enchantment.KNOCKBACK,3,true);
		return im;
	}

	public static ItemStack getShrones(int amount) {
		// Unlike the other item getters, Shrones is given no enchantment.
		shrones = new ItemStack(Material.NETHER_STAR,amount);
		shrones.setItemMeta(getShronesMeta());
		return shrones;
	}
	public static ItemMeta getShronesMeta() {
		ItemMeta im = shrones.getItemMeta();
		im.setDisplayName(Utils.chat("&bShrones"));
		ArrayList<String> lore=new ArrayList<String>();
		lore.add(Utils.chat("&aUsed as the ammo of the powerful pasion"));
		im.setLore(lore);
		return im;
	}

	public static ItemStack getPasion(int amount, int level) {
		pasion = new ItemStack(Material.SHEARS,amount);
		// Unbreaking 10 goes on the stack before setItemMeta, and the meta is read from that
		// enchanted stack, so the enchantment is kept while HIDE_ENCHANTS keeps it out of the
		// tooltip.
		pasion.addUnsafeEnchantment(Enchantment.DURABILITY,10);
		pasion.setItemMeta(getPasionMeta(level));
		return pasion;
	}
	public static ItemMeta getPasionMeta(int level) {
		ItemMeta im = pasion.getItemMeta();
		im.setDisplayName(Utils.chat("&bPasion"));
		ArrayList<String> lore=new ArrayList<String>();
		// The first lore line is the Leon level; for example, level 2 shows Leon II.
		lore.add(Utils.chat("&7Leon "+lvl[level-1]));
		lore.add(Utils.chat("&aShoots up to 3 Shrones"));
		lore.add(Utils.chat("&aUse an anvil to make the Leon level higher"));
		im.setLore(lore);
		im.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		return im;
	}

    public static ItemStack getFares(int amount) {
        fares = new ItemStack(Material.DIAMOND_SHOVEL,amount);
        fares.addUnsafeEnchantment(Enchantment.DURABILITY,10);
        fares.setItemMeta(getFaresMeta());
        return fares;
    }
    public static ItemMeta getFaresMeta() {
        ItemMeta im = fares.getItemMeta();
        im.setDisplayName(Utils.chat("&bFares"));
        ArrayList<String> lore=new ArrayList<String>();
        lore.add(Utils.chat("&aShoots a laser of pure health or the evil itself"));
        im.setLore(lore);
        im.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        return im;
    }

    public static ItemStack getVilion(int amount) {
        vilion = new ItemStack(Material.BREWING_STAND,amount);
        // Vilion gets Unbreaking 1 rather than 10, still hidden from the tooltip by HIDE_ENCHANTS.
        vilion.addUnsafeEnchantment(Enchantment.DURABILITY,1);
        vilion.setItemMeta(getVilionMeta());
        return vilion;
    }
    public static ItemMeta getVilionMeta() {
        ItemMeta im = vilion.getItemMeta();
        im.setDisplayName(Utils.chat("&bVilion"));
        ArrayList<String> lore=new ArrayList<String>();
        lore.add(Utils.chat("&aCreates a small circle of healing or damage"));
        im.setLore(lore);
        im.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        return im;
    }

    public static ItemStack getRecipeBook(int amount) {
        recipeBook = new ItemStack(Material.BOOK,amount);
        recipeBook.setItemMeta(getRecipeBookMeta());
        recipeBook.addUnsafeEnchantment(Enchantment.DURABILITY,1);
        return recipeBook;
    }
    /**
     * Builds its own one-item book and stores it in recipeBook, so unlike the other meta methods
     * it does not depend on a getter having run first.
     */
    public static ItemMeta getRecipeBookMeta() {
        recipeBook = new ItemStack(Material.BOOK);
        ItemMeta im = recipeBook.getItemMeta();
        im.setDisplayName(Utils.chat("&bRecipe Book &8[&6SL&8]"));
        ArrayList<String> lore=new ArrayList<String>();
        lore.add(Utils.chat("&aClick to see all the recipes"));
        im.setLore(lore);
        im.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        recipeBook.addUnsafeEnchantment(Enchantment.DURABILITY,1);
        recipeBook.setItemMeta(im);
        return im;
    }

    /**
     * Follows the same pattern as getPasion: Unbreaking 10 on the stack, hidden by the meta's
     * flag, with a Roman-numeral Leon level as the only lore line.
     */
    public static ItemStack getBookLeon(int amount, int level) {
        bookLeon = new ItemStack(Material.ENCHANTED_BOOK,amount);
        bookLeon.addUnsafeEnchantment(Enchantment.DURABILITY,10);
        bookLeon.setItemMeta(getBookLeonMeta(level));
        return bookLeon;
    }
    public static ItemMeta getBookLeonMeta(int level) {
        ItemMeta im = bookLeon.getItemMeta();
        im.setDisplayName(Utils.chat("&bBook of Leon"));
        ArrayList<String> lore=new ArrayList<String>();
        lore.add(Utils.chat("&7Leon "+lvl[level-1]));
        im.setLore(lore);
        im.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        return im;
    }
}
