// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import org.bukkit.Server;
import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {
	Server server;
	File configFile;
	FileConfiguration config = new FileConfiguration();

	// The saved config.yml over the jar's.
	public void init(Server server, File dataFolder) throws IOException {
		this.server = server;
		configFile = new File(dataFolder, "config.yml");
		InputStream in = getClass().getResourceAsStream("/config.yml");
		if(in != null) config.putAll(new Yaml().load(in));
		// Sections load as nested maps, so a dotted key like a.b finds nothing, unlike Bukkit's
		// path lookup.
		if(configFile.exists()) config.putAll(new Yaml().load(Files.readString(configFile.toPath())));
	}

	public void onEnable(){
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
		return false;
	}

	public Server getServer(){
		return server;
	}

	public void saveDefaultConfig(){
		configFile.getParentFile().mkdirs();
		try{
			if(!configFile.exists()) Files.copy(getClass().getResourceAsStream("/config.yml"), configFile.toPath());
		}catch(IOException e){
			throw new UncheckedIOException(e);
		}
	}

	public FileConfiguration getConfig(){
		return config;
	}
}
