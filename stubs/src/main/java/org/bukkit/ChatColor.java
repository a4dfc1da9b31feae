// Bukkit stand-in: ChatColor.
package org.bukkit;

public enum ChatColor {
	/**
	 * Only two of Bukkit's colors.
	 */
	RED, GRAY;
	public String toString() { return "\u00a7" + (this == RED ? 'c' : '7'); }
}
