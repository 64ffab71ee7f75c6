// Stand-in for Bukkit.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender implements Entity {
	private Location location = new Location(0.5, 64, 0.5, 0, 0);

	public Player(String name, boolean op) {
		super(name, op);
	}

	public Location getLocation() {
		return location;
	}

	/**
	 * Fires no PlayerTeleportEvent, unlike Bukkit.
	 */
	public void teleport(Location location) {
		this.location = location.clone();
	}
}
