/*
 * Tests the recipe book menu, the shaped recipes and the anvil through Server.click, craft and
 * anvil, which fire the click, craft-prepare and anvil-prepare events the plugin handles. craft
 * spells a grid as nine letters, so that each recipe fits on one line.
 */
package me.lantero.starningleons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Material;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/** The recipe book menu, the crafting grid and the anvil. */
class MenuAndCraftingTest extends PluginTest {

	@Test
	void recipeBookOpensPagesAndGoesBack() {
		steve.setItemInHand(plugin.getItems().getRecipeBook(1));
		server.interact(steve, Action.RIGHT_CLICK_AIR);
		assertNull(steve.getOpenInventory());
		// Without permission no inventory opens, and the only effect is the chat refusal.
		assertTrue(last(steve.messages).contains("permission"));

		steve.setOp(true);
		server.interact(steve, Action.RIGHT_CLICK_AIR);
		Inventory menu = steve.getOpenInventory();
		// The regex strips every § and the character after it, leaving the plain title.
		assertEquals("[Recipe Book]", menu.getTitle().replaceAll("\u00a7.", ""));
		// Menu clicks are cancelled, so Server.click leaves the item in place; slot 12 opens a
		// page expected to show the bow in slot 19 and the membrane and blaze rod in slots 12 and
		// 13.
		assertTrue(server.click(steve, menu, 12, false).isCancelled());
		assertTrue(menu.getItem(19).isSimilar(plugin.getItems().getBow(1)));
		assertTrue(menu.getItem(12).isSimilar(plugin.getItems().getPhantomMembrane(1)));
		assertEquals(Material.BLAZE_ROD, menu.getItem(13).getType());

		// Slot 49 returns the same open inventory to the main page, with the hoe in slot 14; on
		// the main page the same slot closes the menu.
		server.click(steve, menu, 49, false);
		assertTrue(menu.getItem(14).isSimilar(plugin.getItems().getDiamondHoe(1)));
		assertEquals(menu, steve.getOpenInventory());
		server.click(steve, menu, 49, false);
		assertNull(steve.getOpenInventory());
	}

	/**
	 * Reads the shape row by row: N is the given item, B blaze rod, G ghast tear, D diamond, S
	 * nether star, and any other letter an empty slot; a result of AIR counts as nothing, like
	 * null.
	 */
	private ItemStack craft(String shape, ItemStack n) {
		ItemStack[] grid = new ItemStack[9];
		for (int i = 0; i < 9; i++) {
			char c = shape.charAt(i);
			grid[i] = c == 'N' ? n : c == 'B' ? new ItemStack(Material.BLAZE_ROD) : c == 'G' ? new ItemStack(Material.GHAST_TEAR)
					: c == 'D' ? new ItemStack(Material.DIAMOND) : c == 'S' ? new ItemStack(Material.NETHER_STAR) : null;
		}
		ItemStack result = server.craft(steve, grid);
		return result == null || result.getType() == Material.AIR ? null : result;
	}

	@Test
	void craftingNeedsCustomMembranesAndThePermission() {
		ItemStack dynon = plugin.getItems().getPhantomMembrane(1);
		steve.setOp(true);
		assertTrue(plugin.getItems().getDiamondHoe(1).isSimilar(craft("NNxxBxxBx", dynon)));
		// The shapes match with plain membranes too, but the test expects the plugin to clear the
		// result unless the membranes are the custom ones.
		assertNull(craft("NNxxBxxBx", new ItemStack(Material.PHANTOM_MEMBRANE)));
		assertNull(craft("NBNNBNxBx", new ItemStack(Material.PHANTOM_MEMBRANE)));
		assertTrue(plugin.getItems().getIronAxe(1).isSimilar(craft("NBNNBNxBx", dynon)));
		ItemStack stars = craft("xGxGNGxGx", dynon);
		// A cross of ghast tears around one membrane gives three stars.
		assertEquals(3, stars.getAmount());
		assertTrue(stars.isSimilar(plugin.getItems().getNetherStar(1)));

		steve.setOp(false);
		// Without op nothing is crafted; the starningleons.craft node alone restores the result.
		assertNull(craft("NNxxBxxBx", dynon));
		steve.addPermission("starningleons.craft");
		assertTrue(plugin.getItems().getDiamondHoe(1).isSimilar(craft("NNxxBxxBx", dynon)));
	}

	@Test
	void phantomMembraneIsCraftedFromDiamondsAsTheBookShows() {
		steve.setOp(true);
		// Four diamonds around a nether star; the pattern has no N, so the null argument is never
		// placed.
		assertTrue(plugin.getItems().getPhantomMembrane(1).isSimilar(craft("xDxDSDxDx", null)));
	}

	@Test
	void anvilRaisesTheLeonLevelOfShearsOnly() {
		ItemStack two = server.anvil(steve, plugin.getItems().getShears(1, 1), plugin.getItems().getShears(1, 1));
		assertEquals(plugin.getItems().getShears(1, 2), two);
		ItemStack three = server.anvil(steve, plugin.getItems().getShears(1, 2), plugin.getItems().getShears(1, 2));
		// Two level-I shears give exactly getShears(1, 2), and two of those give the lore line
		// "§7Leon III".
		assertTrue(three.getItemMeta().getLore().contains("\u00a77Leon III"));
		assertEquals(Material.AIR, server.anvil(steve, plugin.getItems().getShears(1, 1), null).getType());
		// A lone pair of shears comes out as AIR, and with a diamond the result stays null,
		// because the types differ and there is no plain result.
		assertNull(server.anvil(steve, plugin.getItems().getShears(1, 1), new ItemStack(Material.DIAMOND)));
		assertEquals(Material.AIR, server.anvil(steve, plugin.getItems().getDiamondHoe(1), plugin.getItems().getDiamondHoe(1)).getType());
		// Two custom hoes are blocked with AIR, while plain axes keep the plain repair result.
		assertEquals(Material.IRON_AXE, server.anvil(steve, new ItemStack(Material.IRON_AXE), new ItemStack(Material.IRON_AXE)).getType());
	}
}
