package app.repair

/** State of the repair the UI follows: RepairInitial, RepairRunning or RepairDone. */
interface RepairState
