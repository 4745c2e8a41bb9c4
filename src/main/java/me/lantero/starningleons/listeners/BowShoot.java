/*
 * Turns arrows shot with the custom bow in configured worlds into homing arrows. onShoot checks
 * the world, the item name and lore, the permission and a per-player cooldown kept in the players
 * file. It then records the arrow in arrowShooter and starts a countdown task. A repeating task
 * started in the constructor runs every tick over arrowShooter, steering each arrow toward the
 * first nearby living entity that is neither the shooter nor on the shooter's team. It drops each
 * arrow once the arrow is dead or on the ground. The constructor does not register the listener.
 */
package me.lantero.starningleons.listeners;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import me.lantero.starningleons.Main;
import me.lantero.starningleons.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class BowShoot implements Listener {
    private Main plugin;
    private FileConfiguration config;
    private FileConfiguration lang;
    private FileConfiguration players;

    /**
     * Holds each player's latest homing arrow; a new shot replaces the earlier entry, so each
     * player has at most one steered arrow. Both the tick task and the event handler use it on the
     * main thread.
     */
    private HashMap<Player, Arrow> arrowShooter = new HashMap<>();

    public BowShoot(Main plugin) {
        this.plugin = plugin;

        // A delay of 0 and a period of 1 run the steering every server tick for as long as the
        // plugin runs.
        Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
            @Override
            public void run() {
                // An explicit iterator is used so that finished arrows can be removed during the
                // loop without a ConcurrentModificationException.
                Iterator<Player> iterator = arrowShooter.keySet().iterator();
                while (iterator.hasNext()) {
                    Player p = iterator.next();
                    Arrow entity = arrowShooter.get(p);

                    // Searches a box reaching 3 blocks from the arrow on each axis; the first
                    // entity that passes the checks becomes the target, and the break ignores the
                    // rest.
                    for (Entity target : entity.getNearbyEntities(3, 3, 3)) {
                        if (target == entity.getShooter()) continue;
                        // Skipping non-living types keeps the LivingEntity cast on the next line
                        // from failing.
                        if (!target.getType().isAlive()) continue;
                        if ("in".equals(Utils.checkTeam(plugin, p, (LivingEntity) target))) continue;

                        Location from = entity.getLocation();
                        Location to = target.getLocation();

                        Vector vFrom = from.toVector();
                        Vector vTo = to.toVector();

                        // Normalizing gives the arrow a speed of one block per tick whatever its
                        // earlier speed. Example: an arrow at (0,0,0) and a target at (3,0,4) give
                        // the direction (0.6,0,0.8).
                        Vector direction = vTo.subtract(vFrom).normalize();

                        entity.setVelocity(direction);

                        break;
                    }

                    // Damage, shooter and critical flag are set again on every tick, whether or
                    // not a target was found.
                    entity.setDamage(plugin.getConfig().getInt("Bow.homing-damage"));
                    entity.setShooter(p);
                    entity.setCritical(false);

                    Vector vec = entity.getLocation().getDirection();
                    // Spawns 2 particles at the arrow, using the arrow's facing X and Z as the
                    // spread and 0.4 as the extra value.
                    p.getLocation().getWorld().spawnParticle(Particle.CRIT_MAGIC, entity.getLocation(), 2, vec.getX(), 0.2, vec.getZ(), 0.4);

                    // Removal comes after steering, so an arrow is still handled on the tick it
                    // lands or dies.
                    if (entity.isDead() || entity.isOnGround()) {
                        iterator.remove();
                    }
                }
            }
        }, 0L, 1L);
    }

    @EventHandler
    public void onShoot(EntityShootBowEvent e) {
        if (e.getEntity() instanceof Player) {
            Player p = (Player) e.getEntity();
            UUID uuid = p.getUniqueId();
            config = plugin.getConfig();
            lang = plugin.getLang();
            players = plugin.getPlayers();

            ItemStack is = p.getItemInHand();

            // The rest runs only for the configured world name that equals the shooter's world.
            for (String name : config.getStringList("worlds")) {
                if (!name.equals(p.getLocation().getWorld().getName())) continue;
                // Skips unless the projectile is an arrow and the held item is not air, has meta,
                // and carries the custom bow's display name.
                if (!(e.getProjectile() instanceof Arrow) || is.getType().equals(Material.AIR) || !is.hasItemMeta() || !is.getItemMeta().getDisplayName().contentEquals(plugin.getItems().getBowMeta().getDisplayName()) || !(lang.getStringList("Items.Bow.lore") instanceof List)) continue;

                List<String> lore = new ArrayList<>();
                for (String s : lang.getStringList("Items.Bow.lore")) {
                    lore.add(Utils.chat(s));
                }

                // Every colour-translated lore line from the language file must appear in the
                // item's lore; extra lines are allowed.
                if (is.getItemMeta().getLore() != null && is.getItemMeta().getLore().containsAll(lore)) {

                    if (!p.hasPermission("starningleons.items.bow")) {
                        p.sendMessage(Utils.chat(lang.getString("Messages.no-perm-item")));
                        return;
                    }

                    int cooldownLeft = players.getInt(uuid + ".Bow.cooldown");
                    // With any non-zero stored cooldown the shot stays a plain arrow and is not
                    // tracked.
                    if (cooldownLeft != 0) continue;

                    cooldownLeft = config.getInt("Bow.homing-cooldown");
                    e.getProjectile().setVelocity(e.getProjectile().getVelocity().multiply(1));
                    arrowShooter.put(p, (Arrow) e.getProjectile());
                    // The cooldown is stored and saved before the countdown starts, because the
                    // task reads its value back from the players file.
                    players.set(uuid + ".Bow.cooldown", cooldownLeft);
                    plugin.savePlayers();

                    // Counts down once per second, starting after 20 ticks. Example: a cooldown of
                    // 5 reaches 0 after 5 runs, and the finish message comes on that 5th run.
                    new BukkitRunnable() {
                        // This starting value is overwritten at the top of each run, so the
                        // players file alone holds the remaining seconds.
                        int cooldown = players.getInt(uuid + ".Bow.cooldown");

                        public void run() {
                            cooldown = players.getInt(uuid + ".Bow.cooldown");
                            if (cooldown != 0) {
                                cooldown--;
                                players.set(uuid + ".Bow.cooldown", cooldown);
                                plugin.savePlayers();
                            }
                            if (cooldown == 0) {
                                Utils.sendActionBar(p, Utils.chat(lang.getString("Messages.cooldown-item-finish").replaceAll("%item%", lang.getString("Items.Bow.name"))));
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
                }
            }
        }
    }
}
