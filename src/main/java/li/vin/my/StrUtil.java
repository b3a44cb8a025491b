/*
 * Turns a string's UTF-8 bytes into a digest string, preferring SHA-1. It falls back to MD5, and
 * if that also fails, to the input itself.
 */
package li.vin.my;

import java.security.MessageDigest;

public final class StrUtil {
	public static String md5(String str) {
		try {
			final MessageDigest instance=MessageDigest.getInstance("MD5");
			instance.update(str.getBytes("UTF-8"));
			final byte[] digest = instance.digest();
			final StringBuilder builder=new StringBuilder();
			// Each byte is appended as its signed decimal value with no separator, so the bytes
			// 0x0A and 0xFF give "10-1".
			for (byte b : digest) {
				builder.append(b);
			}
			return builder.toString();
		} catch(Exception e) {
			return str;
		}
	}

	public static String sha1OrMd5(String str) {
		try {
			final MessageDigest instance=MessageDigest.getInstance("SHA-1");
			instance.update(str.getBytes("UTF-8"));
			final byte[] digest = instance.digest();
			final StringBuilder builder=new StringBuilder();
			for (byte b : digest) {
				builder.append(b);
			}
			return builder.toString();
		} catch(Exception e) {
			return md5(str);
		}
	}

	private StrUtil() {

	}
}
