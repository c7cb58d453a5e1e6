/*
 * Builds random digit or alphanumeric strings from one shared SecureRandom, and builds user tokens
 * from random UUIDs.
 */
package com.rc.common.utils;

import java.security.SecureRandom;
import java.util.UUID;

/**
 * 随机数、随机串与用户令牌
 */
public class RandomUtils {

    private static final String NUMBERS = "0123456789";
    /**
     * Despite its name, this holds 62 characters, digits included.
     */
    private static final String LETTERS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    public static String getRandomNumberByLength(int length) {
        return random(NUMBERS, length);
    }

    public static String getRandomStringByLength(int length) {
        return random(LETTERS, length);
    }

    public static String getUserToken() {
        // Removing the four hyphens leaves 32 lowercase hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static String random(String chars, int length) {
        // Each of the length positions picks uniformly from chars. A length of 0 gives an empty
        // string, and a negative length makes the StringBuilder constructor throw.
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        return sb.toString();
    }
}
