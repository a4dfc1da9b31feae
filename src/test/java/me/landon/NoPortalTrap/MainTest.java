package me.landon.NoPortalTrap;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import org.bukkit.Bukkit;
import org.junit.*;

public class MainTest {
	static Path config = Path.of("plugins/NoPortalTrap/config.yml");

	// What the server prints for these console lines, with edit written to config.yml once it has started
	static String run(String edit, String... lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setIn(new InputStream() {
			InputStream in;
			public int read() throws IOException {
				if(in == null && edit != null) Files.writeString(config, edit);
				if(in == null) in = new ByteArrayInputStream(String.join("\n", lines).getBytes());
				return in.read();
			}
		});
		System.setOut(new PrintStream(out, true, "UTF-8"));
		Bukkit.main(null);
		return out.toString("UTF-8");
	}

	@Before @After
	public void clean() throws IOException { Files.deleteIfExists(config); }

	@Test
	public void refusals() throws Exception {
		String e = "\u00a7cError: \u00a77";
		assertEquals(e + "Only players can use this command.\nBob: " + e + "You do not have permission\nAnn: " + e + "Usage: /npt [reload, setloc]\nAnn: " + e + "Too many arguments.\n",
			run(null, "/npt rl", "Bob /npt rl", "op Ann", "Ann /npt", "Ann /npt a b"));
	}

	@Test
	public void rescue() throws Exception {
		assertTrue(run(null, "move Ann w 1 1 1 PORTAL", "move Bob w 2 2 2 PORTAL", "move Cy v 3 3 3 ENDER_PORTAL", "wait 2", "move Ann w 4 4 4", "wait 2", "move Ann w 5 5 5", "wait 1")
			.endsWith("Ann is at w 5.0 5.0 5.0\nBob is at world 0.0 64.0 0.0\nCy is at world 0.0 64.0 0.0\n"));
	}

	@Test
	public void setloc() throws Exception {
		assertTrue(run(null, "op Ann", "move Ann v 7.5 80 -3", "Ann /npt setloc", "Bob /npt setloc", "move Bob w 1 1 1 PORTAL", "wait 5").endsWith("Bob is at v 7.5 80.0 -3.0\n"));
	}
}
