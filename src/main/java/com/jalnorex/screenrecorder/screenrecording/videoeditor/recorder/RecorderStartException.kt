package com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder

/** Thrown when the recorder fails to start, with a short error code and a detail message. */
class RecorderStartException(
    val code: String,
    val detail: String,
    cause: Throwable? = null,
) : RuntimeException("Record start failed [$code] $detail", cause)
