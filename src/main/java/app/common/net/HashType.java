/*
 * Chooses how ServerCallTask fills a request's hash: HASH uses signSha256 and S_HASH uses
 * hashAndEncrypt.
 */
package app.common.net;

public enum HashType {
    HASH,
    S_HASH;

    private HashType() {
    }
}
