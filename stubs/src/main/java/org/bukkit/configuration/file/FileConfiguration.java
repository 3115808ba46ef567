// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.util.HashMap;

public class FileConfiguration extends HashMap<String, Object> {
	// Copying defaults matters only when saving.
	public FileConfiguration options(){
		return this;
	}

	public FileConfiguration copyDefaults(boolean copy){
		return this;
	}

	public String getString(String key){
		return (String) get(key);
	}
}
