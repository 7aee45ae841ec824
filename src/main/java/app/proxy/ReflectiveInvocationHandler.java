/*
 * Proxy invocation handler that forwards each call to a wrapped DecorViewWrapper by reflection. It
 * looks up the interface method again through the class loader that loaded DecorViewWrapper.
 * Exceptions thrown by the target surface unwrapped, while lookup or access failures become a
 * RuntimeException naming the method.
 */
package app.proxy;

import app.holder.DecorViewWrapper;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveInvocationHandler implements InvocationHandler {

    public final DecorViewWrapper delegate;

    public ReflectiveInvocationHandler(DecorViewWrapper decorViewWrapper) {
        this.delegate = decorViewWrapper;
    }

    // Forwards the call to the method of the same name and parameters, resolved with the delegate's class loader
    @Override
    public Object invoke(Object obj, Method method, Object[] objArr) throws Throwable {
        Class<?> cls = DecorViewWrapper.class;
        ClassLoader classLoader = cls.getClassLoader();
        try {
            // getDeclaredMethod finds only methods declared on that exact class, not inherited
            // ones. The method found is invoked on the delegate with the proxy's arguments.
            return Class.forName(method.getDeclaringClass().getName(), true, classLoader).getDeclaredMethod(method.getName(), method.getParameterTypes()).invoke(this.delegate, objArr);
        } catch (InvocationTargetException e) {
            // Rethrows the target's own exception, so callers of the proxy see it as if it were
            // thrown directly.
            throw e.getTargetException();
        } catch (ReflectiveOperationException e2) {
            throw new RuntimeException("Reflection failed for method " + method, e2);
        }
    }
}
