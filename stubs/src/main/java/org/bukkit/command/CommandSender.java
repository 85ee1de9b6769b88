// Stand-in for the Bukkit API's command sender: a name, op, granted permissions and the messages sent to it.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CommandSender {

	private final String name;
	private boolean op;
	private final Set<String> permissions = new HashSet<>();
	private final List<String> messages = new ArrayList<>();

	public CommandSender(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public boolean isOp() {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public void addPermission(String permission) {
		permissions.add(permission);
	}

	/** A permission nobody declared defaults to ops, as on the server. */
	public boolean hasPermission(String permission) {
		return op || permissions.contains(permission);
	}

	public void sendMessage(String message) {
		messages.add(message);
	}

	public List<String> getMessages() {
		return messages;
	}
}
