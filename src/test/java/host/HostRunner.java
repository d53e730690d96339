package host;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * Robolectric as the app's Android host. A phone gives the app a native library folder, which Fresco's
 * SoLoader reads as the app starts; Robolectric gives none, so the host turns native loading off before
 * the real Application is created, as a device without native code would.
 */
public class HostRunner extends RobolectricTestRunner {

    public HostRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        sandbox.bootstrappedClass(com.facebook.soloader.SoLoader.class).getMethod("setInTestMode").invoke(null);
        // ButterKnife turns clicks back on with a task on the main thread, which a device runs and
        // Robolectric drops at the end of a test.
        Field enabled = sandbox.bootstrappedClass(butterknife.internal.DebouncingOnClickListener.class).getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }
}
