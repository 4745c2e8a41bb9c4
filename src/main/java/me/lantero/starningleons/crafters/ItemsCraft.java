/*
 * Enforces a minimum count of phantom membranes, matching getPhantomMembrane(1), for each custom
 * recipe result: hoe 2, bow 2, axe 4, nether star 1, shears 2, shovel 3 and brewing stand 3. When
 * the grid holds too few, the result becomes air and the handler stops. Otherwise the result is
 * reset to a stack freshly built by the item registry. Unlike AnvilChanges and
 * CraftingPermissions, the constructor does not register this listener with the plugin manager.
 */
package me.lantero.starningleons.crafters;

import me.lantero.starningleons.Main;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.ItemStack;

public class ItemsCraft implements Listener {

    private Main plugin;

    public ItemsCraft(Main plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onCraft(PrepareItemCraftEvent e) {

        CraftingInventory inv = e.getInventory();
        // One air stack serves as the cleared result for every failing branch.
        ItemStack cancel = new ItemStack(Material.AIR);
        if (inv.getResult() == null) return;

        if (inv.getResult().isSimilar(plugin.getItems().getDiamondHoe(1))) {
            // containsAtLeast sums the amounts of all matching stacks, so two membranes in one
            // slot pass just as one in each of two slots does.
            if (!inv.containsAtLeast(plugin.getItems().getPhantomMembrane(1), 2)) {
                inv.setResult(cancel);
                return;
            }
            inv.setResult(plugin.getItems().getDiamondHoe(1));
        }
        // The checks are separate ifs rather than an else chain. After a reset, later checks still
        // run against the new result, but isSimilar lets each result match only its own item's
        // check.
        if (inv.getResult().isSimilar(plugin.getItems().getBow(1))) {
            if (!inv.containsAtLeast(plugin.getItems().getPhantomMembrane(1), 2)) {
                inv.setResult(cancel);
                return;
            }
            inv.setResult(plugin.getItems().getBow(1));
        }
        if (inv.getResult().isSimilar(plugin.getItems().getIronAxe(1))) {
            if (!inv.containsAtLeast(plugin.getItems().getPhantomMembrane(1), 4)) {
                inv.setResult(cancel);
                return;
            }
            inv.setResult(plugin.getItems().getIronAxe(1));
        }
        if (inv.getResult().isSimilar(plugin.getItems().getNetherStar(1))) {
            // This is the only recipe that needs a single membrane.
            if (!inv.containsAtLeast(plugin.getItems().getPhantomMembrane(1), 1)) {
                inv.setResult(cancel);
                return;
            }
            // The nether star is matched with argument 1 but rebuilt with argument 3.
            inv.setResult(plugin.getItems().getNetherStar(3));
        }
        if (inv.getResult().isSimilar(plugin.getItems().getShears(1, 1))) {
            if (!inv.containsAtLeast(plugin.getItems().getPhantomMembrane(1), 2)) {
                inv.setResult(cancel);
                return;
            }
            inv.setResult(plugin.getItems().getShears(1, 1));
        }
        if (inv.getResult().isSimilar(plugin.getItems().getDiamondShovel(1))) {
            if (!inv.containsAtLeast(plugin.getItems().getPhantomMembrane(1), 3)) {
                inv.setResult(cancel);
                return;
            }
            inv.setResult(plugin.getItems().getDiamondShovel(1));
        }
        if (inv.getResult().isSimilar(plugin.getItems().getBrewingStand(1))) {
            if (!inv.containsAtLeast(plugin.getItems().getPhantomMembrane(1), 3)) {
                inv.setResult(cancel);
                return;
            }
            inv.setResult(plugin.getItems().getBrewingStand(1));
        }
    }
}
