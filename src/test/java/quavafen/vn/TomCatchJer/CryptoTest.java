package quavafen.vn.TomCatchJer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;

import org.junit.Test;

import braveNia.game.Pages.Util.Crypto;
import braveNia.game.Pages.Util.J2MECrypto;

public class CryptoTest {
	@Test
	public void decryptGivesBackWhatWasEncryptedForAnyLength() {
		Crypto crypto = new Crypto();
		for (String text : new String[] { "", "a", "12345678", "0,1,2|Tom|3.0|1|42.0|1", "Việt nam ☺" }) {
			byte[] plain = text.getBytes();
			byte[] sealed = crypto.encrypt(plain);
			assertFalse(new String(sealed).contains(text.isEmpty() ? "\u0000" : text));
			assertArrayEquals(plain, crypto.decrypt(sealed));
		}
	}

	@Test
	public void anotherKeyDoesNotGiveTheTextBack() {
		byte[] plain = "best score 42".getBytes();
		byte[] sealed = new Crypto("0123456789abcdef".getBytes()).encrypt(plain);
		assertFalse(Arrays.equals(plain, new Crypto().decrypt(sealed)));
		assertFalse(Arrays.equals(plain, new Crypto("0123456789abcdeg".getBytes()).decrypt(sealed)));
	}

	@Test
	public void theSessionCipherGivesBackItsLines() throws Exception {
		J2MECrypto session = new J2MECrypto("s3ss10n");
		String line = new String(session.encrypt("20\u0014Tom và Jerry"));
		assertFalse(line.contains("Tom"));
		assertArrayEquals("20\u0014Tom và Jerry".getBytes("UTF-8"), session.decrypt(line));
	}
}
