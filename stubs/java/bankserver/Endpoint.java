package bankserver;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * Replacement of the bank's server for runs and tests: one JSON endpoint; its answer's fields (a bean, map or
 * ObjectNode) go beside errorCode, errorTitle and servertime. Throw {@link BankError} to refuse.
 */
@FunctionalInterface
public interface Endpoint {
    Object call(JsonNode request) throws Exception;
}
