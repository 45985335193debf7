// Stand-in for the Bukkit API, which no registry serves.
package org.bukkit;

public enum Material {
	/**
	 * Only AIR and PAPER; Bukkit defines every item.
	 */
	AIR, PAPER
}
