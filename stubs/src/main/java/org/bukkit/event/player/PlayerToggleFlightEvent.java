// Stand-in for the Bukkit API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Carries no isFlying() flag, unlike Bukkit's event.
 */
public class PlayerToggleFlightEvent {
	Player player;
	boolean cancelled;

	public PlayerToggleFlightEvent(Player player){
		this.player = player;
	}

	public Player getPlayer(){
		return player;
	}

	public void setCancelled(boolean cancelled){
		this.cancelled = cancelled;
	}

	public boolean isCancelled(){
		return cancelled;
	}
}
