package me.lantero.starningleons.listeners;

import java.util.HashMap;

import me.lantero.starningleons.Main;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.entity.Item;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemStack;

public class DynonOnGround implements Listener {

	private Main plugin;

	/**
	 * Holds dropped Dynon entities, each with whether it still lies on the ground.
	 */
	private HashMap<Item, Boolean> dynonExplosion = new HashMap<>();

	public DynonOnGround(Main plugin) {
		this.plugin = plugin;

		Bukkit.getPluginManager().registerEvents(this, plugin);

		// Runs every 20 ticks, first after a 20-tick delay.
		Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {

			Location loc;
			// This one countdown is shared by all tracked items and drops once per item per run.
			// With one item, smoke shows from 10 down to 0 and it explodes (power 2, no fire,
			// breaks blocks) on the 20th run, then resets to 20 and the item leaves the watch.
			int countdown = 20;

			@Override
			public void run() {
				for (Item i : dynonExplosion.keySet()) {
					if (dynonExplosion.get(i)) {
						loc = i.getLocation();
						countdown--;
						if (countdown < 11) {
							loc.getWorld().playEffect(loc, Effect.SMOKE, 2);
						}
						if (countdown == 0) {
							loc.getWorld().createExplosion(loc.getX(), loc.getY(), loc.getZ(), 2.0f, false, true);
							countdown = 20;
							dynonExplosion.remove(i);
							return;
						}
					} else {
						// Removing one entry and returning at once keeps the map from being
						// changed while its keySet loop is still running.
						i.remove();
						dynonExplosion.remove(i);
						return;
					}
				}
			}
		}, 20L, 20L);

	}

	@EventHandler
	public void onGround(PlayerDropItemEvent e) {
		ItemStack is = e.getItemDrop().getItemStack();
		Item item = e.getItemDrop();
		// 15 ticks before the dropped item can be picked up.
		item.setPickupDelay(15);

		if (is.getItemMeta().getDisplayName().equals(plugin.getItems().getPhantomMembraneMeta().getDisplayName())) {
			dynonExplosion.put(item, true);
		}
	}

	@EventHandler
	public void onPickup(PlayerPickupItemEvent e) {

		ItemStack is = e.getItem().getItemStack();
		Item item = e.getItem();
		if (is.getItemMeta().getDisplayName().equals(plugin.getItems().getPhantomMembraneMeta().getDisplayName())) {
			// The next task run removes the picked-up entity from the watch.
			dynonExplosion.put(item, false);
		}

	}

}
