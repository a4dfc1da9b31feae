// Bukkit stand-in: PlayerMoveEvent.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * Unlike Bukkit, this stub has no getFrom and no cancelling.
 */
public record PlayerMoveEvent(Player getPlayer, Location getTo) {}
