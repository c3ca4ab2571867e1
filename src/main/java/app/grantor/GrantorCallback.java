/*
 * Receives the entered grantor values; idType is the wheel position as a decimal string.
 */
package app.grantor;

public interface GrantorCallback {
    void submit(String clientCode, String shahabId, String secureCode, String idType);
}
