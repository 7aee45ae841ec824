package app.recorder2

import app.analytics.Analytics

/** The analytics bucket of a length in whole seconds: the first of Analytics.durationBuckets it fits under, else above the last. */
fun formatDurationBucket(seconds: Long): String =
    Analytics.durationBuckets.firstOrNull { seconds <= it }?.let { "<=${it}s" } ?: ">${Analytics.durationBuckets.last()}s"
