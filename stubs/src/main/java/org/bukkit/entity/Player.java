// Stand-in for the server's Bukkit API (1.13 era), written for StarningLeons; not the real API.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.util.Vector;

/** A player: keeps the chat messages, action bars and sounds it receives. */
public class Player extends HumanEntity implements CommandSender {

	private final String name;
	private boolean sneaking;
	private boolean online = true;
	public final List<String> messages = new ArrayList<>();
	public final List<String> actionBars = new ArrayList<>();
	public final List<Sound> sounds = new ArrayList<>();
	private final Spigot spigot = new Spigot();

	public Player(String name, Location location) {
		super(EntityType.PLAYER, location);
		this.name = name;
		// Always the offline-mode UUID derived from the name; an online-mode server gives the
		// account's UUID instead.
		setUniqueId(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
	}

	@Override
	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return name;
	}

	@Override
	public void sendMessage(String message) {
		messages.add(message);
	}

	public boolean performCommand(String command) {
		return Bukkit.getServer().dispatchCommand(this, command);
	}

	public boolean isSneaking() {
		return sneaking;
	}

	public void setSneaking(boolean sneaking) {
		this.sneaking = sneaking;
	}

	public boolean isOnline() {
		return online;
	}

	public void setOnline(boolean online) {
		this.online = online;
	}

	@Override
	public double getEyeHeight() {
		// Fixed at standing height, whereas on the server it drops while sneaking.
		return 1.62;
	}

	public Location getEyeLocation() {
		return getLocation().add(0, getEyeHeight(), 0);
	}

	public void playSound(Location loc, Sound sound, float volume, float pitch) {
		sounds.add(sound);
	}

	/** Follows the look from the eyes to the first block not in transparent (null: air only). */
	public Block getTargetBlock(Set<Material> transparent, int range) {
		Location eye = getEyeLocation();
		Vector step = eye.getDirection().multiply(0.05);
		Location at = eye.clone();
		for (int i = 0; i < range * 20; i++) {
			at.add(step);
			Material type = getWorld().getTypeAt(at.getBlockX(), at.getBlockY(), at.getBlockZ());
			if (transparent == null ? type != Material.AIR : !transparent.contains(type)) break;
		}
		return getWorld().getBlockAt(at.getBlockX(), at.getBlockY(), at.getBlockZ());
	}

	public Spigot spigot() {
		return spigot;
	}

	public class Spigot {

		public void sendMessage(ChatMessageType type, BaseComponent... components) {
			String text = BaseComponent.toLegacyText(components);
			if (type == ChatMessageType.ACTION_BAR) actionBars.add(text);
			else messages.add(text);
		}
	}
}
