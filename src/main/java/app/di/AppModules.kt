package app.di

import app.core2.ServiceModule
import app.enhance.AppLambdaHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The Koin modules the application starts with: the shared singles (case 10 of AppLambdaHandler),
 * the factories and the MainActivity scope (case 11), and the video list view model.
 */
val appModules: List<Module> = listOf(
    module { AppLambdaHandler(10).invoke(this) },
    module { AppLambdaHandler(11).invoke(this) },
    ServiceModule,
    // The application's scope the factories ask for (PermissionManager's get<CoroutineScope>()).
    module { single<CoroutineScope> { MainScope() } },
    // The helpers the recordings tab asks for (VideoListFragment's timeFormatter and instanceRegistry).
    module { factory { app.util5.TimeFormatter() }; factory { app.util5.ScreenshotUtilsKt() } },
)
