/*
 * Bukkit plugin that lets players fly, using messages read from its config and prefixed with
 * PlPrefix. Enabling it fills in default config keys and registers the class as its own event
 * listener. Joining players are given permission to fly, and the /fly command either toggles that
 * permission or sets fly speed from 1 to 10. Players lacking EasyFly.DoubleJumpFly outside
 * creative or spectator have each flight attempt cancelled, and flying is allowed again 100 ticks
 * later. All three paths write the same per-player allow-flight flag.
 */
package com.github.DALVORA.easyfly;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class EasyFly extends JavaPlugin implements Listener{

	public void onEnable(){
		// Merging the bundled defaults means message keys missing from an existing config still
		// resolve.
		getConfig().options().copyDefaults(true);
		saveDefaultConfig();
		// Without this registration neither join nor onFlyingToggle would ever be called.
		getServer().getPluginManager().registerEvents(this, this);
	}

	@EventHandler
	public void join(PlayerJoinEvent e){
		// Granting flight here is what lets a double jump fire PlayerToggleFlightEvent at all.
		e.getPlayer().setAllowFlight(true);
	}

	//commands
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
		// Returning false for non-players makes Bukkit treat the command as misused.
		if(sender instanceof Player){
			if(command.getName().equalsIgnoreCase("fly")){
				Player p = (Player) sender;
				if(!p.hasPermission("EasyFly")){
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("PlPrefix") + " " + getConfig().getString("NoPermission")));
					return true;
				}
				else{
					if(args.length == 1){ //Flyspeed info
						if(args[0].equalsIgnoreCase("speed")){
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("PlPrefix") + " " + getConfig().getString("FlySpeedUsage")));
							return true;
						}
					}
					else{
						if(args.length == 2){ //Flyspeed change
							if(args[0].equalsIgnoreCase("speed")){
								try{
									// The argument is parsed in each check, and non-numbers land
									// in the catch: "abc" is rejected there, "0" by this check and
									// "11" by the next.
									if((Integer.parseInt(args[1]))<1){
										p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("PlPrefix") + " " + getConfig().getString("NumberBetween1&10")));
									}else{
										if((Integer.parseInt(args[1]))>10){
											p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("PlPrefix") + " " + getConfig().getString("NumberBetween1&10")));
										}
										else{
											// Values 1 to 10 reach this line and are scaled to
											// 0.1–1.0, inside the -1 to 1 range setFlySpeed
											// accepts; for example 7 becomes 0.7.
											p.setFlySpeed(Integer.parseInt(args[1])/10f);
											// The %speed% placeholder is replaced with the
											// argument exactly as typed.
											p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("PlPrefix") + " " + getConfig().getString("ChangedSpeed").replaceAll("%speed%", args[1])));
										}
									return true;	
									}
								}catch(NumberFormatException ex){
									p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("PlPrefix") + " " + getConfig().getString("NumberBetween1&10")));
									return true;
								}
							}
						}
						else{ //Flytoggle
							// These modes already allow flight, so the toggle is refused.
							if(p.getGameMode() == GameMode.CREATIVE || p.getGameMode() == GameMode.SPECTATOR){
								p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("PlPrefix") + " " + getConfig().getString("InGamemode")));

							}else{
								if(p.getAllowFlight() == true){
									p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("PlPrefix") + " " + getConfig().getString("FlyDisabled")));
									p.setAllowFlight(false);
								}else{
									p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("PlPrefix") + " " + getConfig().getString("FlyEnabled")));
									p.setAllowFlight(true);
								}
							}	
						}
					}
				}
			}
			return true;	
		}
		else{
			return false;
		}
	}

	//player toggle fly event
	@EventHandler
	public void onFlyingToggle(PlayerToggleFlightEvent e){
		final Player p = e.getPlayer();
		// Players with the permission, or in creative or spectator, fly normally.
		if(!p.hasPermission("EasyFly.DoubleJumpFly") && p.getGameMode() != GameMode.CREATIVE && p.getGameMode() != GameMode.SPECTATOR){
			p.setAllowFlight(false);
			p.setFlying(false);		
			e.setCancelled(true);

			//allow flight again after 100 ticks
			this.getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
				public void run() {
					p.setAllowFlight(true);
				}	
			}, 100L);
		}
	}
}
