// Bukkit stand-in: JavaPlugin, with plugins/NAME/config.yml.
package org.bukkit.plugin.java;

import java.io.*;
import org.bspfsystems.yamlconfiguration.file.*;
import org.bukkit.command.*;

public class JavaPlugin {
	File file = new File("plugins/" + resource("plugin.yml").getString("name"), "config.yml");
	FileConfiguration config;
	{ reloadConfig(); }

	public void onEnable() {}
	public void onDisable() {}
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) { return false; }
	public FileConfiguration getConfig() { return config; }
	public void reloadConfig() { config = YamlConfiguration.loadConfiguration(file); config.setDefaults(resource("config.yml")); }
	public void saveConfig() { save(config); }
	/**
	 * The stub writes the parsed resource back out instead of copying its bytes as Bukkit does, so
	 * the file's text may differ.
	 */
	public void saveDefaultConfig() { if(!file.exists()) save(resource("config.yml")); }

	public static YamlConfiguration resource(String name) { return YamlConfiguration.loadConfiguration(new InputStreamReader(JavaPlugin.class.getResourceAsStream("/" + name))); }

	void save(FileConfiguration c) { file.getParentFile().mkdirs(); try { c.save(file); } catch(IOException e) { throw new UncheckedIOException(e); } }
}
