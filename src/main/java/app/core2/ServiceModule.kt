package app.core2

import app.video.list.VideoListViewModel
import org.koin.dsl.module

/**
 * Koin module that provides a new VideoListViewModel for each request.
 */
val ServiceModule = module {
    // factory builds a fresh instance per injection, so callers share no state.
    factory<VideoListViewModel> { VideoListViewModel(get()) }
}
