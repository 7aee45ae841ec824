/*
 * Creates fragments by first asking a Koin scope for an instance of the requested class, and only
 * otherwise building one reflectively through its public no-argument constructor. Each reflective
 * failure is rethrown as Fragment.InstantiationException carrying the class name and the original
 * cause.
 */
package app.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import org.koin.core.component.KoinComponent
import org.koin.core.scope.Scope
import java.lang.reflect.InvocationTargetException

class SafeFragmentFactory(
    @JvmField val factories: Scope,
) : FragmentFactory(), KoinComponent {
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        val clazz = FragmentFactory.loadFragmentClass(classLoader, className).kotlin
        // With a null qualifier the lookup matches on type alone, and getOrNull yields null
        // instead of throwing when the scope has no definition, which sends control to the
        // reflective path.
        val factory = factories.getOrNull<Fragment>(clazz, null)
        if (factory != null) {
            return factory
        }
        try {
            val cls = FragmentFactory.loadFragmentClass(classLoader, className)
            // getConstructor only finds a public constructor with no parameters; any other shape
            // raises NoSuchMethodException, handled below.
            val constructor = cls.getConstructor()
            return constructor.newInstance()
        } catch (e: InstantiationException) {
            throw Fragment.InstantiationException(
                "Unable to instantiate fragment ${className}" +
                    ": make sure class name exists, is public, and has an" +
                    " empty constructor that is public",
                e,
            )
        } catch (e: IllegalAccessException) {
            throw Fragment.InstantiationException(
                "Unable to instantiate fragment ${className}" +
                    ": make sure class name exists, is public, and has an" +
                    " empty constructor that is public",
                e,
            )
        } catch (e: NoSuchMethodException) {
            throw Fragment.InstantiationException(
                "Unable to instantiate fragment ${className}" +
                    ": could not find Fragment constructor",
                e,
            )
        } catch (e: InvocationTargetException) {
            // The constructor itself threw; the wrapped exception keeps it as the cause.
            throw Fragment.InstantiationException(
                "Unable to instantiate fragment ${className}" +
                    ": calling Fragment constructor caused an exception",
                e,
            )
        }
    }
}
