package app.viewmodel

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import app.video.list.VideoListViewModel

/**
 * The tool picker's view model, made once on first use: kind 0 gets the screen's
 * VideoListViewModel from its ViewModelStore through the factory that [factoryProducer] gives.
 */
class ViewModelInitializer(
    val kind: Int,
    val owner: ComponentActivity,
    val factoryProducer: () -> Any?
) : () -> Any? {
    override fun invoke(): Any? =
        ViewModelProvider(owner.viewModelStore, factoryProducer() as ViewModelProvider.Factory)
            .get(VideoListViewModel::class.java)
}
