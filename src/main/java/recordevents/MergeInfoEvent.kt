package recordevents

/** Posted when the merge preview's export is done and its result dialog opens. */
class MergeInfoEvent
