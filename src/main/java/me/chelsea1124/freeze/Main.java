/*
 * Enables the plugin: it writes the default config.yml only when the file is missing, prints a
 * banner to the console, and then builds the three command executors. The Freeze and Panic
 * executors register themselves as listeners in their constructors, so they have to be built here,
 * after the plugin has loaded.
 */
package me.chelsea1124.freeze;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

	@Override
	public void onEnable() {

		File file = new File(getDataFolder(), "config.yml");
		if (!file.exists()) {
			saveDefaultConfig();

		}

		Bukkit.getConsoleSender().sendMessage("\u00a7d\u00a7m--------------------------------------");
		Bukkit.getConsoleSender().sendMessage("\u00a7eFreeze has bean ENABLED!");
		Bukkit.getConsoleSender().sendMessage("\u00a7d\u00a7m--------------------------------------");
		
		getCommand("Freeze").setExecutor(new FreezeCommand());
		getCommand("FreezeReload").setExecutor(new ReloadCommand(this));
		getCommand("Panic").setExecutor(new PanicCommand());
	
		
		Bukkit.getServer().getPluginManager().registerEvents(this, this);

	}
}
