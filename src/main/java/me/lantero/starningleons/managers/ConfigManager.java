/*
 * Creates the plugin data folder, copies any missing default file from the plugin jar, then loads
 * each file into a field that the getters return. Each reload method replaces its field with a new
 * object read from disk. Code that kept an earlier object goes on seeing the old values, so the
 * listeners fetch the objects again on each event.
 */
package me.lantero.starningleons.managers;

import java.io.File;
import java.io.IOException;

import me.lantero.starningleons.Main;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Holds config.yml, lang.yml, players.yml and settings.yml from the plugin data folder. A bundled default is
 * copied for any file that is missing.
 */
public class ConfigManager {

	private Main plugin;
	private File configfile;
	private File langfile;
	private File playersfile;
	private File settingsfile;
	
	private FileConfiguration configcfg;
	private FileConfiguration langcfg;
	private FileConfiguration playerscfg;
	private FileConfiguration settingscfg;
	
	public ConfigManager(Main plugin) {
		this.plugin = plugin;
		// Created before any default file is copied into it.
		if(!this.plugin.getDataFolder().exists()) {
			this.plugin.getDataFolder().mkdir();
		}
		loadConfigs();
	}
	
	public FileConfiguration getLang() {
		return this.langcfg;
	}
	
	public void reloadLang() {
		this.langfile = new File(this.plugin.getDataFolder(), "lang.yml");
		this.langcfg = YamlConfiguration.loadConfiguration(this.langfile);
	}
	
	public FileConfiguration getPlayers() {
		return this.playerscfg;
	}
	
	public void reloadPlayers() {
		this.playersfile = new File(this.plugin.getDataFolder(), "players.yml");
		this.playerscfg = YamlConfiguration.loadConfiguration(this.playersfile);
	}
	
	/**
	 * Writes the in-memory players configuration to players.yml. The file field must already be
	 * set by reloadPlayers, which the constructor does through loadConfigs.
	 */
	public void savePlayers() {
		try {
			this.playerscfg.save(this.playersfile);
		} catch (IOException e) {}
	}
	
	public FileConfiguration getSettings() {
		return this.settingscfg;
	}
	
	public void reloadSettings() {
		this.settingsfile = new File(this.plugin.getDataFolder(), "settings.yml");
		this.settingscfg = YamlConfiguration.loadConfiguration(this.settingsfile);
	}
	
	/**
	 * Files are created before the reloads so that each reload reads a file that exists.
	 * config.yml itself is loaded by the plugin's own reloadConfig.
	 */
	public void loadConfigs() {
		createConfig(configcfg, configfile, "config.yml");
		createConfig(langcfg, langfile, "lang.yml");
		createConfig(playerscfg, playersfile, "players.yml");
		createConfig(settingscfg, settingsfile, "settings.yml");

		this.plugin.reloadConfig();
		reloadLang();
		reloadPlayers();
		reloadSettings();
	}
	
	/**
	 * saveResource with false does not overwrite a file that exists, so only missing files get the
	 * default. The fields that the getters return are set by the reload calls in loadConfigs, not
	 * here.
	 */
	private void createConfig(FileConfiguration cfg, File file, String name) {
		file = new File(this.plugin.getDataFolder(), name);
		if (!file.exists()) {
			file.getParentFile().mkdirs();
			this.plugin.saveResource(name, false);
		}
		cfg = YamlConfiguration.loadConfiguration(file);
		cfg.options().copyHeader(true);
	}
}
