// Stand-in for Bukkit: cancellable, with the player who acted.
package org.bukkit.event;

import org.bukkit.entity.Player;

public class Event {
	private Player player;
	private boolean cancelled;

	public Player getPlayer() {
		return player;
	}

	public Event setPlayer(Player player) {
		this.player = player;
		return this;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
