package me.lantero.starningleons.managers;

import me.lantero.starningleons.Main;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ShapedRecipe;

/**
 * Registers the shaped crafting recipes for the custom items, each under a key in the plugin's
 * namespace. The grids drawn by InventoryManager place these shapes row by row at slots 12-14,
 * 21-23 and 30-32, so a shape change needs the matching menu change.
 */
public class RecipeManager {
	
	private Main plugin;
	
	public RecipeManager(Main plugin) {
		this.plugin = plugin;
	}
	
	public void loadRecipes() {
		//Phantom Membrane 'DND' 'x' 'AIR' 'N' 'NETHER_STAR'
		NamespacedKey phantomMembraneKey = new NamespacedKey(plugin, "Phantom-Membrane");
		// The result stack is built once, here, so its name and lore are fixed when the recipe is
		// registered. Later changes to the language file do not reach crafted items until the
		// recipes are registered again.
		ShapedRecipe phantomMembrane = new ShapedRecipe(phantomMembraneKey, plugin.getItems().getPhantomMembrane(1));
		phantomMembrane.shape("xDx", 
						      "DND", 
						      "xDx");
		// 'x' cells are set to AIR and stand for empty grid cells.
		phantomMembrane.setIngredient('x', Material.AIR);
		phantomMembrane.setIngredient('N', Material.NETHER_STAR);
		// Ingredients are matched by Material only, so any plain item of that type fits.
		phantomMembrane.setIngredient('D', Material.DIAMOND);
		//Diamond Hoe 'NNx' 'x' 'AIR' 'N' 'PHANTOM_MEMBRANE' 'B' 'BLAZE_ROD'
		NamespacedKey diamondHoeKey = new NamespacedKey(plugin, "Diamond-Hoe");
		ShapedRecipe diamondHoe = new ShapedRecipe(diamondHoeKey, plugin.getItems().getDiamondHoe(1));
		diamondHoe.shape("NNx",
						 "xBx",
						 "xBx");
		diamondHoe.setIngredient('x', Material.AIR);
		diamondHoe.setIngredient('N', Material.PHANTOM_MEMBRANE);
		diamondHoe.setIngredient('B', Material.BLAZE_ROD);
		//Bow 'NBx' 'x' 'AIR' 'N' 'PHANTOM_MEMBRANE' 'B' 'BLAZE_ROD'
		NamespacedKey bowKey = new NamespacedKey(plugin, "Bow");
		ShapedRecipe bow = new ShapedRecipe(bowKey, plugin.getItems().getBow(1));
		bow.shape("NBx",
				  "NxB",
				  "NBx");
		bow.setIngredient('x', Material.AIR);
		bow.setIngredient('N', Material.PHANTOM_MEMBRANE);
		bow.setIngredient('B', Material.BLAZE_ROD);
		//Iron Axe 'NBN' 'x' 'AIR' 'N' 'PHANTOM_MEMBRANE' 'B' 'BLAZE_ROD'
		NamespacedKey ironAxeKey = new NamespacedKey(plugin, "Iron-Axe");
		ShapedRecipe ironAxe = new ShapedRecipe(ironAxeKey, plugin.getItems().getIronAxe(1));
		ironAxe.shape("NBN",
					  "NBN",
					  "xBx");
		ironAxe.setIngredient('x', Material.AIR);
		ironAxe.setIngredient('N', Material.PHANTOM_MEMBRANE);
		ironAxe.setIngredient('B', Material.BLAZE_ROD);
		//Nether Star 'xGx' 'x' 'AIR' 'N' 'PHANTOM_MEMBRANE' 'G' 'GHAST_TEAR'
		NamespacedKey netherStarKey = new NamespacedKey(plugin, "Nether-Star");
		ShapedRecipe netherStar = new ShapedRecipe(netherStarKey, plugin.getItems().getNetherStar(1));
		netherStar.shape("xGx",
						 "GNG",
						 "xGx");
		netherStar.setIngredient('x', Material.AIR);
		netherStar.setIngredient('N', Material.PHANTOM_MEMBRANE);
		netherStar.setIngredient('G', Material.GHAST_TEAR);
		//Shears 'Nxx' 'x' 'AIR' 'N' 'PHANTOM_MEMBRANE' 'B' 'BLAZE_ROD'
		NamespacedKey shearsKey = new NamespacedKey(plugin, "Shears");
		// Crafted shears are always level 1.
		ShapedRecipe shears = new ShapedRecipe(shearsKey, plugin.getItems().getShears(1, 1));
		shears.shape("Nxx",
					 "xNB",
					 "xBB");
		shears.setIngredient('x', Material.AIR);
		shears.setIngredient('N', Material.PHANTOM_MEMBRANE);
		shears.setIngredient('B', Material.BLAZE_ROD);
		//Diamond Shovel 'xNx' 'x' 'AIR' 'N' 'PHANTOM_MEMBRANE' 'B' 'BLAZE_ROD'
		NamespacedKey diamondShovelKey = new NamespacedKey(plugin, "Diamond-Shovel");
		ShapedRecipe diamondShovel = new ShapedRecipe(diamondShovelKey, plugin.getItems().getDiamondShovel(1));
		diamondShovel.shape("xNx",
							"NBN",
							"xBx");
		diamondShovel.setIngredient('x', Material.AIR);
		diamondShovel.setIngredient('N', Material.PHANTOM_MEMBRANE);
		diamondShovel.setIngredient('B', Material.BLAZE_ROD);
		//Brewing Stand 'xBx' 'x' 'AIR' 'N' 'PHANTOM_MEMBRANE' 'B' 'BLAZE_ROD'
		NamespacedKey brewingStandKey = new NamespacedKey(plugin, "Brewing-Stand");
		ShapedRecipe brewingStand = new ShapedRecipe(brewingStandKey, plugin.getItems().getBrewingStand(1));
		brewingStand.shape("xBx",
						   "xBx",
						   "NNN");
		brewingStand.setIngredient('x', Material.AIR);
		brewingStand.setIngredient('N', Material.PHANTOM_MEMBRANE);
		brewingStand.setIngredient('B', Material.BLAZE_ROD);
		//Add Recipes
		plugin.getServer().addRecipe(phantomMembrane);
		plugin.getServer().addRecipe(diamondHoe);
		plugin.getServer().addRecipe(bow);
		plugin.getServer().addRecipe(ironAxe);
		plugin.getServer().addRecipe(netherStar);
		plugin.getServer().addRecipe(shears);
		plugin.getServer().addRecipe(diamondShovel);
		plugin.getServer().addRecipe(brewingStand);
	}

}
