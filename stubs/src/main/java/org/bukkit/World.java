// Bukkit stand-in: World.
package org.bukkit;

public interface World { String getName(); }
