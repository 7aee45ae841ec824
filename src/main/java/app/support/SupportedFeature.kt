/*
 * Support result that wraps a resolved feature group and prints itself as Supported(...).
 */
package app.support

import featuregroup.ResolvedFeatureGroup

data class SupportedFeature(val resolvedFeatureGroup: ResolvedFeatureGroup) : SupportResult {
    override fun toString(): String = "Supported(resolvedFeatureGroup=$resolvedFeatureGroup)"
}
