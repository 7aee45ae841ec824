package viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.util5.VideoFileHelper
import app.video.list.VideoListViewModel

/** Makes the tool picker's VideoListViewModel for the screen whose ViewModelStore holds it. */
class ViewModelFactory(val store: ViewModelStore, val context: Context) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        VideoListViewModel(VideoFileHelper(context)) as T
}
