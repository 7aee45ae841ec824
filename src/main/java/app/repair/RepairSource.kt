package app.repair

/**
 * key and entryPoint may be null; repairTask treats a null and an empty key alike.
 */
class RepairSource(
    val path: String,
    val key: String?,
    val entryPoint: String?
)
