/*
 * Bundles a lifecycle handle with a scheduler built from a config that is checked for null at
 * construction.
 */
package rock.paper.scissors;

public final class ServiceContainer {
    public final LifecycleHandle lifecycle;
    public final Scheduler scheduler;

    public ServiceContainer(ServiceConfig config) {
        Checks.checkNotNull(config, "config");
        this.lifecycle = Checks.createLifecycle();
        this.scheduler = new Scheduler(config);
    }
}
