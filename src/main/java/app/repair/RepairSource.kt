package app.repair

/**
 * key and name may be null; repairTask treats a null and an empty key alike.
 */
class RepairSource(
    val path: String,
    val key: String?,
    val name: String?
)
