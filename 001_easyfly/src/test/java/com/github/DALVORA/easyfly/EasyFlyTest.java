/*
 * Starts a fresh Server on the classes in target/classes for every case, feeds it console lines
 * and checks the UTF-8 transcript; after each player line the server prints that player's state,
 * which S matches for player S in survival.
 */
package com.github.DALVORA.easyfly;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import org.bukkit.Server;
import org.junit.Test;

public class EasyFlyTest {
	static final String S = "\nS gamemode=SURVIVAL allowFlight=";

	static String run(String... lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Server server = new Server("target/classes", out);
		for(String line : lines) server.run(line);
		return out.toString("UTF-8");
	}

	@Test
	public void load() throws Exception {
		assertEquals("Enabled EasyFly\n", run());
	}

	@Test
	public void toggle() throws Exception {
		// The first /fly enables flight, the one with extra arguments still toggles it off, and in
		// spectator mode the reply ends in Mode! while allowFlight stays false.
		assertTrue(run("join S", "perm S EasyFly", "S /fly", "S /fly a b c", "gamemode S spectator", "S /fly").matches(
				"(?s).*§6\\[Easy Fly] §aFlying Enabled!" + S + "true.*Disabled!" + S + "false.*Mode!\nS gamemode=SPECTATOR allowFlight=false.*"));
	}

	@Test
	public void speed() throws Exception {
		assertTrue(run("join S", "perm S EasyFly", "S /fly speed 10", "S /fly speed 0", "S /fly speed 11", "S /fly speed abc", "S /fly speed")
				.matches("(?s)(.*=1.0\n.*between 1 and 10!){3}.*=1.0\n.*§cUsage: /fly speed <number> !.*"));
	}

	@Test
	public void permission() throws Exception {
		assertTrue(run("join S", "S /fly").contains("Allowed to use this Command!" + S + "false"));
	}

	@Test
	public void consoleSender() throws Exception {
		assertTrue(run("/fly").endsWith("\n/fly [speed <1-10>]\n"));
	}
}
