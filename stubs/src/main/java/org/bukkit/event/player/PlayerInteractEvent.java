// Stand-in for the Bukkit API, which no registry serves.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;

public class PlayerInteractEvent {
	private final Player _player;
	private final Action _action;
	
	public PlayerInteractEvent(Player player, Action action) {
		this._player = player;
		this._action = action;
	}
	
	public Player getPlayer() {
		return this._player;
	}
	
	public Action getAction() {
		return this._action;
	}
}
