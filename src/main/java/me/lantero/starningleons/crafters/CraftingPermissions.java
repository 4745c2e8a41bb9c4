/*
 * Stops viewers who lack the craft permission and are not operators from crafting the plugin's
 * custom items, by replacing the prepared result with air. It runs at HIGH priority, so it sees
 * the result after normal-priority handlers of the same event have set it. Its constructor
 * registers the listener.
 */
package me.lantero.starningleons.crafters;

import me.lantero.starningleons.Main;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.ItemStack;

public class CraftingPermissions implements Listener {
    private Main plugin;

    public CraftingPermissions(Main plugin) {
        this.plugin = plugin;
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler(priority = EventPriority.HIGH)
    public void onCraft(PrepareItemCraftEvent e) {
        CraftingInventory inv = e.getInventory();

        if (inv.getResult() == null) return;

        for (HumanEntity p : e.getViewers()) {
            for (ItemStack craftedItem : plugin.getItems().getAllItems()) {
                // isSimilar compares type and meta but ignores amount, so a custom result of any
                // stack size is caught.
                if (inv.getResult().isSimilar(craftedItem)) {
                    // A permitted viewer skips only the current item. If another viewer of the
                    // same grid lacks permission, the result is still cleared.
                    if (p.hasPermission("starningleons.craft") || p.isOp()) {
                        continue;
                    }
                    inv.setResult(new ItemStack(Material.AIR));
                    // The result now reads as null, so nothing is left to compare.
                    return;
                }
            }
        }
    }
}
