/*
 * Checks the hoe and axe abilities, the Bow's homing arrow and a cooldown resumed after a rejoin,
 * by firing events through the server and ticking it at 20 ticks a second. Steve joins at (0.5,
 * GROUND, 0.5) with yaw 0, so he looks along +z, and every target is placed with that in mind.
 * Cooldowns are read back from the players store with stored, as whole seconds.
 */
package me.lantero.starningleons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.scoreboard.Team;
import org.junit.jupiter.api.Test;

/** The Diamond Hoe, the Bow, the Iron Axe and the cooldowns that resume on join. */
class AbilitiesTest extends PluginTest {

	@Test
	void diamondHoeStrikesTheHighestBlockWhereThePlayerLooks() {
		// A stone column at x 0, z 5, from GROUND to GROUND + 2, stands in Steve's look; the
		// strike is expected on its top block.
		for (int y = World.GROUND; y < World.GROUND + 3; y++) world.setTypeAt(0, y, 5, Material.STONE);
		steve.setItemInHand(plugin.getItems().getDiamondHoe(1));
		server.interact(steve, Action.RIGHT_CLICK_AIR);
		assertTrue(world.lightningStrikes.isEmpty());
		assertEquals("You do not have permission to use this item", last(steve.messages));

		steve.addPermission("starningleons.items.diamondhoe");
		assertTrue(server.interact(steve, Action.RIGHT_CLICK_AIR).isCancelled());
		assertEquals(new Location(world, 0, World.GROUND + 2, 5), world.lightningStrikes.get(0));
		assertEquals(15, stored(steve, "DiamondHoe.cooldown"));
		// The use itself sends no action bar; a use during the cooldown reports the seconds left
		// and does not strike again.
		assertTrue(steve.actionBars.isEmpty());
		server.interact(steve, Action.RIGHT_CLICK_AIR);
		assertEquals(1, world.lightningStrikes.size());
		assertEquals("Strinfer cooldown: 15s", last(steve.actionBars));
		// 300 ticks take the stored value from 15 to 0, but the ready message only comes one
		// second later.
		server.tick(20 * 15);
		assertEquals(0, stored(steve, "DiamondHoe.cooldown"));
		server.tick(20);
		assertEquals("Strinfer is ready to use!", last(steve.actionBars));

		// Sneaking switches the mode instead of striking; the block click that follows is expected
		// to explode at the same top block.
		steve.setSneaking(true);
		server.interact(steve, Action.RIGHT_CLICK_AIR);
		assertEquals("Strinfer ability: Grenade", last(steve.actionBars));
		steve.setSneaking(false);
		server.interact(steve, Action.RIGHT_CLICK_BLOCK);
		assertEquals(new Location(world, 0, World.GROUND + 2, 5), world.explosions.get(0));
	}

	@Test
	void diamondHoeDoesNothingOutsideTheWorlds() {
		steve.setOp(true);
		// Even for an op, a world other than "world" leaves the event uncancelled and stores no
		// cooldown.
		steve.teleport(new Location(server.createWorld("nether"), 0.5, World.GROUND, 0.5));
		steve.setItemInHand(plugin.getItems().getDiamondHoe(1));
		assertFalse(server.interact(steve, Action.RIGHT_CLICK_AIR).isCancelled());
		assertEquals(0, stored(steve, "DiamondHoe.cooldown"));
	}

	@Test
	void bowArrowHomesOnAMobButNotOnATeammateOrOnCooldown() {
		steve.setOp(true);
		steve.setItemInHand(plugin.getItems().getBow(1));
		Player alex = server.joinPlayer("Alex");
		alex.teleport(new Location(world, 2.5, World.GROUND, 8.5));
		// Both names on one main-scoreboard team make Utils.checkTeam give "in", so Alex, ahead
		// and to +x, must not draw the arrow.
		Team team = server.getScoreboardManager().getMainScoreboard().registerNewTeam("blue");
		team.addEntry("Steve");
		team.addEntry("Alex");
		Arrow arrow = server.shootBow(steve);
		assertEquals(10, stored(steve, "Bow.cooldown"));
		server.tick(4);
		assertEquals(0, arrow.getVelocity().getX(), 1e-9);

		// The zombie is on the -x side; once the 10-second cooldown is over, the arrow should turn
		// toward -x faster than 0.3 a tick and carry 6 damage.
		LivingEntity mob = zombie(-2.5, 8.5);
		server.tick(20 * 11);
		arrow = server.shootBow(steve);
		server.tick(4);
		assertTrue(arrow.getVelocity().getX() < -0.3);
		assertEquals(6, arrow.getDamage(), 1e-9);

		Arrow plain = server.shootBow(steve);
		server.tick(4);
		assertEquals(0, plain.getVelocity().getX(), 1e-9);
		assertEquals(20, mob.getHealth(), 1e-9);
	}

	@Test
	void ironAxePullsThenPushes() {
		steve.setOp(true);
		steve.setItemInHand(plugin.getItems().getIronAxe(1));
		LivingEntity mob = zombie(3, 0.5);
		server.interact(steve, Action.RIGHT_CLICK_AIR);
		// The pull deals 4 at once (20 to 16); one tick later the zombie, which started 2.5 blocks
		// away, is nearer than x 2.5.
		assertEquals(16, mob.getHealth(), 1e-9);
		server.tick(1);
		assertTrue(mob.getLocation().getX() < 2.5);
		assertEquals(10, stored(steve, "IronAxe.cooldown"));

		steve.setSneaking(true);
		server.interact(steve, Action.RIGHT_CLICK_AIR);
		assertEquals("Petra ability: Push", last(steve.actionBars));
		steve.setSneaking(false);
		// Sneaking only switched the mode to Push, so the reset is needed to clear the cooldown
		// the pull left.
		steve.performCommand("sl reset Petra");
		server.tick(20);
		mob.teleport(new Location(world, 3, World.GROUND, 0.5));
		server.interact(steve, Action.RIGHT_CLICK_AIR);
		server.tick(1);
		assertTrue(mob.getLocation().getX() > 3.5);
		assertEquals(12, mob.getHealth(), 1e-9);

		server.tick(20 * 10);
		assertEquals("Petra is ready to use!", last(steve.actionBars));
		server.interact(steve, Action.RIGHT_CLICK_AIR);
		server.tick(20 * 5);
		assertEquals(5, stored(steve, "IronAxe.cooldown"));
	}

	@Test
	void storedCooldownCountsDownAfterJoin() {
		server.quitPlayer(steve);
		// Steve is offline while the value is written and saved, so the countdown can only start
		// from his join: two seconds take 3 to 1 with no message, and the third second brings the
		// ready line.
		plugin.getPlayers().set(steve.getUniqueId() + ".IronAxe.cooldown", 3);
		plugin.savePlayers();
		Player back = server.joinPlayer("Steve");
		server.tick(20 * 2);
		assertEquals(1, stored(back, "IronAxe.cooldown"));
		assertTrue(back.actionBars.isEmpty());
		server.tick(20);
		assertEquals("Petra is ready to use!", last(back.actionBars));
	}
}
