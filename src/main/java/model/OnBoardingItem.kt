package model

/** One line of the onboarding's scrolling feature list: its title. */
data class OnBoardingItem(val title: String)
