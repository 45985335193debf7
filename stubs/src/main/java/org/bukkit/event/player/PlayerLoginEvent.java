// Stand-in for the Bukkit API, which no registry serves.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerLoginEvent {
	private final Player _player;
	
	public PlayerLoginEvent(Player player) {
		this._player = player;
	}
	
	public Player getPlayer() {
		return this._player;
	}
}
