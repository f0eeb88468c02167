package net.valmezo.app;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * The runner of every test class. It loads io.objectbox (whose JNI library can belong to one class loader only)
 * and the replacement server net.valmezo.stub (one instance on ports 80/443) once, outside Robolectric's
 * sandboxes. Robolectric caches sandboxes by InstrumentationConfiguration, whose equals() compares
 * classesToNotAcquire but not packagesToNotAcquire: hence the extra doNotAcquireClass.
 */
public class AppRunner extends RobolectricTestRunner {
    public AppRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("io.objectbox")
                .doNotAcquireClass("io.objectbox.BoxStore")
                .doNotAcquirePackage("net.valmezo.stub")
                .build();
    }
}
