package media.gc.arch.di.component;

import java.util.HashMap;
import java.util.Map;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import retrofit2.Retrofit;

/**
 * What the framework hands to each screen: the Retrofit services and the Rx error handler.
 */
public final class AppComponent {
    private final RepositoryManager repositoryManager;
    private final RxErrorHandler rxErrorHandler;

    public AppComponent(Retrofit retrofit, RxErrorHandler rxErrorHandler) {
        this.repositoryManager = new RepositoryManager(retrofit);
        this.rxErrorHandler = rxErrorHandler;
    }

    public RepositoryManager repositoryManager() {
        return repositoryManager;
    }

    public RxErrorHandler rxErrorHandler() {
        return rxErrorHandler;
    }

    /**
     * Creates each Retrofit service once and hands out the same instance afterwards.
     */
    public static final class RepositoryManager {
        private final Retrofit retrofit;
        private final Map<Class<?>, Object> services = new HashMap<>();

        RepositoryManager(Retrofit retrofit) {
            this.retrofit = retrofit;
        }

        @SuppressWarnings("unchecked")
        public synchronized <T> T obtainRetrofitService(Class<T> service) {
            Object instance = services.get(service);
            if (instance == null) {
                instance = retrofit.create(service);
                services.put(service, instance);
            }
            return (T) instance;
        }
    }
}
