/*
 * Runs each case on a fresh Server from target/classes and matches its transcript; joining turns
 * flight on, so the first /fly disables it, and the reply text comes from
 * plugins/EasyFly/config.yml, which outlives each server.
 */
package com.github.DALVORA.easyfly;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.nio.file.*;
import org.bukkit.Server;
import org.junit.Test;

public class EasyFlyTest {
	static final String S = "\nS gamemode=SURVIVAL allowFlight=";
	static final Path CONFIG = Path.of("plugins/EasyFly/config.yml");

	static String run(String... lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Server server = new Server("target/classes", out);
		for(String line : lines) server.run(line);
		return out.toString("UTF-8");
	}

	@Test
	public void config() throws Exception {
		Files.deleteIfExists(CONFIG);
		// The empty run only enables the plugin, which writes the default file.
		run();
		Files.writeString(CONFIG, Files.readString(CONFIG).replace("Flying Enabled", "Up"));
		// Join left flight on, so the second /fly prints the edited Up!.
		String out = run("join S", "perm S EasyFly", "S /fly", "S /fly");
		// Deleted before asserting so later runs start from the default.
		Files.delete(CONFIG);
		assertTrue(out.contains("[S] §6[Easy Fly] §aUp!"));
	}

	@Test
	public void join() throws Exception {
		assertTrue(run("join S").contains(S + "true"));
	}

	@Test
	public void toggle() throws Exception {
		assertTrue(run("join S", "perm S EasyFly", "S /fly", "S /fly", "gamemode S creative", "S /fly").matches(
				"(?s).*Disabled!" + S + "false.*Enabled!" + S + "true.*Mode!\nS gamemode=CREATIVE allowFlight=true.*"));
	}

	@Test
	public void speed() throws Exception {
		assertTrue(run("join S", "perm S EasyFly", "S /fly speed 10", "S /fly speed 0", "S /fly speed 11", "S /fly speed abc", "S /fly speed")
				.matches("(?s)(.*=1.0\n.*between 1 and 10!){3}.*=1.0\n.*§cUsage: /fly speed <number> !.*"));
	}

	@Test
	public void permission() throws Exception {
		assertTrue(run("join S", "S /fly").contains("Allowed to use this Command!" + S + "true"));
	}

	@Test
	public void consoleSender() throws Exception {
		assertTrue(run("/fly").endsWith("\n/fly [speed <1-10>]\n"));
	}

	@Test
	public void doubleJump() throws Exception {
		// Without EasyFly.DoubleJumpFly, S's jump leaves allowFlight off until a task due 100
		// ticks later runs on the 100th tick; with the permission S takes off, as does C in
		// creative without it.
		assertTrue(run("join S", "jump S", "tick 99", "perm S x", "tick 1", "perm S EasyFly.DoubleJumpFly", "jump S", "join C", "gamemode C creative", "jump C")
				.matches("(?s).*(false flying=false.*){2}true flying=false.*S [^\n]*true flying=true.*C [^\n]*true flying=true.*"));
	}
}
