// Stand-in for the Bukkit API's Server and for a Minecraft server with a console.
package org.bukkit;

import java.io.*;
import java.net.*;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.player.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.*;
import org.yaml.snakeyaml.Yaml;

public class Server implements CommandSender {
	PluginManager pluginManager = new PluginManager();
	BukkitScheduler scheduler = new BukkitScheduler();
	Map<String, Player> players = new HashMap<>();
	Map<String, Map<String, String>> commands;
	JavaPlugin plugin;
	PrintStream out;

	public Server(String jar, OutputStream out) throws Exception {
		this.out = new PrintStream(out, true, "UTF-8");
		ClassLoader loader = new URLClassLoader(new URL[]{new File(jar).toURI().toURL()}, getClass().getClassLoader());
		Map<String, Object> yml = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		commands = (Map) yml.get("commands");
		plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getConstructor().newInstance();
		plugin.init(this, new File("plugins", (String) yml.get("name")));
		plugin.onEnable();
		sendMessage("Enabled " + yml.get("name"));
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(args[0], System.out);
		Scanner in = new Scanner(System.in);
		while(in.hasNextLine()) server.run(in.nextLine());
	}

	public void run(String line) throws Exception {
		String[] words = line.trim().split(" +");
		if(words[0].startsWith("/")){
			dispatch(this, words, 0);
		}else if(words[0].equals("tick")){
			scheduler.tick(Integer.parseInt(words[1]));
		}else{
			Player p = players.computeIfAbsent(words[1].startsWith("/") ? words[0] : words[1], name -> new Player(name, out));
			switch(words[0]){
				case "join": pluginManager.callEvent(new PlayerJoinEvent(p)); break;
				case "perm": p.permissions.add(words[2]); break;
				case "gamemode": p.gameMode = GameMode.valueOf(words[2].toUpperCase()); break;
				case "jump":
					if(p.getAllowFlight()){
						PlayerToggleFlightEvent e = new PlayerToggleFlightEvent(p);
						pluginManager.callEvent(e);
						if(!e.isCancelled()) p.flying = !p.flying;
					}
					break;
				default: dispatch(p, words, 1);
			}
			out.println(p);
		}
	}

	void dispatch(CommandSender sender, String[] words, int at){
		String label = words[at].substring(1);
		// Only a plugin.yml command's own name matches here, and its declared permission goes
		// unchecked; Bukkit also accepts its aliases and checks that permission.
		Map<String, String> command = commands.get(label);
		if(command == null){
			sender.sendMessage("Unknown command");
		}else if(!plugin.onCommand(sender, new Command(label), label, Arrays.copyOfRange(words, at + 1, words.length))){
			sender.sendMessage(command.get("usage").replace("<command>", label));
		}
	}

	public PluginManager getPluginManager(){
		return pluginManager;
	}

	public BukkitScheduler getScheduler(){
		return scheduler;
	}

	public void sendMessage(String message){
		out.println(message);
	}
}
