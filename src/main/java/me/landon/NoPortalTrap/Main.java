package me.landon.NoPortalTrap;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Listens to its own move events and, after wait-time seconds in a nether or end portal, teleports
 * the player to the configured location. Task ids are kept per player so leaving the portal can
 * cancel them.
 */
public class Main extends JavaPlugin implements Listener {
	
	// ArrayList to store players inside portal
	ArrayList<Player> inportal = new ArrayList<Player>();
	// ArrayList to store players inside end portal
	ArrayList<Player> inender = new ArrayList<Player>();
	// Admin permission
	Permission npt = new Permission("npt.admin");
	// Error message
	String error = ChatColor.RED + "Error: " + ChatColor.GRAY;
	// World to teleport player to
	World world;
	// Get location to teleport player to
	Location location = new Location(world, getConfig().getDouble("x"), getConfig().getDouble("y"), getConfig().getDouble("z"));
	// Store each player's task
	private HashMap<Player, Integer> task = new HashMap<Player, Integer>();
	
	// Enable plugin
	public void onEnable() {
		// Set world
		this.world = Bukkit.getWorld(getConfig().getString("world"));
		// Register events
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
		// If permissions does not contain admin permission
		if(!(Bukkit.getServer().getPluginManager().getPermissions().contains(npt))) {
			// Add admin permission
			Bukkit.getServer().getPluginManager().addPermission(npt);
		}
		// Write default config file if missing
		saveDefaultConfig();
	}
	
	// Disable plugin
	public void onDisable() {
		// saveDefaultConfig only writes the file when it is missing, so settings saved by setloc
		// are kept.
		saveDefaultConfig();
	}
	
	// Player move event
	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		// If the player standing on nether portal and they are not in the arraylist
		if(e.getTo().getBlock().getType() == Material.PORTAL && !(inportal.contains(e.getPlayer()))) {
			// Add them to the arraylist
			inportal.add(e.getPlayer());
			// Teleport them
			teleportPlayer(e.getPlayer());
		} else if (e.getTo().getBlock().getType() != Material.PORTAL && inportal.contains(e.getPlayer())) {
			// Remove them from the arraylists
			inportal.remove(e.getPlayer());
			// Both lists are cleared so a pending task finds neither entry and does nothing.
			inender.remove(e.getPlayer());
			// Cancel task
			Bukkit.getScheduler().cancelTask(task.remove(e.getPlayer()));
		} else if(e.getTo().getBlock().getType() == Material.ENDER_PORTAL && !(inender.contains(e.getPlayer()))) {
			// This branch is reached only when no nether portal branch applied on this move.
			inender.add(e.getPlayer());
			teleportPlayer(e.getPlayer());
		} else if (e.getTo().getBlock().getType() != Material.ENDER_PORTAL && inender.contains(e.getPlayer())) {
			inender.remove(e.getPlayer());
			inportal.remove(e.getPlayer());
			// The map entry is removed together with cancelling, so a later portal entry stores a
			// fresh task id.
			Bukkit.getScheduler().cancelTask(task.remove(e.getPlayer()));
		}
	}
	
	// Teleport player method
	public void teleportPlayer(final Player p) {
		// Schedule delayed task
		task.put(p, Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
			// The delay is 20 ticks per second, so wait-time 5 gives 100 ticks. Membership is
			// checked again because the player may have left before the task runs.
			public void run() {
				// If player is still in the arraylist
				if(inportal.contains(p) || inender.contains(p)) {
					// Teleport player to pre-defined location
					p.teleport(new Location(world, getConfig().getDouble("x"), getConfig().getDouble("y"), getConfig().getDouble("z")));
				}
			}
		}, 20 * getConfig().getInt("wait-time")));
	}
	
	// On command method
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// If sender is not a player
		if(!(sender instanceof Player)) {
			// Everything below needs a Player, so other senders stop here.
			sender.sendMessage(error + "Only players can use this command.");
			return true;
		}
		// if sender is a player
		if(sender instanceof Player) {
			// Create player
			Player p = (Player)sender;
			// If command is /npt
			if(cmd.getName().equalsIgnoreCase("npt")) {
				// If player does not have admin permission
				if(!(p.hasPermission("npt.admin"))) {
					// Error
					p.sendMessage(error + "You do not have permission");
					return true;
				}
				
				// If player arguments are empty
				if(args.length == 0) {
					// Error
					p.sendMessage(error + "Usage: /npt [reload, setloc]");
					return true;
				}
				
				// If more than one argument is given
				if(args.length > 1) {
					// Error
					p.sendMessage(error + "Too many arguments.");
					return true;
				}
				
				// If first argument is reload
				if(args[0].equalsIgnoreCase("reload") || args[0].equalsIgnoreCase("rl")) {
					// Disable plugin
					Bukkit.getServer().getPluginManager().disablePlugin(this);
					// Reload config file
					reloadConfig();
					// Enable plugin
					Bukkit.getServer().getPluginManager().enablePlugin(this);
					// Successfully reloaded plugin
					p.sendMessage(ChatColor.GRAY + "Successfully reloaded NoPortalTrap.");
					// Disabling and re-enabling runs onEnable again, so the world is read from the
					// reloaded config.
					return true;
				}
				
				// If sender wants to set teleport location
				if(args[0].equalsIgnoreCase("setloc")) {
					// Successfully set teleport location
					p.sendMessage(ChatColor.GRAY + "Successfully set teleport location.");
					// Set world into config file
					getConfig().set("world", p.getWorld().getName());
					// Set world to teleport player to
					world = p.getWorld();
					// Set x into config file
					getConfig().set("x", p.getLocation().getX());
					// Set y into config file
					getConfig().set("y", p.getLocation().getY());
					// Set z into config file
					getConfig().set("z", p.getLocation().getZ());
					// Save config file
					saveConfig();
					// The world field and the config are both updated, so later teleports use the
					// new spot without a reload.
					return true;
				}
			}
		}
		
		// Returning true keeps Bukkit from printing the usage text.
		return true;
	}
}
