/*
 * Decorates another SSLSocketFactory. Every createSocket overload lets the delegate create the
 * socket and then passes it through enableTls12, which limits SSLSockets to TLSv1.2. Cipher-suite
 * queries go straight to the delegate. Sockets that are not SSLSocket instances are returned
 * unchanged.
 */
package app.common.net;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Wrapper SSLSocketFactory that forces TLS 1.2 on created sockets.
 */
public class TlsSocketFactory extends SSLSocketFactory {

    public final SSLSocketFactory delegate;

    public TlsSocketFactory(SSLSocketFactory factory) {
        this.delegate = factory;
    }

    /**
     * setEnabledProtocols replaces the whole enabled list, so a socket that offered TLSv1.2 and
     * TLSv1.3 afterwards offers only TLSv1.2. It throws IllegalArgumentException if the socket
     * does not support TLSv1.2.
     */
    public final Socket enableTls12(Socket socket) {
        if (socket instanceof SSLSocket) {
            SSLSocket sslSocket = (SSLSocket) socket;
            // force TLS 1.2
            sslSocket.setEnabledProtocols(new String[]{"TLSv1.2"});
        }
        return socket;
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // Layers TLS over the existing socket s. autoClose decides whether closing the new socket
        // also closes s.
        Socket s2 = delegate.createSocket(s, host, port, autoClose);
        return enableTls12(s2);
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        // The TLS handshake has not started when createSocket returns, so restricting the
        // protocols afterwards still takes effect.
        Socket s = delegate.createSocket(host, port);
        return enableTls12(s);
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        Socket s = delegate.createSocket(host, port, localHost, localPort);
        return enableTls12(s);
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        Socket s = delegate.createSocket(host, port);
        return enableTls12(s);
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        Socket s = delegate.createSocket(address, port, localAddress, localPort);
        return enableTls12(s);
    }
}
