/*
 * Converts '&' colour codes into the server's colour codes.
 */
package me.chelsea1124.freeze;

import org.bukkit.ChatColor;

public class Messages {

	
	private Main main;

	public static String color(String string) {
		return ChatColor.translateAlternateColorCodes('&', string);
	}

}
