// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.*;
import org.bukkit.GameMode;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	public Set<String> permissions = new HashSet<>();
	public GameMode gameMode = GameMode.SURVIVAL;
	public boolean flying;
	boolean allowFlight;
	float flySpeed = 0.1f;
	String name;
	PrintStream out;

	public Player(String name, PrintStream out){
		this.name = name;
		this.out = out;
	}

	public boolean hasPermission(String node){
		return permissions.contains(node);
	}

	public void sendMessage(String message){
		out.println("[" + name + "] " + message);
	}

	public GameMode getGameMode(){
		return gameMode;
	}

	public boolean getAllowFlight(){
		return allowFlight;
	}

	public void setAllowFlight(boolean allowFlight){
		this.allowFlight = allowFlight;
	}

	public void setFlying(boolean flying){
		this.flying = flying;
	}

	/**
	 * Any value is kept here, while Bukkit throws for speeds outside -1 to 1.
	 */
	public void setFlySpeed(float flySpeed){
		this.flySpeed = flySpeed;
	}

	public String toString(){
		return name + " gamemode=" + gameMode + " allowFlight=" + allowFlight + " flying=" + flying + " flySpeed=" + flySpeed;
	}
}
