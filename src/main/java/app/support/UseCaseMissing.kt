/*
 * Support result that holds the required use cases as one string, plus the feature requirement
 * needing them.
 */
package app.support

import feature.FeatureRequirement

data class UseCaseMissing(
    val requiredUseCases: String,
    val featureRequiring: FeatureRequirement
) : SupportResult
