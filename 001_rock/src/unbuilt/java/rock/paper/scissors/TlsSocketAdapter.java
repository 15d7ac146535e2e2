package rock.paper.scissors;

import java.util.List;

import javax.net.ssl.SSLSocket;

/**
 * TLS 套接字适配器接口。
 *
 * <p>该接口定义了与不同 TLS 套接字实现（如 BouncyCastle）交互的方式。</p>
 */
public interface TlsSocketAdapter {

    /**
     * 返回所提供的套接字是否受支持。
     *
     * @param sslSocket 用于查询的套接字
     * @return 如果支持所提供的套接字，则返回 true；否则返回 false
     */
    boolean isSupported(SSLSocket sslSocket);

    /**
     * 返回此实例是否可用。
     *
     * @return 如果此实例可用，则返回 true；否则返回 false
     */
    boolean isAvailable();

    /**
     * 检索连接所选的协议名称。
     *
     * @param sslSocket 连接使用的套接字
     * @return 选定的协议名称
     */
    String getSelectedProtocol(SSLSocket sslSocket);

    /**
     * 配置用于连接的 SSL 套接字。
     *
     * @param sslSocket 连接使用的套接字
     * @param sniHost 主机名
     * @param protocols 协议列表
     */
    void configure(SSLSocket sslSocket, String sniHost, List protocols);
}
