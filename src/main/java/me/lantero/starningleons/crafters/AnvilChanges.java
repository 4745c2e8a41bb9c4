/*
 * Controls anvil results for the plugin's custom items. When the first slot holds the custom
 * shears, the result is chosen from the Leon lore lines on both inputs. Any other custom item in
 * the first slot gets an empty result. The constructor registers the listener itself, so creating
 * an instance is enough to enable it. The handler loops over every item in the plugin's item
 * registry, but the shears test does not depend on the loop item, so the shears branch gives the
 * same outcome on every pass.
 */
package me.lantero.starningleons.crafters;

import java.util.ArrayList;
import java.util.List;

import me.lantero.starningleons.Main;
import me.lantero.starningleons.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.PrepareAnvilEvent;
import org.bukkit.inventory.ItemStack;

public class AnvilChanges implements Listener {

    private Main plugin;

    public AnvilChanges(Main plugin) {
        this.plugin = plugin;
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler
    public void prepareAnvil(PrepareAnvilEvent e) {
        // Returns early on an empty first slot, because every later step reads that item's meta.
        if (e.getInventory().getItem(0) == null) return;

        ItemStack is = e.getInventory().getItem(0);

        for (ItemStack item : plugin.getItems().getAllItems()) {
            // Matching is by display name only, against the name from getShearsMeta(1).
            if (is.getItemMeta().getDisplayName().equals(plugin.getItems().getShearsMeta(1).getDisplayName())) {
                // With nothing in the second slot the result is cleared to air, and the loop moves
                // on.
                if (e.getInventory().getItem(1) == null) {
                    e.setResult(new ItemStack(Material.AIR));
                    continue;
                }

                is = e.getInventory().getItem(0);
                List<String> loreIs = is.getItemMeta().getLore();

                ItemStack eb = e.getInventory().getItem(1);
                List<String> loreEb = eb.getItemMeta().getLore();
                // An item without lore counts as one with no Leon line.
                if (loreEb == null) loreEb = new ArrayList<>();

                if (loreIs.contains(Utils.chat("&7Leon I"))) {
                    if (loreEb.contains(Utils.chat("&7Leon I")) || loreEb.contains(Utils.chat("&7Leon II"))) {
                        e.setResult(plugin.getItems().getShears(1, 2));
                    } else if (loreEb.contains(Utils.chat("&7Leon III"))) {
                        e.setResult(plugin.getItems().getShears(1, 3));
                    }
                } else if (loreIs.contains(Utils.chat("&7Leon II"))) {
                    if (loreEb.contains(Utils.chat("&7Leon I"))) {
                        e.setResult(plugin.getItems().getShears(1, 2));
                    } else if (loreEb.contains(Utils.chat("&7Leon III")) || loreEb.contains(Utils.chat("&7Leon II"))) {
                        e.setResult(plugin.getItems().getShears(1, 3));
                    }
                } else if (loreIs.contains(Utils.chat("&7Leon III"))) {
                    if (loreEb.contains(Utils.chat("&7Leon I")) || loreEb.contains(Utils.chat("&7Leon II")) || loreEb.contains(Utils.chat("&7Leon III"))) {
                        e.setResult(plugin.getItems().getShears(1, 3));
                    }
                }
            } else if (is.getItemMeta().getDisplayName().equals(item.getItemMeta().getDisplayName())) {
                e.setResult(new ItemStack(Material.AIR));
            }
        }
    }
}
