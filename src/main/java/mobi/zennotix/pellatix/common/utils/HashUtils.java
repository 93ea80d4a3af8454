package mobi.zennotix.pellatix.common.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import mobi.zennotix.android.common.utils.Log;

public class HashUtils {
	
	public static String toMd5Hash(String data) {
		try {			
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] hash = md.digest(data.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : hash) {
				// OR-ing with 0x100 forces three hex digits, and dropping the first one keeps a
				// zero-padded two-digit byte, e.g. 0x0A gives "10a", which becomes "0a".
				sb.append(Integer.toHexString((b & 0xFF) | 0x100).substring(1, 3));
			}
			data = sb.toString();
		} catch(NoSuchAlgorithmException | UnsupportedEncodingException e) {
			Log.d("HashUtils", "Error hashing string. ");
			// On failure the result is an empty string rather than null.
			data = "";
		}
		return data;
	}

}
