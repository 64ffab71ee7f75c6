// Stand-in for a Bukkit server and its console.
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.inventory.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.PluginManager;

public class Server {
	private final PluginManager pluginManager = new PluginManager();
	final CommandSender console = new CommandSender("CONSOLE", true);
	final Map<String, Player> players = new LinkedHashMap<String, Player>();

	public Server(File pluginsFolder) throws Exception {
		Bukkit.server = this;
		pluginManager.load(pluginsFolder);
	}

	public static void main(String[] args) throws Exception {
		new Scanner(System.in).useDelimiter("\\R+").forEachRemaining(new Server(new File("plugins"))::handle);
	}

	public Event handle(String line) {
		String[] words = (line.trim() + "  ").split(" ", 3);
		String rest = words[2].trim();
		if (words[0].equals("join")) {
			players.put(words[1].toLowerCase(), new Player(words[1], rest.equals("op")));
			return null;
		}
		if (words[0].equals("console")) {
			dispatchCommand(console, words[1] + " " + rest);
			return null;
		}
		Player player = getPlayer(words[0]);
		Location at = player.getLocation();
		Scanner to = new Scanner(rest);
		Event event = switch (words[1]) {
			case "chat" -> new AsyncPlayerChatEvent();
			case "move" -> new PlayerMoveEvent(at.clone(),
					new Location(to.nextDouble(), to.nextDouble(), to.nextDouble(), to.nextFloat(), to.nextFloat()));
			case "pickup" -> new PlayerPickupItemEvent();
			case "drop" -> new PlayerDropItemEvent();
			case "break" -> new BlockBreakEvent();
			case "interact" -> new PlayerInteractEvent();
			case "click" -> new InventoryClickEvent();
			case "hit" -> new EntityDamageByEntityEvent(player, getPlayer(rest));
			default -> new PlayerCommandPreprocessEvent();
		};
		pluginManager.callEvent(event.setPlayer(player));
		if (!event.isCancelled()) {
			if (event instanceof PlayerCommandPreprocessEvent) {
				dispatchCommand(player, words[1].substring(1) + " " + rest);
			} else if (event instanceof AsyncPlayerChatEvent) {
				players.values().forEach(other -> other.sendMessage("<" + player.getName() + "> " + rest));
			} else if (event instanceof PlayerMoveEvent && player.getLocation() == at) {
				player.teleport(((PlayerMoveEvent) event).getTo());
			}
		}
		System.out.println(line + (event.isCancelled() ? ": cancelled, at " : ": done, at ") + player.getLocation());
		return event;
	}

	public Player getPlayer(String name) {
		// Exact, case-insensitive lookup only; Bukkit's getPlayer also matches a name prefix.
		return players.get(name.toLowerCase());
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split(" +");
		// A command not in plugin.yml gives null and an exception here, where Bukkit's
		// dispatchCommand returns false.
		return pluginManager.getCommand(words[0]).execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}
}
