package onboarding

/** Posted on the event bus after a quick setting of the bubble's menu changed (kind 13). */
class OnboardingThreeBinding(val kind: Int)
