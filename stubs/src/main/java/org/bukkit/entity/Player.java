// Bukkit stand-in: a Player that the console plays.
package org.bukkit.entity;

import org.bukkit.*;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	final String name;
	Location location = new Location(Bukkit.getWorld("world"), 0, 64, 0);
	public boolean op;

	public Player(String name) { this.name = name; }
	public void sendMessage(String message) { System.out.println(name + ": " + message); }
	/**
	 * The permission name is ignored here, unlike Bukkit; only op matters.
	 */
	public boolean hasPermission(String permission) { return op; }
	public World getWorld() { return location.getWorld(); }
	public Location getLocation() { return location; }
	public void teleport(Location to) { System.out.println(name + " is at " + (location = to)); }
}
