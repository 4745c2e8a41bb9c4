/*
 * Exercises the shovel's heal and laser modes, the shears that launch the nether stars a player
 * carries, melee damage and the timed explosion of a dropped membrane. Each case fires events
 * through the server, then ticks it so that the scheduled tasks run. Cooldowns are read from the
 * players store, and two players using the same item show that each UUID keeps its own count.
 */
package me.lantero.starningleons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.Team;
import org.junit.jupiter.api.Test;

/** The earlier version's handlers that Main registers. */
class EarlierHandlersTest extends PluginTest {

	@Test
	void faresHealsATeammateThenToggledLasersAMobAfterReset() {
		steve.setOp(true);
		steve.setItemInHand(plugin.getItems().getDiamondShovel(1));
		Player alex = server.joinPlayer("Alex");
		// Alex stands three blocks ahead on Steve's +z look, on the same team and at 10 health;
		// ten ticks after the use he is expected at 18.
		alex.teleport(new Location(world, 0.5, World.GROUND, 3.5));
		alex.setHealth(10);
		Team team = server.getScoreboardManager().getMainScoreboard().registerNewTeam("blue");
		team.addEntry("Steve");
		team.addEntry("Alex");
		server.interact(steve, Action.RIGHT_CLICK_AIR);
		server.tick(10);
		assertEquals(18, alex.getHealth(), 1e-9);
		assertEquals(15, stored(steve, "DiamondShovel.cooldown"));

		steve.setSneaking(true);
		server.interact(steve, Action.RIGHT_CLICK_AIR);
		// Sneaking toggles the mode, which is stored as the string "laser" in the players store
		// rather than used.
		assertEquals("laser", plugin.getPlayers().getString(steve.getUniqueId() + ".DiamondShovel.ability"));
		steve.setSneaking(false);
		alex.teleport(new Location(world, 5, World.GROUND, 0.5));
		LivingEntity mob = zombie(0.5, 4.5);
		server.interact(steve, Action.RIGHT_CLICK_AIR);
		server.tick(10);
		// Alex is moved aside so that the zombie is the target, but the heal's cooldown still
		// runs, so the zombie keeps its 20.
		assertEquals(20, mob.getHealth(), 1e-9);

		steve.performCommand("sl reset Fares");
		server.interact(steve, Action.RIGHT_CLICK_AIR);
		server.tick(10);
		assertEquals(14, mob.getHealth(), 1e-9);
		assertTrue(mob.hasPotionEffect(PotionEffectType.POISON));
		// After the reset the laser deals 6 and poisons, and it stores 12 where the heal stored
		// 15.
		assertEquals(12, stored(steve, "DiamondShovel.cooldown"));

		server.tick(20 * 4);
		alex.setOp(true);
		alex.setItemInHand(plugin.getItems().getDiamondShovel(1));
		server.interact(alex, Action.RIGHT_CLICK_AIR);
		server.tick(20 * 4);
		assertEquals(4, stored(steve, "DiamondShovel.cooldown"));
		// Each player has his own count: Steve's 12 has lost eight seconds (4 left), and Alex's 15
		// has lost four (11 left).
		assertEquals(11, stored(alex, "DiamondShovel.cooldown"));
	}

	/**
	 * Counts the armor stands wearing the nether star as a helmet, which are the projectiles the
	 * shears launch.
	 */
	private int stands() {
		int n = 0;
		for (Entity e : world.getEntities()) {
			if (e instanceof ArmorStand && ((ArmorStand) e).getHelmet().isSimilar(plugin.getItems().getNetherStar(1))) n++;
		}
		return n;
	}

	@Test
	void pasionFiresTheNetherStarsCarried() {
		steve.setOp(true);
		steve.setItemInHand(plugin.getItems().getShears(1, 1));
		server.interact(steve, Action.RIGHT_CLICK_AIR);
		assertEquals("You do not have any Shrones!", last(steve.actionBars));
		assertEquals(0, stands());

		steve.getInventory().addItem(plugin.getItems().getNetherStar(3));
		LivingEntity mob = zombie(0.5, 6.5);
		server.interact(steve, Action.RIGHT_CLICK_AIR);
		assertEquals(3, stands());
		assertFalse(steve.getInventory().containsAtLeast(plugin.getItems().getNetherStar(1), 1));
		// One use launches all three carried stars, empties them from the inventory and sets an
		// 8-second cooldown, so the next message again reports no stars.
		assertEquals(8, stored(steve, "Shears.cooldown"));
		assertEquals("You do not have any Shrones!", last(steve.actionBars));
		server.tick(10);
		assertEquals(14, mob.getHealth(), 1e-9);

		server.tick(50);
		Player alex = server.joinPlayer("Alex");
		alex.setOp(true);
		alex.setItemInHand(plugin.getItems().getShears(1, 1));
		alex.getInventory().addItem(plugin.getItems().getNetherStar(1));
		server.interact(alex, Action.RIGHT_CLICK_AIR);
		server.tick(40);
		server.interact(alex, Action.RIGHT_CLICK_AIR);
		assertEquals("Pasion's Ability Cooldown: 6", last(alex.actionBars));
		// 100 ticks in all have passed since Steve's use, so 8 becomes 3; Alex's second try, two
		// seconds after his first, reports 6.
		assertEquals(3, stored(steve, "Shears.cooldown"));
	}

	@Test
	void meleeHitDealsTheSettingsDamage() {
		steve.setOp(true);
		LivingEntity mob = zombie(1.5, 0.5);
		server.attack(steve, mob);
		// A bare-hand hit keeps the server's 1 damage; with the hoe the hit is expected to deal 8
		// (19 to 11).
		assertEquals(19, mob.getHealth(), 1e-9);
		steve.setItemInHand(plugin.getItems().getDiamondHoe(1));
		server.attack(steve, mob);
		assertEquals(11, mob.getHealth(), 1e-9);
		// A hit on an item frame, which is not living, must not make a handler throw, since stop
		// fails the test on such a log line.
		server.attack(steve, world.spawnEntity(new Location(world, 1.5, World.GROUND, 0.5), EntityType.ITEM_FRAME));
	}

	@Test
	void droppedPhantomMembraneExplodesUnlessPickedUp() {
		steve.setItemInHand(plugin.getItems().getPhantomMembrane(1));
		Item dropped = server.dropHeldItem(steve);
		server.tick(20 * 19);
		assertTrue(world.explosions.isEmpty());
		server.tick(20);
		// The dropped item is expected to explode once, twenty seconds after the drop, at its own
		// location, and not again.
		assertEquals(dropped.getLocation(), world.explosions.get(0));
		server.tick(20 * 20);
		assertEquals(1, world.explosions.size());

		steve.setItemInHand(plugin.getItems().getPhantomMembrane(1));
		Item other = server.dropHeldItem(steve);
		server.pickup(steve, dropped);
		server.tick(20 * 21);
		assertEquals(2, world.explosions.size());
		// The second drop likewise explodes once, twenty seconds after it; no pickup brings
		// another explosion, and a membrane ends up in the hand slot that the drop emptied.
		assertEquals(other.getLocation(), world.explosions.get(1));
		server.pickup(steve, other);
		server.tick(20 * 40);
		assertEquals(2, world.explosions.size());
		assertEquals(Material.PHANTOM_MEMBRANE, steve.getItemInHand().getType());
	}
}
