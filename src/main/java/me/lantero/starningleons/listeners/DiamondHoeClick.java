/*
 * Handles clicks with the custom diamond hoe in configured worlds. A sneaking right-click switches
 * the player's stored ability between lightning and grenade. A plain right-click fires the stored
 * ability at the top of the targeted block's column, but only when the cooldown is zero. Ability
 * and cooldown are kept per player UUID in the players file and saved after each change. A
 * once-per-second task counts the cooldown down and announces when it ends. The constructor does
 * not register the listener.
 */
package me.lantero.starningleons.listeners;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import me.lantero.starningleons.Main;
import me.lantero.starningleons.utils.Utils;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class DiamondHoeClick implements Listener {
    private Main plugin;
    private FileConfiguration config;
    private FileConfiguration lang;
    private FileConfiguration players;

    public DiamondHoeClick(Main plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onClick(PlayerInteractEvent e) {
        config = plugin.getConfig();
        players = plugin.getPlayers();
        lang = plugin.getLang();
        Player p = e.getPlayer();
        UUID uuid = p.getUniqueId();
        ItemStack is = p.getItemInHand();
        Action action = e.getAction();

        // Only the configured world name that equals the player's world is processed; every path
        // through that pass ends in a break or a return.
        for (String name : config.getStringList("worlds")) {
            if (!name.equals(p.getLocation().getWorld().getName())) continue;
            // A held item that is not the hoe ends the loop, because no other world entry could
            // change the outcome.
            if (is.getType().equals(Material.AIR) || !is.hasItemMeta() || !is.getItemMeta().getDisplayName().contentEquals(plugin.getItems().getDiamondHoeMeta().getDisplayName()) || !(lang.getStringList("Items.Diamond-Hoe.lore") instanceof List)) break;

            List<String> lore = new ArrayList<>();
            for (String s : lang.getStringList("Items.Diamond-Hoe.lore")) {
                lore.add(Utils.chat(s));
            }

            if (is.getItemMeta().getLore() != null && is.getItemMeta().getLore().containsAll(lore)) {
                // The event is cancelled before the permission and click-type checks. This blocks
                // the hoe's vanilla use even on left clicks or without permission. A right-click
                // fires for each hand, but only the main hand's event is used.
                e.setCancelled(true);
                // Only the main-hand event is handled.
                if (e.getHand() != EquipmentSlot.HAND) return;
                if (!p.hasPermission("starningleons.items.diamondhoe")) {
                    p.sendMessage(Utils.chat(lang.getString("Messages.no-perm-item")));
                    return;
                }

                if (action != Action.RIGHT_CLICK_AIR && action != Action.RIGHT_CLICK_BLOCK) return;

                // A player with no stored ability gets lightning by default, which is saved before
                // being read back.
                if (players.getString(uuid + ".DiamondHoe.ability") == null) {
                    players.set(uuid + ".DiamondHoe.ability", "lightning");
                    plugin.savePlayers();
                }

                String ability = players.getString(uuid + ".DiamondHoe.ability");

                // Sneaking toggles the ability and returns without firing or touching the
                // cooldown; any stored value other than lightning switches to lightning.
                if (p.isSneaking()) {
                    if (ability.equals("lightning")) {
                        players.set(uuid + ".DiamondHoe.ability", "grenade");
                        plugin.savePlayers();
                        Utils.sendActionBar(p, Utils.chat(lang.getString("Messages.change-item-ability").replaceAll("%item%", lang.getString("Items.Diamond-Hoe.name")).
                                replaceAll("%ability%", "Grenade")));
                    } else {
                        players.set(uuid + ".DiamondHoe.ability", "lightning");
                        plugin.savePlayers();
                        Utils.sendActionBar(p, Utils.chat(lang.getString("Messages.change-item-ability").replaceAll("%item%", lang.getString("Items.Diamond-Hoe.name")).
                                replaceAll("%ability%", "Lightning")));
                    }
                    p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_PLING, 0.5f, 1.5f);
                    return;
                }

                // getInt returns 0 when nothing is stored, so a player with no saved cooldown can
                // fire at once.
                int cooldownLeft = players.getInt(uuid + ".DiamondHoe.cooldown");

                if (cooldownLeft == 0) {
                    if (ability.equals("lightning")) {
                        // Lightning reaches up to 25 blocks and the grenade up to 20. Both land on
                        // the highest block of the targeted block's column, not on the block
                        // looked at.
                        Block block = Utils.getTargetBlock(p, 25, plugin);
                        Location bLoc = block.getLocation().getWorld().getHighestBlockAt(block.getLocation()).getLocation();

                        Utils.spawnLightningWithoutFire(bLoc, plugin);
                        cooldownLeft = config.getInt("Diamond-Hoe.lightning-cooldown");
                    } else {
                        Block block = Utils.getTargetBlock(p, 20, plugin);
                        Location bLoc = block.getLocation().getWorld().getHighestBlockAt(block.getLocation()).getLocation();

                        Utils.spawnExplosion(bLoc, plugin);
                        // Both abilities take their cooldown from the
                        // Diamond-Hoe.lightning-cooldown key.
                        cooldownLeft = config.getInt("Diamond-Hoe.lightning-cooldown");
                    }

                    // Stored and saved before the task starts, because the task reads the value
                    // back from the players file.
                    players.set(uuid + ".DiamondHoe.cooldown", cooldownLeft);
                    plugin.savePlayers();

                    // Starts after 20 ticks, then every 20 ticks lowers the stored cooldown by one
                    // and saves it. At 0 it sends the finish message and stops. Example: a
                    // cooldown of 3 finishes on the third run, 60 ticks after it starts.
                    new BukkitRunnable() {
                        int cooldown = players.getInt(uuid + ".DiamondHoe.cooldown");

                        public void run() {
                            cooldown = players.getInt(uuid + ".DiamondHoe.cooldown");
                            if (cooldown != 0) {
                                cooldown--;
                                players.set(uuid + ".DiamondHoe.cooldown", cooldown);
                                plugin.savePlayers();
                            }
                            if (cooldown == 0) {
                                Utils.sendActionBar(p, Utils.chat(lang.getString("Messages.cooldown-item-finish").replaceAll("%item%", lang.getString("Items.Diamond-Hoe.name"))));
                                p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_PLING, 0.5f, 1.5f);
                                cancel();
                            }
                            // Going offline stops the countdown, and the remaining seconds stay
                            // stored in the players file.
                            if (!p.isOnline()) {
                                cancel();
                            }
                        }
                    }.runTaskTimer(plugin, 20, 20);
                    return;
                }

                // While the cooldown runs, the action bar shows the remaining seconds. %color% is
                // filled with &3 before Utils.chat translates the colour codes.
                Utils.sendActionBar(p, Utils.chat(lang.getString("Messages.cooldown-item-use").replaceAll("%color%", "&3").replaceAll("%item%", lang.getString("Items.Diamond-Hoe.name")).replaceAll("%cooldown%", String.valueOf(cooldownLeft))));
                return;
            }
            // A hoe whose lore does not contain every configured line ends the handler without
            // cancelling the event, so the hoe's normal use still happens.
            return;
        }
    }
}
