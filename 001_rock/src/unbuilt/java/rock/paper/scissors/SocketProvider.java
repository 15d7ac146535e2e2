package rock.paper.scissors;

import java.util.List;

import javax.net.ssl.SSLSocket;

/**
 * Abstracts negotiating SSL/TLS features on a socket connection.
 */
@SuppressWarnings("rawtypes")
public interface SocketProvider {

	/**
	 * @return true if this SocketProvider is available.
	 */
	boolean isAvailable();

	/**
	 * @return true if this SocketProvider can be used on the provided SSLSocket.
	 */
	boolean isSupported(SSLSocket sslSocket);

	/**
	 * Configures the protocols for the provided SSLSocket.
	 */
	void configureSocket(SSLSocket sslSocket, String hostname, List protocols);

	/**
	 * @return the negotiated protocol value from the provided SSLSocket.
	 */
	String selectProtocol(SSLSocket sslSocket);

}
