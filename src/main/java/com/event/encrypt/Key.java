package com.event.encrypt;

/**
 * The RSA public key that request tokens are encrypted with (AdConfigManager's Authorization
 * header): Base64 of an X.509 SubjectPublicKeyInfo. It is a 2048-bit key pair made for this build;
 * the server side holds the private half, the app never does.
 */
public class Key {

    /**
     * Replacing this key requires the matching private key on the server; otherwise every
     * encrypted key and token becomes unreadable.
     */
    public static final String public_key = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAt6kJ/BiMjtbsMFSsNka+UTGraplOgsoos6JNJUpxFSHTYr4hE5k/J8+b/N2k7Als8eBDm4O1V9NrIo9Sfpj6AznpLpxKaKN08bhMJjnBEWwyghKremwFHJUMVQC1xBZMWm9OLKkp9g6WJk/xMtphn0ZGtxqqutUmHAA53154kKL9p/fgOYaDTdoVepsRRZ4nf9vzxcJZpCK1uM7jm551OwoJVuvkHinZpFOHSg1DaYZblK5O+kn6K9/WXQKTcOV6WvS8i6B769sCLU5I5VOHYxcOd7Ngwjmw7r7aLBKtvY+TtSuplK/j/a7RI1XsX5siG91CPOlTFxi7xa7l6PLuLwIDAQAB";
}
