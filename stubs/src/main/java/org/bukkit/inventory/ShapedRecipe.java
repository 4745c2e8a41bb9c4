// Stand-in for the server's Bukkit API (1.13 era), written for StarningLeons; not the real API.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;

public class ShapedRecipe {

	private final NamespacedKey key;
	private final ItemStack result;
	private String[] rows;
	private final Map<Character, Material> ingredients = new HashMap<>();

	public ShapedRecipe(NamespacedKey key, ItemStack result) {
		this.key = key;
		this.result = result.clone();
	}

	public ShapedRecipe shape(String... rows) {
		this.rows = rows;
		return this;
	}

	public ShapedRecipe setIngredient(char key, Material ingredient) {
		ingredients.put(key, ingredient);
		return this;
	}

	public NamespacedKey getKey() {
		return key;
	}

	public ItemStack getResult() {
		return result.clone();
	}

	/** True when the 3x3 grid holds the shape, by material, at some offset; AIR is an empty cell. */
	public boolean matches(ItemStack[] grid) {
		int height = rows.length;
		int width = rows[0].length();
		for (int dy = 0; dy <= 3 - height; dy++) {
			for (int dx = 0; dx <= 3 - width; dx++) {
				if (matchesAt(grid, dx, dy)) return true;
			}
		}
		return false;
	}

	private boolean matchesAt(ItemStack[] grid, int dx, int dy) {
		for (int y = 0; y < 3; y++) {
			for (int x = 0; x < 3; x++) {
				Material want = Material.AIR;
				if (y >= dy && y - dy < rows.length && x >= dx && x - dx < rows[y - dy].length()) {
					Material m = ingredients.get(rows[y - dy].charAt(x - dx));
					if (m != null) want = m;
				}
				ItemStack is = grid[y * 3 + x];
				Material have = is == null ? Material.AIR : is.getType();
				if (have != want) return false;
			}
		}
		return true;
	}
}
