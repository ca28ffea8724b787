package braveNia.game.Pages.Util;

import java.io.UnsupportedEncodingException;

// The online session's cipher: Crypto keyed by the session id, over the text lines of the socket.
public class J2MECrypto extends Crypto {
	public J2MECrypto(String sessionID) {
		super(sessionID.getBytes());
	}

	public byte[] encrypt(String message) throws UnsupportedEncodingException {
		return encrypt(message.getBytes("UTF-8"));
	}

	public byte[] decrypt(String line) {
		return decrypt(line.getBytes());
	}
}
