// Local replacement of the chat SDK for this build: the signed-in user's chat contacts, kept in
// EMLocalStore. There is no peer to ask, so an added contact is recorded at once.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

public class EMContactManager {

	private final EMClient client;

	EMContactManager(EMClient client) {
		this.client = client;
	}

	public void addContact(String username, String reason) throws HyphenateException {
		client.store().saveContact(signedInUser(), username);
	}

	public void deleteContact(String username) throws HyphenateException {
		client.store().deleteContact(signedInUser(), username);
	}

	private String signedInUser() throws HyphenateException {
		String user = client.getCurrentUser();
		if (user == null)
			throw new HyphenateException("not signed in");
		return user;
	}
}
