/*
 * Joins FrameReader and FrameListener, exposing the shared ChannelConfig instance as DEFAULT.
 */
package rock.paper.scissors;

public interface ProtocolConnection extends FrameReader, FrameListener {
    ChannelConfig DEFAULT = ChannelConfig.instance;
}
