package host;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * Robolectric as the app's Android host. A phone gives the app a native library folder, which Fresco's
 * SoLoader reads as the app starts; Robolectric gives none, so the host turns native loading off before
 * the real Application is created, as a device without native code would. Each test is a new start of
 * the app's process: what an earlier test left in the app's statics is gone before the Application is created.
 */
public class HostRunner extends RobolectricTestRunner {

    public HostRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        sandbox.bootstrappedClass(com.facebook.soloader.SoLoader.class).getMethod("setInTestMode").invoke(null);
        for (Class<?> type : new Class<?>[]{bootstrap.appContainer.AppDataCenter.class, app.SESSION.class,
                module.cart.container.CartDataCenter.class, com.syrevel.museum.wxapi.WXPayUtils.class,
                bootstrap.appContainer.ImageLoaderUtils.class}) {
            field(sandbox, type, "instance").set(null, null);
        }
        Class<?> bus = sandbox.bootstrappedClass(foundation.eventbus.EventBus.class);
        ((List<?>) field(sandbox, bus, "subscribers").get(bus.getMethod("getDefault").invoke(null))).clear();
        // ButterKnife turns clicks back on with a task on the main thread, which a device runs and
        // Robolectric drops at the end of a test.
        field(sandbox, butterknife.internal.DebouncingOnClickListener.class, "enabled").set(null, true);
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }

    private static Field field(Sandbox sandbox, Class<?> type, String name) throws NoSuchFieldException {
        Field field = sandbox.bootstrappedClass(type).getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
