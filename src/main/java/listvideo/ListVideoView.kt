package listvideo

/** The merge picker as its presenter (MediaConvertPresenter) sees it: the screen the loaded videos go to. */
interface ListVideoView
