/*
 * Adds no members to Marker; it exists only as a distinct type.
 */
package rock.paper.scissors;

public interface ChannelMarker extends Marker {}
