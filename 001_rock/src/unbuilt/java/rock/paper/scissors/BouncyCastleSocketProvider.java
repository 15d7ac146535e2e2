package rock.paper.scissors;

import javax.net.ssl.SSLSocket;

import org.bouncycastle.jsse.BCSSLSocket;

/**
 * BouncyCastle (BCSSL) SSL 套接字适配器工厂。
 *
 * <p>该类为 BouncyCastle SSL 套接字（BCSSLSocket）创建
 * {@link TlsSocketAdapter} 实例。</p>
 *
 * @see SocketAdapterFactory
 */
public final class BouncyCastleSocketProvider implements SocketAdapterFactory {

    /**
     * 检查指定的套接字是否受支持。
     *
     * <p>当 {@link Platform#runner} 可用且套接字是 BCSSLSocket 实例时返回 true。</p>
     *
     * @param socket 要检查的套接字
     * @return 如果受支持则返回 true；否则返回 false
     */
    @Override
    public final boolean isSupported(SSLSocket socket) {
        // The && short-circuits, so the BCSSLSocket type test runs only when Platform.runner
        // reports it is available.
        return Platform.runner.isAvailable() && (socket instanceof BCSSLSocket);
    }

    /**
     * 创建新的 BouncyCastle TLS 套接字适配器。
     *
     * @param socket 要创建适配器的套接字
     * @return BouncyCastle TLS 套接字适配器实例
     */
    @Override
    public final TlsSocketAdapter newAdapter(SSLSocket socket) {
        // The socket argument is not used; every call returns a new adapter instance.
        return new BouncyCastleTlsAdapter();
    }
}
