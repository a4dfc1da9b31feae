/*
 * Drives the stub server end to end: each test feeds console lines through System.in, captures
 * everything printed, and checks that text for command refusals, portal rescue, setloc and reload.
 */
package me.landon.NoPortalTrap;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import org.bukkit.Bukkit;
import org.junit.*;

public class MainTest {
	static Path file = Path.of("plugins/NoPortalTrap/config.yml");

	// What the server prints for console, with config.yml set to config
	static String run(String config, String console) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setIn(new InputStream() {
			InputStream in;
			public int read() throws IOException {
				// The config is written on the first read, which main makes only after it builds
				// and enables the plugin, so the plugin starts on defaults and sees this text only
				// after /npt rl.
				if(in == null) {
					Files.writeString(file, config);
					in = new ByteArrayInputStream(console.getBytes());
				}
				return in.read();
			}
		});
		System.setOut(new PrintStream(out, true, "UTF-8"));
		Bukkit.main(null);
		return out.toString("UTF-8");
	}

	@Before @After
	public void clean() throws IOException { Files.deleteIfExists(file); }

	@Test
	public void refusals() throws Exception {
		String e = "\u00a7cError: \u00a77";
		assertEquals(e + "Only players can use this command.\nBob: " + e + "You do not have permission\nAnn: " + e + "Usage: /npt [reload, setloc]\nAnn: " + e + "Too many arguments.\n",
			run("", "/npt rl\nBob /npt rl\nop Ann\nAnn /npt\nAnn /npt a b"));
	}

	@Test
	public void rescue() throws Exception {
		// Ann walks off before the timer ends and keeps her spot, while Bob and Cy are still
		// standing in portals, so the last wait sends both to world 0 64 0.
		assertTrue(run("", "move Ann w 1 1 1 ENDER_PORTAL\nmove Ann w 1 1 1 PORTAL\nmove Bob w 2 2 2 PORTAL\nmove Cy v 3 3 3 ENDER_PORTAL\nwait 2\nmove Ann w 4 4 4\nmove Ann w 5 5 5\nwait 3")
			.endsWith("Ann is at w 5.0 5.0 5.0\nBob is at world 0.0 64.0 0.0\nCy is at world 0.0 64.0 0.0\n"));
	}

	@Test
	public void setloc() throws Exception {
		assertTrue(run("", "op Ann\nmove Ann v 7.5 80 -3\nAnn /npt setloc\nBob /npt setloc\nmove Bob w 1 1 1 PORTAL\nwait 5").endsWith("Bob is at v 7.5 80.0 -3.0\n"));
	}

	@Test
	public void reload() throws Exception {
		assertTrue(run("x: 42\nwait-time: 1", "op Ann\nAnn /npt rl\nmove Bob w 1 1 1 PORTAL\nwait 1").endsWith("Bob is at world 42.0 64.0 0.0\n"));
	}
}
