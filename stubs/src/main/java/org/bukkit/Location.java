// Bukkit stand-in: a Location, and the block there.
package org.bukkit;

import org.bukkit.block.Block;

public record Location(World getWorld, double getX, double getY, double getZ, Material type) {
	public Location(World world, double x, double y, double z) { this(world, x, y, z, Material.AIR); }
	public Block getBlock() { return () -> type; }
	public String toString() { return getWorld.getName() + " " + getX + " " + getY + " " + getZ; }
}
