// Stand-in for the Bukkit API, which no registry serves.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

public interface Player extends CommandSender {
	ItemStack getItemInHand();
}
