package app.remoteconfig

import app.util5.VideoFileHelper

/** The file helper of this screen (paths, media scans, free space). */
fun BaseActivity<*>.getVideoFileHelper(): VideoFileHelper = VideoFileHelper(this)
