/*
 * Reads the chat prefix, a message and item display names from the language configuration, and
 * each item-name getter returns its configured name with every space removed.
 */
package me.lantero.starningleons.utils;

import me.lantero.starningleons.Main;

import org.bukkit.configuration.file.FileConfiguration;

public class Text {

    /**
     * Returns the fixed prefix only when the Messages.prefix flag is true and an empty string
     * otherwise, so callers can always prepend the result.
     */
    public static String getPrefix(Main plugin) {
        if(plugin.getLang().getBoolean("Messages.prefix")) {
            return "&8[&6StarningLeons&8] ";
        } else {
            return "";
        }
    }

    /**
     * Unlike the overload above, ignores the config flag and always returns the prefix.
     */
    public static String getPrefix() {
        return "&8[&6StarningLeons&8] ";
    }

    public static String noPermItem(Main plugin) {
        return plugin.getLang().getString("Messages.no-perm-item");
    }

    /**
     * The single-space pattern matches every literal space, so "Diamond Hoe" becomes "DiamondHoe";
     * the key must resolve to a string because replaceAll is called on the lookup result directly.
     */
    public static String diamondHoeName(FileConfiguration lang) {
        return lang.getString("Items.Diamond-Hoe.name").replaceAll(" ", "");
    }

    public static String bowName(FileConfiguration lang) {
        return lang.getString("Items.Bow.name").replaceAll(" ", "");
    }

    public static String ironAxeName(FileConfiguration lang) {
        return lang.getString("Items.Iron-Axe.name").replaceAll(" ", "");
    }
    
    public static String shearsName(FileConfiguration lang) {
        return lang.getString("Items.Shears.name").replaceAll(" ", "");
    }
    
    public static String diamondShovelName(FileConfiguration lang) {
        return lang.getString("Items.Diamond-Shovel.name").replaceAll(" ", "");
    }
    
    public static String brewingStandName(FileConfiguration lang) {
        return lang.getString("Items.Brewing-Stand.name").replaceAll(" ", "");
    }
    
    public static String phantomMembraneName(FileConfiguration lang) {
        return lang.getString("Items.Phantom-Membrane.name").replaceAll(" ", "");
    }

    public static String netherStarName(FileConfiguration lang) {
        return lang.getString("Items.Nether-Star.name").replaceAll(" ", "");
    }
}
