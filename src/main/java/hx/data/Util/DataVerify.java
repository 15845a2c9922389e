/*
 * Keeps a process-wide app key and signs a key with the current Unix time in seconds, as an MD5
 * hex digest of key followed by that time. getTime returns the time used by the latest sign call,
 * so call sign before reading it.
 */
package hx.data.Util;

import java.math.BigInteger;
import java.security.MessageDigest;

public class DataVerify {
    static String m_appKey;
    static long m_time;

    public static void setAppKey(String key) {
        m_appKey = key;
    }

    public static String getAppKey() {
        return m_appKey;
    }

    public static long getTime() {
        return m_time;
    }

    public static String sign(String key) throws Exception {
        m_time = System.currentTimeMillis() / 1000;
        byte[] md5 = MessageDigest.getInstance("MD5").digest((key + m_time).getBytes("UTF-8"));
        // The %032x format restores leading zeros that BigInteger drops, so the result is always
        // 32 lowercase hex digits.
        return String.format("%032x", new BigInteger(1, md5));
    }
}
