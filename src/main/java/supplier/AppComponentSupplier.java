package supplier;

import java.util.function.Supplier;

import component.AppComponent;

/**
 * Supplies the application component to the Hilt component manager.
 */
public final class AppComponentSupplier implements Supplier<Object> {

    /**
     * The application argument is ignored.
     */
    public AppComponentSupplier(Object application) {
    }

    @Override
    public Object get() {
        // Builds a new component on every call.
        return new AppComponent();
    }
}
