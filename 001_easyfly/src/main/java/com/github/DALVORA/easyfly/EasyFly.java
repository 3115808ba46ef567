/*
 * Handles the fly command for players: it toggles whether a survival or adventure player may fly,
 * and with a speed argument it sets the fly speed from a whole number 1 to 10. When enabled, the
 * plugin registers itself as an event listener.
 */
package com.github.DALVORA.easyfly;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class EasyFly
  extends JavaPlugin
  implements Listener
{
  public void onEnable()
  {
    getServer().getPluginManager().registerEvents(this, this);
  }
  
  public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
  {
    // Non-player senders get false, so Bukkit shows the command's usage text; every player call
    // returns true.
    if (sender instanceof Player)
    {
      if (command.getName().equalsIgnoreCase("fly"))
      {
        Player p = (Player)sender;
        if (!p.hasPermission("EasyFly"))
        {
          p.sendMessage(ChatColor.RED + "You are not Allowed to use this Command!");
        }
        else
        {
          String PlPrefix = ChatColor.GOLD + "[Easy Fly] ";
          // One argument other than speed, or two arguments not starting with speed, send nothing
          // and change nothing.
          if (args.length == 1)
          {
            if (args[0].equalsIgnoreCase("speed")) {
              p.sendMessage(ChatColor.RED + "Usage: /fly speed <number> !");
            }
          }
          else if (args.length == 2)
          {
            if (args[0].equalsIgnoreCase("speed")) {
              try
              {
                // Values that are not numeric or too large for an int throw NumberFormatException
                // and get the same range message.
                if (Integer.parseInt(args[1]) < 1) {
                  p.sendMessage(PlPrefix + ChatColor.RED + "You need to use a number between 1 and 10!");
                } else if (Integer.parseInt(args[1]) > 10) {
                  p.sendMessage(PlPrefix + ChatColor.RED + "You need to use a number between 1 and 10!");
                } else {
                  // Dividing by 10.0F maps 1 to 10 onto 0.1 through 1.0, so 5 becomes 0.5F.
                  p.setFlySpeed(Integer.parseInt(args[1]) / 10.0F);
                  p.sendMessage(PlPrefix + ChatColor.GREEN + "Changed flying speed to " + args[1]);
                }
                return true;
              }
              catch (NumberFormatException e)
              {
                p.sendMessage(PlPrefix + ChatColor.RED + "You need to use a number between 1 and 10!");
                return true;
              }
            }
          }
          else if (p.getGameMode() != GameMode.CREATIVE && p.getGameMode() != GameMode.SPECTATOR)
          {
            if (p.getAllowFlight())
            {
              p.sendMessage(PlPrefix + ChatColor.GREEN + "Flying Disabled!");
              p.setAllowFlight(false);
            }
            else
            {
              p.sendMessage(PlPrefix + ChatColor.GREEN + "Flying Enabled!");
              p.setAllowFlight(true);
            }
          }
          else {
            p.sendMessage(PlPrefix + "You you cant use this command in Creative/Spectator Mode!");
          }
        }
      }
      return true;
    }
    return false;
  }
}
