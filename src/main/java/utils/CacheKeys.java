/*
 * Turns a text path into a fixed-length hex key by hashing its UTF-8 bytes with MD5 and writing
 * each byte as two hex digits.
 */
package utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CacheKeys {

    /**
     * The MD5 of the path as 32 lower-case hex digits, so one path always gives one key and the
     * key is safe as a file name.
     */
    public static String generateKey(String path) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(path.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // A byte is signed, so the shift needs the mask: byte 0xA5 is -91, -91 >> 4 is -6,
                // whose low four bits are 0xA, giving "a5".
                sb.append(Character.forDigit((b >> 4) & 0xf, 16));
                sb.append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // Both are guaranteed on every Java platform.
            throw new IllegalStateException(e);
        }
    }
}
