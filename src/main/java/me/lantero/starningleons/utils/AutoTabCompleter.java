/*
 * Suggests arguments for the starningleons command to players who are both operators and hold the
 * StarningLeons.commands permission. It picks a fixed list by how many arguments have been typed
 * and, from the second argument on, by whether the first one is give or reset.
 */
package me.lantero.starningleons.utils;

import java.util.ArrayList;
import java.util.List;

import me.lantero.starningleons.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class AutoTabCompleter implements TabCompleter {
	private Main plugin;

	/**
	 * Creating the object registers it, so nothing else is needed to enable completion; getCommand
	 * must find starningleons declared for this plugin, or the call fails on null.
	 */
	public AutoTabCompleter(Main plugin){
		this.plugin = plugin;
		plugin.getCommand("starningleons").setTabCompleter(this);
	}

	@Override
	public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {
		// Non-players get null here, as does any player who fails either check and any argument
		// position with no list below.
		if(!(sender instanceof Player)) return null;
		Player p = (Player)sender;
		if(p.isOp() && p.hasPermission("StarningLeons.commands")) {

			List<String> list = new ArrayList<>();
			if(args.length == 1) {
				list.add("help");
				list.add("give");
				list.add("reset");
				list.add("recipes");
				return list;
			}
			if(args.length == 2) {
				if(args[0].equalsIgnoreCase("give")) {
					list.add("strinfer");
					list.add("spyros");
					list.add("pedra");
					list.add("pasion");
					list.add("shrones");
					list.add("fares");
					list.add("dynon");
					list.add("vilion");
					list.add("all");
					list.add("items");
					return list;
				}else if(args[0].equalsIgnoreCase("reset")) {
					list.add("strinfer");
					list.add("spyros");
					list.add("pedra");
					list.add("pasion");
					list.add("fares");
					list.add("vilion");
					list.add("all");
					list.add("items");
					return list;
				}
			}
			// The fourth position after give suggests the stack sizes 64, 32 and 1; a third
			// argument gets no list from this method.
			if(args.length == 4) {
				if(args[0].equalsIgnoreCase("give")) {
					list.add("64");
					list.add("32");
					list.add("1");
					return list;
				}
			}
			return null;

		}else {

			return null;

		}
	}


}
