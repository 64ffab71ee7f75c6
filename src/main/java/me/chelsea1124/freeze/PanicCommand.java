/*
 * Lets a player toggle themselves into a panic state, stored as their name in an in-memory list.
 * Each change is announced to every online player who has panic.staffmessage. The constructor
 * registers this instance as a listener, so the handlers read the same list that onCommand
 * toggles. While the player is listed, every move is cancelled and the player is teleported back,
 * they take no damage, and they cannot damage other players.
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
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerMoveEvent;

public class PanicCommand implements CommandExecutor, Listener {
	private Main main;
 
	private ArrayList<String> panic = new ArrayList<String>();

	public PanicCommand() {
		main = Main.getPlugin(Main.class);
		main.getServer().getPluginManager().registerEvents(this, main);
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String commandLabel, String[] args) {

		if (!sender.hasPermission("panic.allow")) {
			sender.sendMessage(Messages.color(main.getConfig().getString("no-permissions")));
			return true;
		}
		if (!(sender instanceof Player)) {
			sender.sendMessage(Messages.color("Your not a player"));
			return true;
		}
		

		
		// Unlike freeze, the sender toggles their own state and no target argument is read.
		if (panic.contains(sender.getName())) {
			panic.remove(sender.getName());
			sender.sendMessage(Messages.color(main.getConfig().getString("panic.UnPanic")));
			// The sender also gets the staff notice if they hold panic.staffmessage.
			for (Player p : Bukkit.getOnlinePlayers())  

			{
				if (p.hasPermission("panic.staffmessage")) {
			    p.sendMessage(Messages.color(main.getConfig().getString("panic.StaffPanicMessageOut")).replace("%PLAYER%", sender.getName()));
					}
				}
			return true;
			}

			panic.add(sender.getName());
			sender.sendMessage(Messages.color(main.getConfig().getString("panic.Panic")));
			for (Player p : Bukkit.getOnlinePlayers())  

			{
				if (p.hasPermission("panic.staffmessage")) {
			    p.sendMessage(Messages.color(main.getConfig().getString("panic.StaffPanicMessageIn")).replace("%PLAYER%", sender.getName()));
				}
			}
			
			return true;
	
	}
	@EventHandler
	  public void onMove(PlayerMoveEvent e) {

		Player player = e.getPlayer();

		if (panic.contains(player.getName())) {
			Location loc = e.getFrom();
			// Snaps X and Z down to the block corner. From (10.7, 64, -3.2), getBlockX gives 10
			// and getBlockZ gives -4, so the player lands at (10, 64, -4) with Y unchanged.
			loc.setX(loc.getBlockX());
			loc.setZ(loc.getBlockZ());
			e.getPlayer().teleport(loc);
			// Cancelling the event as well as teleporting also blocks changes of look direction.
			e.setCancelled(true);
		}}
		
		@EventHandler
		public void OnDamage(EntityDamageEvent e) {
			// Check invincibility
			if (e.getEntity() instanceof Player) {
				if (panic.contains(e.getEntity().getName())) {
					e.setCancelled(true);
			}
			}
		}

		@EventHandler
		public void CantDamage(EntityDamageByEntityEvent e) {

			// Check damager
			Entity damager = e.getDamager();
			if (e.getEntity() instanceof Player) {

				if (panic.contains(damager.getName())) {
					e.setCancelled(true);
				}

			}

		}


}
