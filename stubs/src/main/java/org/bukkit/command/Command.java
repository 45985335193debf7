// Stand-in for the Bukkit API, which no registry serves.
package org.bukkit.command;

public class Command {
	private final String _name;
	
	public Command(String name) {
		this._name = name;
	}
	
	public String getName() {
		return this._name;
	}
}
