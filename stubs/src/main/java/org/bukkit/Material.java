// Bukkit stand-in: Material.
package org.bukkit;

public enum Material { AIR, PORTAL, ENDER_PORTAL }
