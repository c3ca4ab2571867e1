/*
 * Spring request interceptor that passes each request and body unchanged to the next step of the
 * chain and returns that step's response.
 */
package app.common.net;

import org.springframework.http.HttpRequest;
import org.springframework.http.client.ClientHttpRequestExecution;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.http.client.ClientHttpResponse;

import java.io.IOException;

/**
 * Empty implementation of the networking library interface.
 */
public class NoOpCallback implements ClientHttpRequestInterceptor {
    @Override
    public ClientHttpResponse intercept(HttpRequest request, byte[] body, ClientHttpRequestExecution execution) throws IOException {
        // The request is only sent if the interceptor calls execute, so returning without this
        // call would stop it.
        return execution.execute(request, body);
    }
}
