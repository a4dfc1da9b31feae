// Bukkit stand-in: Permission.
package org.bukkit.permissions;

public record Permission(String name) {}
