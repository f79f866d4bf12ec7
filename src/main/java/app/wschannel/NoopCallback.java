/*
 * Implements NetworkUtils with no members of its own and is passed into WsChannelService by the
 * factory.
 */
package app.wschannel;

public final class NoopCallback implements NetworkUtils {

}
