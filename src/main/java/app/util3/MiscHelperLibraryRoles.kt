package app.util3

import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import app.core.CameraHelper
import camera.CameraContext
import collections.EmptyItems
import groupable.ImageFeature
import groupable.PreviewFeature
import groupable.StreamFeature
import groupable.VideoFeature
import java.util.Objects
import net.TaggedHandler
import app.support.SupportedFeature
import resolution.UnsupportedGroup
import session.FeatureGroupConfig
import usecase.UseCaseUtil

// Not built (listed in build-excludes.txt). The CameraX feature group resolution R8 merged into MiscHelper.
// Moved here unchanged from MiscHelper.kt; they run inside those libraries and nothing in the app calls them.
internal class MiscHelperLibraryRoles {
/**
 * Returns null when no features are requested, the resolved group when supported, and otherwise
 * throws IllegalArgumentException naming the problem.
 */
fun resolveFeatureGroup(j: FeatureGroupConfig, e: CameraContext): F.c_2? {
    val helper = TaggedHandler(e, 10)

    val preferredFeatures = j.preferredFeatures

    e.describe()

    androidx.camera.core.Logger.isDebugEnabled("ResolvedFeatureGroup")

    val mustFeatures = j.requiredFeatures
    if (mustFeatures.isEmpty() && preferredFeatures.isEmpty()) {
        return null
    } else {
        val useCases = j.useCases
        require(!mustFeatures.isEmpty() || !preferredFeatures.isEmpty()) { "Must have at least one required or preferred feature" }
        val hasImageCapture = useCases.any { it is ImageCapture }
        val hasPreviewOrVideo = useCases.any { it is Preview || UseCaseUtil.isVideoCapture(it) }

        // A use case of UNDEFINED type is reported before any missing-use-case check.
        val unsupportedUseCaseResult = useCases.firstOrNull { CameraHelper.toUseCaseType(it) == F.d_2.UNDEFINED }?.let {
            H.c_2(it)
        }

        // The first required feature whose use case is missing decides the error.
        val findCaptureUseCaseResult =
            unsupportedUseCaseResult
                ?: mustFeatures.firstNotNullOfOrNull { feature ->
                    when (feature) {
                        is ImageFeature -> if (!hasImageCapture) H.d_2(F.d_2.IMAGE_CAPTURE.toString(), feature) else null
                        is PreviewFeature, is StreamFeature, is VideoFeature ->
                            if (!hasPreviewOrVideo) H.d_2("${F.d_2.PREVIEW} or ${F.d_2.VIDEO_CAPTURE}", feature) else null
                        else -> null
                    }
                }

        val result: Any? = findCaptureUseCaseResult ?: run {
            // Preferred image features are dropped silently without an ImageCapture, whereas a
            // required one raises an error.
            val validPreferredFeatures = preferredFeatures.filter {
                it !is ImageFeature || hasImageCapture
            }
            helper.resolveFeatureGroups(j, validPreferredFeatures, 0, EmptyItems.INSTANCE)
        }
        return when (result) {
            is SupportedFeature -> {
                val resolved = result.resolvedFeatureGroup
                Objects.toString(resolved)
                androidx.camera.core.Logger.isDebugEnabled("ResolvedFeatureGroup")
                resolved
            }
            is UnsupportedGroup -> {
                throw IllegalArgumentException("Feature group is not supported")
            }
            is H.c_2 -> {
                throw IllegalArgumentException("${result.a} is not supported")
            }
            is H.d_2 -> {
                throw IllegalArgumentException("${result.a} must be added for ${result.b}")
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
}
