// Stand-in for the LayaAir engine's runtime-proxy interface: the host's link that the engine keeps.
package layaair.game.IMarket;

public interface IPluginRuntimeProxy {
}
