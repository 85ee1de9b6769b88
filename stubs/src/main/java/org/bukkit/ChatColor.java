// Stand-in for the Bukkit API's chat colours: only the translation of alternate colour codes.
package org.bukkit;

public final class ChatColor {

	private static final String CODES = "0123456789abcdefklmnorx";

	private ChatColor() {
	}

	/** Turns altChar followed by a colour or format code into the section sign and that code. */
	public static String translateAlternateColorCodes(char altChar, String text) {
		char[] chars = text.toCharArray();
		for(int i = 0; i + 1 < chars.length; i++) {
			char code = Character.toLowerCase(chars[i + 1]);
			if(chars[i] == altChar && CODES.indexOf(code) >= 0) {
				chars[i] = '\u00A7';
				chars[i + 1] = code;
			}
		}
		return new String(chars);
	}
}
