// Stand-in for the server's Bukkit API (1.13 era), written for StarningLeons; not the real API.
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.PrepareAnvilEvent;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.AnvilInventory;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;
import org.yaml.snakeyaml.Yaml;

/**
 * The server: one world named "world", its players, the plug-ins it loads, their commands and
 * recipes, the scheduler and the main scoreboard. The methods under "The host's part" do what the
 * game does when a player acts, firing the same events to the registered handlers.
 */
public class Server {

	private final ConsoleCommandSender console = new ConsoleCommandSender();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final ScoreboardManager scoreboardManager = new ScoreboardManager();
	private final List<World> worlds = new ArrayList<>();
	private final List<Player> players = new ArrayList<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final List<ShapedRecipe> recipes = new ArrayList<>();
	private final List<JavaPlugin> plugins = new ArrayList<>();

	public Server() {
		worlds.add(new World("world"));
		Bukkit.setServer(this);
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public ScoreboardManager getScoreboardManager() {
		return scoreboardManager;
	}

	public List<World> getWorlds() {
		return new ArrayList<>(worlds);
	}

	public World getWorld(String name) {
		for (World w : worlds) {
			if (w.getName().equals(name)) return w;
		}
		return null;
	}

	public World createWorld(String name) {
		World w = new World(name);
		worlds.add(w);
		return w;
	}

	public Player getPlayerExact(String name) {
		for (Player p : players) {
			if (p.getName().equalsIgnoreCase(name)) return p;
		}
		return null;
	}

	public Inventory createInventory(Object holder, int size, String title) {
		return new Inventory(size, title);
	}

	public boolean addRecipe(ShapedRecipe recipe) {
		return recipes.add(recipe);
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	/** Runs a command line ("sl give Strinfer") for the sender; false when no command has that label. */
	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.replaceFirst("^/", "").split(" ");
		PluginCommand cmd = getPluginCommand(words[0]);
		if (cmd == null || cmd.getExecutor() == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		String[] args = Arrays.copyOfRange(words, 1, words.length);
		if (!cmd.getExecutor().onCommand(sender, cmd, words[0], args) && !cmd.getUsage().isEmpty()) {
			sender.sendMessage(cmd.getUsage().replace("<command>", words[0]));
		}
		return true;
	}

	// The host's part

	/** Reads plugin.yml from the loader, declares its commands and constructs its main class. */
	@SuppressWarnings("unchecked")
	public JavaPlugin loadPlugin(ClassLoader loader, File pluginsFolder) throws IOException, ReflectiveOperationException {
		Map<String, Object> yml;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			if (in == null) throw new IOException("plugin.yml not found");
			yml = new Yaml().load(in);
		}
		String name = (String) yml.get("name");
		Map<String, Map<String, Object>> cmds = (Map<String, Map<String, Object>>) yml.get("commands");
		if (cmds != null) {
			for (Map.Entry<String, Map<String, Object>> c : cmds.entrySet()) {
				Map<String, Object> o = c.getValue() == null ? Collections.<String, Object>emptyMap() : c.getValue();
				Object aliases = o.get("aliases");
				List<String> list = aliases instanceof List ? (List<String>) aliases
						: aliases == null ? new ArrayList<String>() : Collections.singletonList(aliases.toString());
				PluginCommand pc = new PluginCommand(c.getKey(), o.get("usage") == null ? "" : o.get("usage").toString());
				commands.put(c.getKey().toLowerCase(), pc);
				for (String alias : list) commands.put(alias.toLowerCase(), pc);
			}
		}
		JavaPlugin.prepare(name, new File(pluginsFolder, name));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main"), true, loader).getDeclaredConstructor().newInstance();
		plugins.add(plugin);
		return plugin;
	}

	public void enablePlugin(JavaPlugin plugin) {
		plugin.onEnable();
	}

	/** Disables every plug-in and stops their tasks. */
	public void shutdown() {
		for (JavaPlugin p : plugins) p.onDisable();
		scheduler.cancelTasks();
	}

	/** Advances the server by ticks: due tasks run, then every entity moves. */
	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			scheduler.tick();
			for (World w : worlds) {
				for (Entity e : w.getEntities()) e.tick();
			}
		}
	}

	/** Tab completion of a typed line: the completer's list, or the online players' names for null. */
	public List<String> tabComplete(CommandSender sender, String line) {
		String[] words = line.replaceFirst("^/", "").split(" ", -1);
		PluginCommand cmd = getPluginCommand(words[0]);
		List<String> list = null;
		TabCompleter completer = cmd == null ? null : cmd.getTabCompleter();
		if (completer != null) list = completer.onTabComplete(sender, cmd, words[0], Arrays.copyOfRange(words, 1, words.length));
		if (list == null) {
			list = new ArrayList<>();
			for (Player p : players) list.add(p.getName());
		}
		return list;
	}

	public Player joinPlayer(String name) {
		Player p = new Player(name, new Location(worlds.get(0), 0.5, World.GROUND, 0.5));
		p.getWorld().addEntity(p);
		players.add(p);
		pluginManager.callEvent(new PlayerJoinEvent(p));
		return p;
	}

	public void quitPlayer(Player p) {
		p.setOnline(false);
		players.remove(p);
		p.getWorld().removeEntity(p);
	}

	/** A click fires for the main hand; a right-click then fires for the off hand too. Returns the main hand's event. */
	public PlayerInteractEvent interact(Player p, Action action) {
		PlayerInteractEvent e = pluginManager.callEvent(new PlayerInteractEvent(p, action, EquipmentSlot.HAND));
		if (action == Action.RIGHT_CLICK_AIR || action == Action.RIGHT_CLICK_BLOCK) pluginManager.callEvent(new PlayerInteractEvent(p, action, EquipmentSlot.OFF_HAND));
		return e;
	}

	/** Shoots the held bow: a new arrow flies from the eyes along the look. */
	public Arrow shootBow(Player p) {
		ItemStack bow = p.getItemInHand();
		if (bow.getType() != Material.BOW) return null;
		Arrow arrow = p.getWorld().spawnArrow(p.getEyeLocation(), p.getLocation().getDirection(), 3f, 0f);
		arrow.setShooter(p);
		if (pluginManager.callEvent(new EntityShootBowEvent(p, bow, arrow)).isCancelled()) arrow.remove();
		return arrow;
	}

	public Item dropHeldItem(Player p) {
		ItemStack held = p.getItemInHand();
		if (held.getType() == Material.AIR) return null;
		p.setItemInHand(null);
		Item item = p.getWorld().dropItem(p.getEyeLocation(), held);
		item.setVelocity(p.getLocation().getDirection().multiply(0.3));
		if (pluginManager.callEvent(new PlayerDropItemEvent(p, item)).isCancelled()) {
			item.remove();
			p.setItemInHand(held);
		}
		return item;
	}

	public void pickup(Player p, Item item) {
		if (pluginManager.callEvent(new PlayerPickupItemEvent(p, item)).isCancelled()) return;
		p.getInventory().addItem(item.getItemStack());
		item.remove();
	}

	/** A melee hit: the event's damage, after the handlers, is applied to a living target. */
	public void attack(Player p, Entity target) {
		EntityDamageByEntityEvent e = pluginManager.callEvent(new EntityDamageByEntityEvent(p, target, 1));
		if (!e.isCancelled() && target instanceof LivingEntity) ((LivingEntity) target).damage(e.getDamage());
	}

	/** A click on a slot of an inventory in the player's open view; an uncancelled click takes the item. */
	public InventoryClickEvent click(Player p, Inventory clicked, int slot, boolean shift) {
		ItemStack current = clicked.getItem(slot);
		InventoryClickEvent e = pluginManager.callEvent(new InventoryClickEvent(p, p.getOpenInventory(), clicked, current,
				shift ? ClickType.SHIFT_LEFT : ClickType.LEFT));
		if (!e.isCancelled() && current != null) clicked.setItem(slot, null);
		return e;
	}

	/** Places nine items (null for empty) in a crafting grid; returns what the player can take. */
	public ItemStack craft(Player p, ItemStack... grid) {
		CraftingInventory inv = new CraftingInventory(grid);
		for (ShapedRecipe r : recipes) {
			if (r.matches(grid)) {
				inv.setResult(r.getResult());
				break;
			}
		}
		pluginManager.callEvent(new PrepareItemCraftEvent(inv, Collections.<HumanEntity>singletonList(p)));
		return inv.getResult();
	}

	/** Places two items in an anvil; the plain result of two items of one type is the first repaired. */
	public ItemStack anvil(Player p, ItemStack first, ItemStack second) {
		ItemStack plain = second != null && first.getType() == second.getType() ? first.clone() : null;
		return pluginManager.callEvent(new PrepareAnvilEvent(new AnvilInventory(first, second), plain)).getResult();
	}
}
