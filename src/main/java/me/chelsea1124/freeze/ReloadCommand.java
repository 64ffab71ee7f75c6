/*
 * Reloads the plugin's configuration for senders with freeze.reload. The confirmation text is read
 * after the reload, so it comes from the reloaded file.
 */
package me.chelsea1124.freeze;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class ReloadCommand implements CommandExecutor {

	private Main plugin;

	public ReloadCommand(Main plugin) {

		this.plugin = plugin;
	}
	/**
	 * Performs the same '&' colour-code translation as Messages.color.
	 */
	public static String color(String string) {
		return ChatColor.translateAlternateColorCodes('&', string);

	}
	

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		
		if (!sender.hasPermission("freeze.reload")) {
			sender.sendMessage(color(plugin.getConfig().getString("no-permissions")));
			return true;
		}
		// Looks the plugin up by the name "Freeze" instead of using the plugin field.
		Bukkit.getPluginManager().getPlugin("Freeze").getConfig();
		Bukkit.getPluginManager().getPlugin("Freeze").reloadConfig();
		// Writes the default config only when the file is missing, so a config.yml that exists is
		// left as it is.
		Bukkit.getPluginManager().getPlugin("Freeze").saveDefaultConfig();
		sender.sendMessage(color(plugin.getConfig().getString("reload-message")));	
	return true;
	}

}
