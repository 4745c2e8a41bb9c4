/*
 * Plugin entry point: it builds the config, item, recipe and inventory managers when the server
 * constructs the plugin, then on enable loads configs and recipes, wires up the starningleons
 * command executor and tab completer, and registers the event listeners. Each helper receives this
 * instance and reaches the shared config files and managers through the getters below.
 */
package me.lantero.starningleons;

import me.lantero.starningleons.commands.ChatTabCompleter;
import me.lantero.starningleons.commands.Commands;
import me.lantero.starningleons.crafters.AnvilChanges;
import me.lantero.starningleons.crafters.CraftingPermissions;
import me.lantero.starningleons.crafters.ItemsCraft;
import me.lantero.starningleons.listeners.BowShoot;
import me.lantero.starningleons.listeners.DiamondHoeClick;
import me.lantero.starningleons.listeners.DynonOnGround;
import me.lantero.starningleons.listeners.FaresClick;
import me.lantero.starningleons.listeners.IronAxeClick;
import me.lantero.starningleons.listeners.MeleeAttacks;
import me.lantero.starningleons.listeners.PasionClick;
import me.lantero.starningleons.listeners.RecipeBookClick;
import me.lantero.starningleons.managers.ConfigManager;
import me.lantero.starningleons.managers.CooldownManager;
import me.lantero.starningleons.managers.InventoryManager;
import me.lantero.starningleons.managers.ItemManager;
import me.lantero.starningleons.managers.RecipeManager;
import me.lantero.starningleons.utils.Text;
import me.lantero.starningleons.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	/**
	 * Field initializers run when the plugin object is constructed, before onEnable, so every
	 * manager already exists when onEnable starts, but no config file has been loaded yet.
	 */
	private ConsoleCommandSender sender = getServer().getConsoleSender();
	private ConfigManager cfgmanager = new ConfigManager(this);
	private ItemManager items = new ItemManager(this);
	private RecipeManager recipes = new RecipeManager(this);
	private InventoryManager invmanager = new InventoryManager(this);
	
	public void onEnable() {
		// Configs must be loaded first, because the ChatTabCompleter constructor a few lines down
		// reads the language file through getLang.
		cfgmanager.loadConfigs();
		recipes.loadRecipes();
		// Both the executor and the tab completer are attached to the same command, so the two
		// must agree on subcommand names and argument positions.
		getCommand("starningleons").setExecutor(new Commands(this));
		getCommand("starningleons").setTabCompleter(new ChatTabCompleter(this));
		Bukkit.getPluginManager().registerEvents(new RecipeBookClick(this), this);
		Bukkit.getPluginManager().registerEvents(new DiamondHoeClick(this), this);
		Bukkit.getPluginManager().registerEvents(new BowShoot(this), this);
		Bukkit.getPluginManager().registerEvents(new IronAxeClick(this), this);
		// CooldownManager is registered as an event listener here, alongside the crafting and
		// click listeners.
		Bukkit.getPluginManager().registerEvents(new CooldownManager(this), this);
		Bukkit.getPluginManager().registerEvents(new ItemsCraft(this), this);
		Bukkit.getPluginManager().registerEvents(new AnvilChanges(this), this);
		Bukkit.getPluginManager().registerEvents(new CraftingPermissions(this), this);
		// These four are only constructed with the plugin passed in; this method does not hand
		// them to registerEvents.
		new FaresClick(this);
		new PasionClick(this);
		new MeleeAttacks(this);
		new DynonOnGround(this);
		sender.sendMessage(Utils.chat(Text.getPrefix() + "&aEnabled"));
	}
	
	public void onDisable() {
		sender.sendMessage(Utils.chat(Text.getPrefix() + "&4Disabled"));
	}
	
	/**
	 * Delegating getters over ConfigManager; Commands reads lang and players through these, and
	 * writes cooldown resets through getConfigManager().savePlayers().
	 */
	public FileConfiguration getLang() {
		return cfgmanager.getLang();
	}
	
	public FileConfiguration getPlayers() {
		return cfgmanager.getPlayers();
	}
	
	public void savePlayers() {
		cfgmanager.savePlayers();
	}
	
	public FileConfiguration getSettings() {
		return cfgmanager.getSettings();
	}
	
	public void reloadSettings() {
		cfgmanager.reloadSettings();
	}
	
	public ConfigManager getConfigManager() {
		return cfgmanager;
	}
	
	public ItemManager getItems() {
		return items;
	}
	
	public InventoryManager getInventories() {
		return invmanager;
	}
	
}
