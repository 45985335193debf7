// Stand-in for the Bukkit API, which no registry serves.
package org.bukkit;

import java.util.regex.Pattern;

public final class ChatColor {
	/**
	 * Turns the given char into the section sign where a colour or format code follows it.
	 */
	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		return Pattern.compile(Pattern.quote(String.valueOf(altColorChar)) + "([0-9a-fk-or])", Pattern.CASE_INSENSITIVE)
			.matcher(textToTranslate).replaceAll(match -> "\u00a7" + match.group(1).toLowerCase());
	}
}
