/*
 * Builds tab-completion suggestions for the plugin's command, offering only what the player holds
 * permission for. The first argument lists subcommands. The second lists item display names from
 * the language file for give and reset. The fourth offers sample amounts for give. Any other
 * position, or a console sender, returns null.
 */
package me.lantero.starningleons.commands;

import java.util.ArrayList;
import java.util.List;

import me.lantero.starningleons.Main;
import me.lantero.starningleons.utils.Text;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class ChatTabCompleter implements TabCompleter {

	private Main plugin;
	/**
	 * Set at construction, but refreshed at each second-argument completion so names from a
	 * reloaded language file appear.
	 */
	private FileConfiguration lang;
	
	public ChatTabCompleter(Main plugin) {
		this.plugin = plugin;
		this.lang = plugin.getLang();
	}
	
	@Override
	public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(!(sender instanceof Player)) return null;
		Player p = (Player) sender;
		List<String> list = new ArrayList<String>();
		
		// args.length counts the argument being typed, so case 1 is the subcommand and case 2 the
		// item name.
		switch(args.length) {
		case 1:
			if(p.hasPermission("starningleons.commands.give")) list.add("give");
			if(p.hasPermission("starningleons.commands.reset")) list.add("reset");
			if(p.hasPermission("starningleons.commands.reload")) list.add("reload");
			if(p.hasPermission("starningleons.commands.recipes")) list.add("recipes");
			if(p.hasPermission("starningleons.commands.help")) list.add("help");
			return list;
		case 2:
			lang = plugin.getLang();
			if(args[0].equalsIgnoreCase("give") && p.hasPermission("starningleons.commands.give")) {
				list.add(Text.diamondHoeName(lang));
				list.add(Text.bowName(lang));
				list.add(Text.ironAxeName(lang));
				list.add(Text.shearsName(lang));
				list.add(Text.diamondShovelName(lang));
				list.add(Text.brewingStandName(lang));
				list.add(Text.phantomMembraneName(lang));
				list.add(Text.netherStarName(lang));
				return list;
			}else if(args[0].equalsIgnoreCase("reset") && p.hasPermission("starningleons.commands.reset")) {
				list.add(Text.diamondHoeName(lang));
				list.add(Text.bowName(lang));
				list.add(Text.ironAxeName(lang));
				list.add(Text.shearsName(lang));
				list.add(Text.diamondShovelName(lang));
				list.add(Text.brewingStandName(lang));
				return list;
			};
		// An unmatched case 2 falls through to this test, which repeats the give check and so
		// cannot match; the method then returns null.
		case 4:
			if(args[0].equalsIgnoreCase("give") && p.hasPermission("starningleons.commands.give")) {
				list.add("1");
				list.add("32");
				list.add("64");
				return list;
			};
		}
		
		// Null lets Bukkit fall back to its default suggestions, the online player names, which
		// suits the third argument, <player>.
		return null;
		
	}

}
