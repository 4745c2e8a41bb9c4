/*
 * Builds eight shaped crafting recipes, one per custom item, and registers them with the server.
 * Each recipe yields a single stack made by the Items factory. The constructor runs loadRecipes at
 * once, so creating one instance is what makes the recipes exist. Each recipe is keyed under the
 * plugin's namespace by the item's name.
 */
package me.lantero.starningleons.utils;

import me.lantero.starningleons.Main;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ShapedRecipe;

public class CustomRecipes {
	private Main plugin;

	public CustomRecipes(Main plugin) {
		this.plugin=plugin;
		loadRecipes();
	}

	/**
	 * In every shape the 'x' cells are set to AIR. Each letter is matched by material alone, so an
	 * 'N' cell takes any phantom membrane, which is the material the Dynon item is built on.
	 */
	public void loadRecipes() {

		NamespacedKey dynonKey=new NamespacedKey(plugin,"Dynon");
		ShapedRecipe dynon=new ShapedRecipe(dynonKey,Items.getDynon(1));
		// Dynon is a plus of four diamonds around a nether star, with the four corners left as
		// AIR.
		dynon.shape("xDx","DND","xDx");
		dynon.setIngredient('x',Material.AIR);
		dynon.setIngredient('N',Material.NETHER_STAR);
		dynon.setIngredient('D',Material.DIAMOND);

		NamespacedKey strinferKey=new NamespacedKey(plugin,"Strinfer");
		ShapedRecipe strinfer=new ShapedRecipe(strinferKey,Items.getStrinfer(1));
		strinfer.shape("NNx","xBx","xBx");
		strinfer.setIngredient('x',Material.AIR);
		strinfer.setIngredient('N',Material.PHANTOM_MEMBRANE);
		strinfer.setIngredient('B',Material.BLAZE_ROD);

		NamespacedKey spyrosKey=new NamespacedKey(plugin,"Spyros");
		ShapedRecipe spyros=new ShapedRecipe(spyrosKey,Items.getSpyros(1));
		spyros.shape("NBx","NxB","NBx");
		spyros.setIngredient('x',Material.AIR);
		spyros.setIngredient('N',Material.PHANTOM_MEMBRANE);
		spyros.setIngredient('B',Material.BLAZE_ROD);

		NamespacedKey petraKey=new NamespacedKey(plugin,"Petra");
		ShapedRecipe petra=new ShapedRecipe(petraKey,Items.getPetra(1));
		petra.shape("NBN","NBN","xBx");
		petra.setIngredient('x',Material.AIR);
		petra.setIngredient('N',Material.PHANTOM_MEMBRANE);
		petra.setIngredient('B',Material.BLAZE_ROD);

		NamespacedKey shronesKey=new NamespacedKey(plugin,"Shrones");
		ShapedRecipe shrones=new ShapedRecipe(shronesKey,Items.getShrones(1));
		shrones.shape("xGx","GNG","xGx");
		shrones.setIngredient('x',Material.AIR);
		shrones.setIngredient('N',Material.PHANTOM_MEMBRANE);
		shrones.setIngredient('G',Material.GHAST_TEAR);

		NamespacedKey pasionKey=new NamespacedKey(plugin,"Pasion");
		// Pasion is crafted at Leon level 1; getPasion indexes its level table with level minus
		// one, so 1 reads the first entry.
		ShapedRecipe pasion=new ShapedRecipe(pasionKey,Items.getPasion(1,1));
		pasion.shape("Nxx","xNB","xBB");
		pasion.setIngredient('x',Material.AIR);
		pasion.setIngredient('N',Material.PHANTOM_MEMBRANE);
		pasion.setIngredient('B',Material.BLAZE_ROD);

		NamespacedKey faresKey=new NamespacedKey(plugin,"Fares");
		ShapedRecipe fares=new ShapedRecipe(faresKey,Items.getFares(1));
		fares.shape("xNx","NBN","xBx");
		fares.setIngredient('x',Material.AIR);
		fares.setIngredient('N',Material.PHANTOM_MEMBRANE);
		fares.setIngredient('B',Material.BLAZE_ROD);

		NamespacedKey vilionKey=new NamespacedKey(plugin,"Vilion");
		ShapedRecipe vilion=new ShapedRecipe(vilionKey,Items.getVilion(1));
		vilion.shape("xBx","xBx","NNN");
		vilion.setIngredient('x',Material.AIR);
		vilion.setIngredient('N',Material.PHANTOM_MEMBRANE);
		vilion.setIngredient('B',Material.BLAZE_ROD);

		// All eight recipes are added only after every shape is built, and the recipe objects are
		// not kept, so nothing in this class removes them later.
		plugin.getServer().addRecipe(dynon);
		plugin.getServer().addRecipe(strinfer);
		plugin.getServer().addRecipe(spyros);
		plugin.getServer().addRecipe(petra);
		plugin.getServer().addRecipe(shrones);
		plugin.getServer().addRecipe(pasion);
		plugin.getServer().addRecipe(fares);
		plugin.getServer().addRecipe(vilion);
	}


}
