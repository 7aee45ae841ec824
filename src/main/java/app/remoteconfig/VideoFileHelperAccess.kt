package app.remoteconfig

import app.util5.VideoFileHelper

/** The file helper of this screen (paths, media scans, free space). */
fun BaseActivity<*>.getVideoFileHelper(): VideoFileHelper = VideoFileHelper(this)

/** The same helper under the name some screens' callers use. */
val BaseActivity<*>.appStateHolder: VideoFileHelper get() = getVideoFileHelper()

@JvmName("appStateHolderOf")
fun BaseActivity<*>.getAppStateHolder(): VideoFileHelper = getVideoFileHelper()
