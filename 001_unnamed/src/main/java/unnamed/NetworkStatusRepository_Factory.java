/*
 * Creates NetworkStatusRepository objects from one Provider2 of NetworkMonitor. get() asks the
 * provider for a monitor and wraps it in a new repository on each call, while newInstance builds
 * one from a monitor the caller already holds.
 */
package unnamed;

public final class NetworkStatusRepository_Factory implements ObjectFactory<NetworkStatusRepository> {
    public final Provider2<NetworkMonitor> networkMonitorProvider;

    public NetworkStatusRepository_Factory(Provider2<NetworkMonitor> networkMonitorProvider) {
        this.networkMonitorProvider = networkMonitorProvider;
    }

    public static NetworkStatusRepository_Factory create(Provider2<NetworkMonitor> networkMonitorProvider) {
        return new NetworkStatusRepository_Factory(networkMonitorProvider);
    }

    public static NetworkStatusRepository newInstance(NetworkMonitor networkMonitor) {
        return new NetworkStatusRepository(networkMonitor);
    }

    @Override
    public NetworkStatusRepository get() {
        return newInstance(networkMonitorProvider.get());
    }
}
