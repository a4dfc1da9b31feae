// Bukkit stand-in: the server and its console.
package org.bukkit;

import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.java.JavaPlugin;

public class Bukkit {
	static Bukkit server;
	record Task(long tick, Runnable run) {}
	Set<Permission> permissions = new HashSet<>();
	List<Listener> listeners = new ArrayList<>();
	Map<Integer, Task> tasks = new TreeMap<>();
	Map<String, Player> players = new HashMap<>();
	int ids;
	long now;

	public static Bukkit getServer() { return server; }
	public static Bukkit getScheduler() { return server; }
	/**
	 * Any name gives a world here, unlike Bukkit, which returns null for a world that is not
	 * loaded.
	 */
	public static World getWorld(String name) { return () -> name; }
	public Bukkit getPluginManager() { return this; }
	public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }
	public Set<Permission> getPermissions() { return permissions; }
	public void addPermission(Permission permission) { permissions.add(permission); }
	public void enablePlugin(JavaPlugin plugin) { plugin.onEnable(); }
	public void disablePlugin(JavaPlugin plugin) { plugin.onDisable(); listeners.clear(); tasks.clear(); }
	public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable run, long delay) { tasks.put(++ids, new Task(now + delay, run)); return ids; }
	public void cancelTask(int id) { tasks.remove(id); }

	public static void main(String[] args) throws Exception {
		Bukkit s = server = new Bukkit();
		JavaPlugin plugin = (JavaPlugin) Class.forName(JavaPlugin.resource("plugin.yml").getString("main")).getConstructor().newInstance();
		s.enablePlugin(plugin);
		Scanner console = new Scanner(System.in);
		while(console.hasNextLine()) {
			String[] w = console.nextLine().split(" ");
			switch(w[0]) {
				case "op" -> s.players.computeIfAbsent(w[1], Player::new).op = true;
				case "move" -> {
					PlayerMoveEvent e = new PlayerMoveEvent(s.players.computeIfAbsent(w[1], Player::new), new Location(getWorld(w[2]), Double.valueOf(w[3]), Double.valueOf(w[4]), Double.valueOf(w[5]), Material.valueOf(w.length > 6 ? w[6] : "AIR")));
					// The stub moves the player before listeners see the event, unlike Bukkit,
					// where handlers run first and can cancel the move.
					e.getPlayer().teleport(e.getTo());
					for(Listener l : s.listeners)
						for(var m : l.getClass().getMethods())
							if(m.isAnnotationPresent(EventHandler.class)) m.invoke(l, e);
				}
				case "wait" -> {
					for(int i = 20 * Integer.parseInt(w[1]); i > 0; i--) {
						s.now++;
						for(int id : new ArrayList<>(s.tasks.keySet()))
							if(s.tasks.get(id).tick() <= s.now) s.tasks.remove(id).run().run();
					}
				}
				default -> {
					int c = w[0].startsWith("/") ? 0 : 1;
					String name = w[c].substring(1);
					plugin.onCommand(c == 0 ? System.out::println : s.players.computeIfAbsent(w[0], Player::new), new Command(name), name, Arrays.copyOfRange(w, c + 1, w.length));
				}
			}
		}
		s.disablePlugin(plugin);
	}
}
