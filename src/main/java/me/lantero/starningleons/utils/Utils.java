package me.lantero.starningleons.utils;

import java.util.Set;

import me.lantero.starningleons.Main;
import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class Utils {

	/**
	 * Turns the & colour codes into the ones the game shows.
	 */
	public static String chat(String s) {
		return ChatColor.translateAlternateColorCodes('&', s);
	}

	/**
	 * Teams of the server's main scoreboard: "in" when both are on the same team, "out" when they
	 * are on different teams, null when either is on none. A player's entry is its name, any other
	 * entity's its UUID.
	 */
	public static String checkTeam(Main plugin, Player p, LivingEntity le) {
		Scoreboard board = Bukkit.getScoreboardManager().getMainScoreboard();
		Team team = board.getEntryTeam(p.getName());
		Team other = board.getEntryTeam(le instanceof Player ? ((Player) le).getName() : le.getUniqueId().toString());
		if(team == null || other == null) return null;
		return team.getName().equals(other.getName()) ? "in" : "out";
	}

	public static void sendActionBar(Player p, String message) {
		p.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(message));
	}

	/**
	 * The first block that is not air along the player's look, within range.
	 */
	public static Block getTargetBlock(Player p, int range, Main plugin) {
		return p.getTargetBlock((Set<Material>) null, range);
	}

	/**
	 * Lightning that strikes the location and sets no fire.
	 */
	public static void spawnLightningWithoutFire(Location loc, Main plugin) {
		loc.getWorld().strikeLightningEffect(loc);
	}

	/**
	 * An explosion at the location that sets no fire.
	 */
	public static void spawnExplosion(Location loc, Main plugin) {
		loc.getWorld().createExplosion(loc.getX(), loc.getY(), loc.getZ(), 4.0f, false, true);
	}

	/**
	 * The enchantment glint, with the enchantment itself hidden.
	 */
	public static ItemStack addGlow(ItemStack is) {
		is.addUnsafeEnchantment(Enchantment.DURABILITY, 1);
		ItemMeta im = is.getItemMeta();
		im.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		is.setItemMeta(im);
		return is;
	}
}
