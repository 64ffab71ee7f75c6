/*
 * Implements a toggle command that adds or removes an online player's name in an in-memory list,
 * plus event handlers that read that list to hold listed players in place and block their actions.
 * The constructor registers this instance as a listener, so the list that onCommand changes is the
 * same one every handler checks. Movement, block breaking, interaction and damage are always
 * blocked for listed players. Pickup, drop, inventory clicks, commands and chat are blocked only
 * when their config switch is true. The list lives only in this object, so it is empty each time a
 * new instance is built.
 */
package me.chelsea1124.freeze;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;

public class FreezeCommand implements CommandExecutor, Listener {
	private Main main;

	/**
	 * Holds player names, not Player objects. A name is added only when absent, so it appears at
	 * most once.
	 */
	private ArrayList<String> frozen = new ArrayList<String>();

	public FreezeCommand() {

		// Fetches the already loaded plugin instance, so this object must be built while the
		// plugin is enabled, as Main.onEnable does.
		main = Main.getPlugin(Main.class);
		main.getServer().getPluginManager().registerEvents(this, main);
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {

		// The permission check runs first, so a console sender without the permission gets the
		// no-permissions message rather than the player-only one.
		if (!sender.hasPermission("freeze.allow")) {
			sender.sendMessage(Messages.color(main.getConfig().getString("no-permissions")));
			return true;
		}

		if (!(sender instanceof Player)) {
			sender.sendMessage(Messages.color("Your not a player"));
			return true;
		}

		if (args.length == 0) {
			sender.sendMessage(Messages.color(main.getConfig().getString("freeze.IncorrectUsage")));
			return true;
		}

		// Only the first argument is used; any further arguments are ignored.
		Player target = Bukkit.getServer().getPlayer(args[0]);
		if (target == null) {
			sender.sendMessage(Messages.color(main.getConfig().getString("freeze.PlayerNotOnline")));
			return true;
		}
		// Compares references, which works because the server hands out one Player object per
		// online player.
		if (target == sender) {
			sender.sendMessage(Messages.color(main.getConfig().getString("freeze.YourSelf")));
			return true;
		}

		// The same command both freezes and unfreezes. An already listed name is removed and the
		// method returns before the add below.
		if (frozen.contains(target.getName())) {
			frozen.remove(target.getName());

			sender.sendMessage(
					Messages.color(main.getConfig().getString("freeze.PlayerUnFrozen")).replace("%PLAYER%", target.getName()));

			return true;
		}
		frozen.add(target.getName());
		// Each line of the configured list goes to the target with %PLAYER% filled in. An empty
		// list sends the target nothing.
		for (String PlayerFrozenMSG : main.getConfig()
				.getStringList("freeze.MessageSentToPlayer")) {
			target.sendMessage(Messages.color(PlayerFrozenMSG).replace("%PLAYER%", target.getName()));

		}
		sender.sendMessage(
				Messages.color(main.getConfig().getString("freeze.PlayerFrozen")).replace("%PLAYER%", target.getName()));

		return true;
	}

	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		Player player = e.getPlayer();
		Location loc = e.getFrom();

		if (frozen.contains(player.getName())) {

			// Only a change of position triggers the snap-back; turning the head alone passes. For
			// example, a move from (10, 64, 5) to (10.2, 64, 5) teleports the player back to (10,
			// 64, 5).
			if ((e.getTo().getY() != loc.getY()) || (e.getTo().getX() != loc.getX())
					|| (e.getTo().getZ() != loc.getZ())) {
				// Copies the new pitch and yaw onto the old spot, so the teleport keeps the
				// direction the player is now looking.
				loc.setPitch(e.getTo().getPitch());
				loc.setYaw(e.getTo().getYaw());
				player.teleport(loc);
			}
		}
	}

	@EventHandler
	public void onPickup(PlayerPickupItemEvent e) {
		Player player = e.getPlayer();
		// The config switch is read before the list. When the switch is false, frozen players can
		// still pick items up.
		if (main.getConfig().getBoolean("freeze.PickUpItemsOff")) {
			if (frozen.contains(player.getName())) {
				e.setCancelled(true);
				player.sendMessage(Messages.color((String) main.getConfig().get("freeze.PickUpItemMessage")));

			}

		}
	}

	@EventHandler
	public void onDrop(PlayerDropItemEvent e) {
		Player player = e.getPlayer();

		if (main.getConfig().getBoolean("freeze.DropItemsOff")) {
			if (frozen.contains(player.getName())) {
				e.setCancelled(true);
				player.sendMessage(Messages.color((String) main.getConfig().get("freeze.DropItemMessage")));

			}

		}
	}

	/**
	 * Unlike pickup and drop, this handler and the interact handler have no config switch and
	 * always cancel for frozen players.
	 */
	@EventHandler
	public void onBlockBreak(BlockBreakEvent e) {
		Player player = e.getPlayer();
		if (frozen.contains(player.getName())) {
			e.setCancelled(true);
			player.sendMessage(Messages.color((String) main.getConfig().get("freeze.OnBlockBreak")));
		}
	}

	@EventHandler
	public void onInteract(PlayerInteractEvent event) {
		Player player = event.getPlayer();
		if (frozen.contains(player.getName())) {
			event.setCancelled(true);
			player.sendMessage(Messages.color((String) main.getConfig().get("freeze.OnPlayerInteract")));
		}
	}

	@EventHandler
	public void onInventoryMove(InventoryClickEvent e) {
		Player player = (Player) e.getWhoClicked();
		if (main.getConfig().getBoolean("freeze.InventoryMoveOff")) {
			if (frozen.contains(player.getName())) {
				e.setCancelled(true);
				player.sendMessage(Messages.color((String) main.getConfig().get("freeze.InventoryMoveMessage")));

			}

		}
	}

	@EventHandler
	public void Commands(PlayerCommandPreprocessEvent e) {
		Player player = e.getPlayer();
		if (main.getConfig().getBoolean("freeze.CommandsOff")) {
			if (frozen.contains(player.getName())) {
				e.setCancelled(true);
				player.sendMessage(Messages.color((String) main.getConfig().get("freeze.CommandMessage")));

			}

		}
	}

	@EventHandler
	public void OnChat(AsyncPlayerChatEvent e) {
		Player player = e.getPlayer();
		if (main.getConfig().getBoolean("freeze.TurnChatOff")) {
			if (frozen.contains(player.getName())) {
				e.setCancelled(true);
				player.sendMessage(Messages.color((String) main.getConfig().get("freeze.OnChatMessage")));

			}

		}
	}

	@EventHandler
	public void OnDamage(EntityDamageEvent e) {
		// Check invincibility
		if (e.getEntity() instanceof Player) {
			if (frozen.contains(e.getEntity().getName())) {
				e.setCancelled(true);
		}
		}
	}

	@EventHandler
	public void CantDamage(EntityDamageByEntityEvent e) {

		// Check damager
		Entity damager = e.getDamager();
		if (e.getEntity() instanceof Player) {

			if (frozen.contains(damager.getName())) {
				e.setCancelled(true);
			}

		}

	}
}
