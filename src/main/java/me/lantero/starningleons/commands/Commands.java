/*
 * Runs the plugin's command: help, give, reset, reload and recipes, each gated by its own
 * starningleons.commands permission, with console senders limited to reload. For players the
 * arguments are read in stages: an optional amount from the fourth argument, then a target player,
 * then dispatch on the subcommand. Give puts items built by ItemManager into the target's
 * inventory, reset zeroes a stored cooldown in the players file and saves it, and reload re-reads
 * the config files. Item names are matched case-insensitively against names from the language
 * file.
 */
package me.lantero.starningleons.commands;

import me.lantero.starningleons.Main;
import me.lantero.starningleons.utils.Text;
import me.lantero.starningleons.utils.Utils;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor {

	private Main plugin;
	/**
	 * Both files are re-fetched at the start of every command so they follow reloads; the reset
	 * helpers depend on players having been set by onCommand first.
	 */
	private FileConfiguration lang;
	private FileConfiguration players;
	
	public Commands(Main plugin) {
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		lang = plugin.getLang();
		players = plugin.getPlayers();
		// Default when no fourth argument is given, so /sl give <item> <player> gives one item.
		int amount = 1;
		
		if(!(sender instanceof Player)) {
			// args.length is tested first so a bare /sl from the console does not index an empty
			// array; other console input falls through to the final return true.
			if(args.length == 0||!args[0].equalsIgnoreCase("reload")) sender.sendMessage(Utils.chat("&4You can only use the '/sl reload' command!"));
			else {
				// Reloads the main config, then the language file, then the players file through
				// ConfigManager.
				plugin.reloadConfig();
				plugin.getConfigManager().reloadLang();
				plugin.getConfigManager().reloadPlayers();
				sender.sendMessage(Utils.chat("&aSuccessfuly reloaded all config files"));
				return true;
			}
		}else {
			
			Player p = (Player) sender;
			
			// A missing subcommand is treated as help, so every branch below runs with at least
			// one argument.
			if(args.length == 0 || args[0].equalsIgnoreCase("help") || args[0].equalsIgnoreCase("?")) {
				if(!p.hasPermission("starningleons.commands.help")) {
					p.sendMessage(Utils.chat(lang.getString("Messages.no-perm-command")));
					return true;
				}
				p.sendMessage(Utils.chat("&3&nHELP:"));
				p.sendMessage(Utils.chat("&b/sl give <item> <player> <amount> - &3Give a player an item"));
				p.sendMessage(Utils.chat("&b/sl reset <item> <player> - &3Reset a player's cooldown"));
				p.sendMessage(Utils.chat("&b/sl reload - &3Reload the config files"));
				p.sendMessage(Utils.chat("&b/sl recipes <player> - &3Give a player the recipe book"));
				return true;
			}else {
				// The target defaults to the sender and is replaced only when a player argument is
				// present.
				Player target = p;
				if(args.length>=4) {
					try {
						// Parsed before any target lookup or dispatch, so a bad amount stops the
						// command early; /sl give <item> <player> 32 sets amount to 32.
						amount = Integer.parseInt(args[3]);
					}catch(NumberFormatException e) {
						// On a non-number, a sender lacking the give or reset permission gets the
						// permission message instead of the number error.
						if(args[0].equalsIgnoreCase("give")) {
							if(!p.hasPermission("starningleons.commands.give")) {
								p.sendMessage(Utils.chat(lang.getString("Messages.no-perm-command")));
								return true;
							}
						}else if(args[0].equalsIgnoreCase("reset")){
							if(!p.hasPermission("starningleons.commands.reset")) {
								p.sendMessage(Utils.chat(lang.getString("Messages.no-perm-command")));
								return true;
							}
						}
						p.sendMessage(Utils.chat("&cPlease enter a valid number"));
						return true;
					}
				}
				
				// With three or more arguments the third is the target. Permission is checked
				// before the lookup, so an unauthorised sender gets the permission message even
				// for an unknown name.
				if(args.length>=3) {
					if(args[0].equalsIgnoreCase("give")) {
						if(!p.hasPermission("starningleons.commands.give")) {
							p.sendMessage(Utils.chat(lang.getString("Messages.no-perm-command")));
							return true;
						}
					}else if(args[0].equalsIgnoreCase("reset")){
						if(!p.hasPermission("starningleons.commands.reset")) {
							p.sendMessage(Utils.chat(lang.getString("Messages.no-perm-command")));
							return true;
						}
					}
					// Null here means no online player has that exact name, and the command stops
					// without acting.
					target = plugin.getServer().getPlayerExact(args[2]);
					if(target == null) {
						p.sendMessage(Utils.chat("&cPlayer was not found"));
						return true;
					}
				}else {
					// Recipes has no item argument, so its player is the second argument and is
					// looked up only on this two-argument path.
					if(args[0].equalsIgnoreCase("recipes")&&args.length>=2) {
						if(!p.hasPermission("starningleons.commands.recipes")) {
							p.sendMessage(Utils.chat(lang.getString("Messages.no-perm-command")));
							return true;
						}
						target = plugin.getServer().getPlayerExact(args[1]);
						if(target == null) {
							p.sendMessage(Utils.chat("&cPlayer was not found"));
							return true;
						}
					}
				}
				
				if(args.length>=1) {
					if(args[0].equalsIgnoreCase("give")) {
						if(!p.hasPermission("starningleons.commands.give")) {
							p.sendMessage(Utils.chat(lang.getString("Messages.no-perm-command")));
							return true;
						}else {
							// An item name is required; without one the usage line is shown and
							// nothing is given.
							if(args.length<2) {
								p.sendMessage(Utils.chat("&cUsage: /sl give <item> <player> <amount>"));
								return true;
							}else {
								// Each name comes from the language file at call time, so renaming
								// an item in that file changes what must be typed here.
								if(args[1].equalsIgnoreCase(Text.diamondHoeName(lang))) {
									target.getInventory().addItem(plugin.getItems().getDiamondHoe(amount));
									p.sendMessage(Utils.chat("&aSuccessfuly gave " + amount + " " + Text.diamondHoeName(lang) + "&a to " + target.getDisplayName()));
								}else if(args[1].equalsIgnoreCase(Text.bowName(lang))) {
									target.getInventory().addItem(plugin.getItems().getBow(amount));
									p.sendMessage(Utils.chat("&aSuccessfuly gave " + amount + " " + Text.bowName(lang) + "&a to " + target.getDisplayName()));
								}else if(args[1].equalsIgnoreCase(Text.ironAxeName(lang))) {
									target.getInventory().addItem(plugin.getItems().getIronAxe(amount));
									p.sendMessage(Utils.chat("&aSuccessfuly gave " + amount + " " + Text.ironAxeName(lang) + "&a to " + target.getDisplayName()));
								}else if(args[1].equalsIgnoreCase(Text.shearsName(lang))){
									// getShears takes a second argument that is fixed at 1 both
									// here and in the all branch.
									target.getInventory().addItem(plugin.getItems().getShears(amount, 1));
									p.sendMessage(Utils.chat("&aSuccessfuly gave " + amount + " " + Text.shearsName(lang) + "&a to " + target.getDisplayName()));
								}else if(args[1].equalsIgnoreCase(Text.diamondShovelName(lang))) {
									target.getInventory().addItem(plugin.getItems().getDiamondShovel(amount));
									p.sendMessage(Utils.chat("&aSuccessfuly gave " + amount + " " + Text.diamondShovelName(lang) + "&a to " + target.getDisplayName()));
								}else if(args[1].equalsIgnoreCase(Text.brewingStandName(lang))) {
									target.getInventory().addItem(plugin.getItems().getBrewingStand(amount));
									p.sendMessage(Utils.chat("&aSuccessfuly gave " + amount + " " + Text.brewingStandName(lang) + "&a to " + target.getDisplayName()));
								}else if(args[1].equalsIgnoreCase(Text.phantomMembraneName(lang))) {
									target.getInventory().addItem(plugin.getItems().getPhantomMembrane(amount));
									p.sendMessage(Utils.chat("&aSuccessfuly gave " + amount + " " + Text.phantomMembraneName(lang) + "&a to " + target.getDisplayName()));
								}else if(args[1].equalsIgnoreCase(Text.netherStarName(lang))) {
									target.getInventory().addItem(plugin.getItems().getNetherStar(amount));
									p.sendMessage(Utils.chat("&aSuccessfuly gave " + amount + " " + Text.netherStarName(lang) + "&a to " + target.getDisplayName()));
								}else if(args[1].equalsIgnoreCase("items")) {
									p.sendMessage(Utils.chat("&aAvalible items: &f" + Text.diamondHoeName(lang) + ", " + Text.bowName(lang) + ", " + Text.ironAxeName(lang) + ", " + Text.shearsName(lang) + ", " + Text.diamondShovelName(lang) + ", " + Text.brewingStandName(lang) + ", " + Text.phantomMembraneName(lang) + ", " + Text.netherStarName(lang)));
								}else if(args[1].equalsIgnoreCase("all")) {
									target.getInventory().addItem(plugin.getItems().getDiamondHoe(amount));
									target.getInventory().addItem(plugin.getItems().getBow(amount));
									target.getInventory().addItem(plugin.getItems().getIronAxe(amount));
									target.getInventory().addItem(plugin.getItems().getShears(amount, 1));
									target.getInventory().addItem(plugin.getItems().getDiamondShovel(amount));
									target.getInventory().addItem(plugin.getItems().getBrewingStand(amount));
									target.getInventory().addItem(plugin.getItems().getPhantomMembrane(amount));
									target.getInventory().addItem(plugin.getItems().getNetherStar(amount));
									p.sendMessage(Utils.chat("&aSuccessfuly gave " + amount + " of all items to " + target.getDisplayName()));
								}else {
									p.sendMessage(Utils.chat("Unkown argument. Use /sl give items for the list of items"));
								}
								// A single return covers every item branch, including the
								// unknown-argument message.
								return true;
							}
						}
					}else if(args[0].equalsIgnoreCase("reload")) {
						if(!p.hasPermission("starningleons.commands.reload")) {
							p.sendMessage(Utils.chat(lang.getString("Messages.no-perm-command")));
							return true;
						}else {
							// Same reload sequence as the console path above.
							plugin.reloadConfig();
							plugin.getConfigManager().reloadLang();
							plugin.getConfigManager().reloadPlayers();
							p.sendMessage(Utils.chat("&aSuccessfuly reloaded all config files"));
							return true;
						}
					}else if(args[0].equalsIgnoreCase("reset")) {
						if(!p.hasPermission("starningleons.commands.reset")) {
							p.sendMessage(Utils.chat(lang.getString("Messages.no-perm-command")));
							return true;
						}else {
							// Without an item name the usage line is shown and no cooldown is
							// touched.
							if(args.length<2) {
								p.sendMessage(Utils.chat("&cUsage: /sl reset <item> <player>"));
								return true;
							}else {
								if(args[1].equalsIgnoreCase(Text.diamondHoeName(lang))) {
									// Each helper writes the players file and saves it before the
									// confirmation is sent.
									resetDiamondHoe(target);
									p.sendMessage(Utils.chat("&aSuccessfuly reseted " + target.getDisplayName() + "&a's " + Text.diamondHoeName(lang) + "&a's cooldown"));
								}else if(args[1].equalsIgnoreCase(Text.bowName(lang))) {
									resetBow(target);
									p.sendMessage(Utils.chat("&aSuccessfuly reseted " + target.getDisplayName() + "&a's " + Text.bowName(lang) + "&a's cooldown"));
								}else if(args[1].equalsIgnoreCase(Text.ironAxeName(lang))) {
									resetIronAxe(target);
									p.sendMessage(Utils.chat("&aSuccessfuly reseted " + target.getDisplayName() + "&a's " + Text.ironAxeName(lang) + "&a's cooldown"));
								}else if(args[1].equalsIgnoreCase(Text.shearsName(lang))){
									resetShears(target);
									p.sendMessage(Utils.chat("&aSuccessfuly reseted " + target.getDisplayName() + "&a's " + Text.shearsName(lang) + "&a's cooldown"));
								}else if(args[1].equalsIgnoreCase(Text.diamondShovelName(lang))) {
									resetDiamondShovel(target);
									p.sendMessage(Utils.chat("&aSuccessfuly reseted " + target.getDisplayName() + "&a's " + Text.diamondShovelName(lang) + "&a's cooldown"));
								}else if(args[1].equalsIgnoreCase(Text.brewingStandName(lang))){
									resetBrewingStand(target);
									p.sendMessage(Utils.chat("&aSuccessfuly reseted " + target.getDisplayName() + "&a's " + Text.brewingStandName(lang) + "&a's cooldown"));
								}else if(args[1].equalsIgnoreCase("all")){
									resetDiamondHoe(target);
									resetBow(target);
									resetIronAxe(target);
									resetShears(target);
									resetDiamondShovel(target);
									resetBrewingStand(target);
									p.sendMessage(Utils.chat("&aSuccessfuly reseted " + target.getDisplayName() + "&a's all cooldowns"));
								}else if(args[1].equalsIgnoreCase("items")){
									p.sendMessage(Utils.chat("&aAvalible items: &f" + Text.diamondHoeName(lang) + ", " + Text.bowName(lang) + ", " + Text.ironAxeName(lang) + ", " + Text.shearsName(lang) + ", " + Text.diamondShovelName(lang) + ", " + Text.brewingStandName(lang)));
								}
								return true;
							}
						}
					}else if(args[0].equalsIgnoreCase("recipes")) {
						if(!p.hasPermission("starningleons.commands.recipes")) {
							p.sendMessage(Utils.chat(lang.getString("Messages.no-perm-command")));
							return true;
						}else {
							// amount stays 1 unless a fourth argument was given.
							target.getInventory().addItem(plugin.getItems().getRecipeBook(amount));
							// The book's name is read from the ItemManager meta rather than from
							// the language file.
							p.sendMessage(Utils.chat("&aSuccessfuly gave " + amount + " " + plugin.getItems().getRecipeBookMeta().getDisplayName() + "&a to " + target.getDisplayName()));
							return true;
						}
					}else {
						// Unknown subcommand; this branch has no return of its own and reaches the
						// final return true.
						p.sendMessage(Utils.chat("&cUnkown argument, use /sl help for the commands"));
					}
				}else {
					return false;
				}
			}
		}
		return true;
	}
	
	/**
	 * Writes 0 under the key <uuid>.DiamondHoe.cooldown in the players file, so a player with UUID
	 * u gets u.DiamondHoe.cooldown set to 0. It then saves the file immediately, so the reset
	 * persists even without a later save.
	 */
	@SuppressWarnings("deprecation")
	private void resetDiamondHoe(Player target) {
		players.set(target.getUniqueId() + ".DiamondHoe.cooldown", 0);
		plugin.getConfigManager().savePlayers();
	}
	/**
	 * Same as resetDiamondHoe, under the Bow section of the player's entry.
	 */
	@SuppressWarnings("deprecation")
	private void resetBow(Player target) {
		players.set(target.getUniqueId() + ".Bow.cooldown", 0);
		plugin.getConfigManager().savePlayers();
	}
	/**
	 * Same pattern, under the IronAxe section.
	 */
	@SuppressWarnings("deprecation")
	private void resetIronAxe(Player target) {
		players.set(target.getUniqueId() + ".IronAxe.cooldown", 0);
		plugin.getConfigManager().savePlayers();
	}
	/**
	 * Same pattern, under the Shears section.
	 */
	@SuppressWarnings("deprecation")
	private void resetShears(Player target) {
		players.set(target.getUniqueId() + ".Shears.cooldown", 0);
		plugin.getConfigManager().savePlayers();
	}
	/**
	 * Same pattern, under the DiamondShovel section.
	 */
	@SuppressWarnings("deprecation")
	private void resetDiamondShovel(Player target) {
		players.set(target.getUniqueId() + ".DiamondShovel.cooldown", 0);
		plugin.getConfigManager().savePlayers();
	}
	/**
	 * Same pattern, under the BrewingStand section; together with the other five, this covers
	 * every item that the all reset clears.
	 */
	@SuppressWarnings("deprecation")
	private void resetBrewingStand(Player target) {
		players.set(target.getUniqueId() + ".BrewingStand.cooldown", 0);
		plugin.getConfigManager().savePlayers();
	}

}
