/*
 * A JAXB root element named CantaraConsole that carries lists of Server and ConsoleUser child
 * elements. The constructor starts both lists empty, and the getters replace a null list with an
 * empty one.
 */
package com.welsara.cantara.upgrade50.schema.console;

import com.welsara.cantara.schema.console.ConsoleUser;
import com.welsara.cantara.schema.console.Server;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * With field access, JAXB reads and fills the two list fields directly and bypasses the getters
 * and setters.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "CantaraConsole")
public class CantaraConsole {
	@XmlElement (name = "Server")
	protected List<Server> server;
	@XmlElement (name = "ConsoleUser")
	protected List<ConsoleUser> consoleUser;

	public CantaraConsole() {
		server = new ArrayList<Server>();
		consoleUser = new ArrayList<ConsoleUser>();
	}
	
	/**
	 * Returns the live list, so callers add servers by mutating it.
	 */
	public List<Server> getServer() {
		if (server == null)
			server = new ArrayList<Server>();
		return this.server;
	}

	public List<ConsoleUser> getConsoleUser() {
		if (consoleUser == null)
			setConsoleUser(new ArrayList<ConsoleUser>());
		return consoleUser;
	}

	/**
	 * A null argument is accepted; the next getServer call swaps in a new empty list.
	 */
	public void setServer(List<Server> server) {
		this.server = server;
	}

	public void setConsoleUser(List<ConsoleUser> consoleUser) {
		this.consoleUser = consoleUser;
	}
}
