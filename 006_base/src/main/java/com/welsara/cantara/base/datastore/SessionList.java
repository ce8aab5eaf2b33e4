package com.welsara.cantara.base.datastore;

import java.util.ArrayList;
import java.util.List;

public class SessionList {

	private List<Session> sessions;
	private CantaraCursor cantaraCursor;

	public List<Session> getSessions() {
		if(sessions == null) {
			sessions = new ArrayList<>();
		}
		return sessions;
	}

	public CantaraCursor getCantaraCursor() {
		return cantaraCursor;
	}

	public void setCantaraCursor(CantaraCursor cantaraCursor) {
		this.cantaraCursor = cantaraCursor;
	}
}
