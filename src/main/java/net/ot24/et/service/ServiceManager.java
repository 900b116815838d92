/*
 * Keeps one manager for the whole process and starts each service as soon as it registers; no list
 * of services is kept.
 */
package net.ot24.et.service;

/**
 * Starts the app's optional in-app services. A service registers an init listener, and the
 * manager runs its initialisation.
 */
public class ServiceManager {

    /** The start-up step of a service. */
    public interface InitListener {
        void onInit();
    }

    /**
     * Created together with the class, so getInstance always returns this same object.
     */
    private static final ServiceManager INSTANCE = new ServiceManager();

    private ServiceManager() {
    }

    public static ServiceManager getInstance() {
        return INSTANCE;
    }

    /** Registers a service's init listener; the app is running, so the service starts now. */
    public void register(InitListener listener) {
        // This runs on the caller's thread before register returns, so registering the same
        // listener twice starts it twice.
        listener.onInit();
    }
}
