/*
 * Holds one sender's stored messages and the index of the next message a paper right-click will
 * show.
 */
package io.github.teldaro.papermessage;

import java.util.ArrayList;

public class PlayerData {
	/**
	 * 0-based index into _messages; its range is managed by PaperMessage, not checked here.
	 */
	private int _selector;
	private ArrayList<String> _messages;
	
	public PlayerData() {
		this._selector = 0;
		this._messages = new ArrayList<String>();
	}
	
	public int getSelector() {
		return this._selector;
	}
	
	public void setSelector(int value) {
		this._selector = value;
	}
	
	public ArrayList<String> getMessages() {
		return this._messages;
	}
	
	public void setMessages(ArrayList<String> value) {
		this._messages = value;
	}
}
