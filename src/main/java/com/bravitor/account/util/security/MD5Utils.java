/*
 * Hashes UTF-8 text with MD5 into lowercase hex; SignUtils builds request signatures from it.
 */
package com.bravitor.account.util.security;

import java.security.MessageDigest;

public class MD5Utils {
    /** 32位小写十六进制 MD5 */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff makes the byte unsigned, so each byte gives exactly two
                // digits, e.g. -1 gives ff and 10 gives 0a.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Any failure, including null text, surfaces as an unchecked IllegalStateException.
            throw new IllegalStateException(e);
        }
    }
}
