package app.onboarding

/**
 * What DependencyFactory builds for its id 23. Nothing in the tree reads that value back, so the
 * class has no members yet.
 */
class OnBoardingHelper
