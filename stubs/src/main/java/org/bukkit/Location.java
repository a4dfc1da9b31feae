// Bukkit stand-in: a Location, which is also the block there.
package org.bukkit;

public record Location(World getWorld, double getX, double getY, double getZ, Material getType) {
	public Location(World world, double x, double y, double z) { this(world, x, y, z, Material.AIR); }
	/**
	 * Returns the Location itself, not a Block.
	 */
	public Location getBlock() { return this; }
	public String toString() { return getWorld.getName() + " " + getX + " " + getY + " " + getZ; }
}
