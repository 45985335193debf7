// Stand-in for the Bukkit API, which no registry serves.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {
	private final Material _type;
	
	public ItemStack(Material type) {
		this._type = type;
	}
	
	public Material getType() {
		return this._type;
	}
}
