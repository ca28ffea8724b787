/*
 * Encrypts by writing the plain length as a 4-byte big-endian header and copying the bytes after
 * it, zero-padded to whole 8-byte blocks. Each block then gets 32 TEA rounds under a 128-bit key,
 * and the whole array is Base64-encoded. decrypt undoes the rounds block by block and uses the
 * header to trim the padding.
 */
package braveNia.game.Pages.Util;

// TEA in 8-byte blocks behind a 4-byte big-endian length of the plain text, carried as Base64 text.
public class Crypto {
	private static final int DELTA = 0x9E3779B9;
	private final int[] key = new int[4];

	public Crypto() {
		this("TomJerryJumping!".getBytes());
	}

	/**
	 * The first 16 key bytes are packed big-endian into four ints, four bytes each. Bytes past 16
	 * are ignored, and a shorter key leaves the missing bytes zero.
	 */
	public Crypto(byte[] k) {
		for (int i = 0; i < 16 && i < k.length; i++)
			key[i / 4] |= (k[i] & 0xff) << (24 - 8 * (i % 4));
	}

	public byte[] encrypt(byte[] plain) {
		// The length is rounded up to whole blocks: a 5-byte input gives 4 + 8 = 13 bytes, while
		// an empty input gives just the 4-byte header and no block.
		byte[] out = new byte[4 + (plain.length + 7) / 8 * 8];
		putInt(out, 0, plain.length);
		System.arraycopy(plain, 0, out, 4, plain.length);
		// Starting at 4 leaves the length header unencrypted.
		for (int i = 4; i < out.length; i += 8) {
			int v0 = getInt(out, i), v1 = getInt(out, i + 4), sum = 0;
			for (int r = 0; r < 32; r++) {
				sum += DELTA;
				v0 += ((v1 << 4) + key[0]) ^ (v1 + sum) ^ ((v1 >>> 5) + key[1]);
				v1 += ((v0 << 4) + key[2]) ^ (v0 + sum) ^ ((v0 >>> 5) + key[3]);
			}
			putInt(out, i, v0);
			putInt(out, i + 4, v1);
		}
		return Base64.encode(out).getBytes();
	}

	public byte[] decrypt(byte[] text) {
		byte[] in = Base64.decode(new String(text));
		for (int i = 4; i + 8 <= in.length; i += 8) {
			// 32 additions of DELTA wrap exactly as in encrypt, so sum starts at encrypt's final
			// value. Each round is then undone in reverse order, v1 before v0.
			int v0 = getInt(in, i), v1 = getInt(in, i + 4), sum = DELTA * 32;
			for (int r = 0; r < 32; r++) {
				v1 -= ((v0 << 4) + key[2]) ^ (v0 + sum) ^ ((v0 >>> 5) + key[3]);
				v0 -= ((v1 << 4) + key[0]) ^ (v1 + sum) ^ ((v1 >>> 5) + key[1]);
				sum -= DELTA;
			}
			putInt(in, i, v0);
			putInt(in, i + 4, v1);
		}
		// The size comes from the plain header, which drops the zero padding.
		byte[] plain = new byte[getInt(in, 0)];
		System.arraycopy(in, 4, plain, 0, plain.length);
		return plain;
	}

	private static int getInt(byte[] b, int i) {
		return (b[i] & 0xff) << 24 | (b[i + 1] & 0xff) << 16 | (b[i + 2] & 0xff) << 8 | (b[i + 3] & 0xff);
	}

	private static void putInt(byte[] b, int i, int v) {
		for (int j = 0; j < 4; j++)
			b[i + j] = (byte) (v >>> (24 - 8 * j));
	}
}
