package com.valrera.android.xsbusi;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds one instance of each business service, made on first request.
 */
public class ServiceManager {

    private static final Map<Class<?>, Object> services = new HashMap<>();

    /**
     * Synchronized so concurrent first calls still make one instance per class. The class needs an
     * accessible no-argument constructor, or the call throws IllegalStateException.
     */
    public static synchronized <T> T getService(Class<T> serviceClass) {
        Object service = services.get(serviceClass);
        if (service == null) {
            try {
                service = serviceClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot make " + serviceClass.getName(), e);
            }
            services.put(serviceClass, service);
        }
        // The cast checks the stored object against the requested class.
        return serviceClass.cast(service);
    }
}
