package me.landon.NoPortalTrap;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import org.bukkit.Bukkit;
import org.junit.*;

public class MainTest {
	static Path config = Path.of("plugins/NoPortalTrap/config.yml");

	// Plays the console lines, with edit written to config.yml once the server has started, and returns what it printed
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
}
