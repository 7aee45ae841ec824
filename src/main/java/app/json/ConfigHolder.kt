/*
 * Holds JSON settings; the only constructor sets kind 0, explicit nulls and alternative names on,
 * a four-space indent, the discriminator key "type" and polymorphic discriminator mode. toString
 * places those field values among fixed false or null settings.
 */
package app.json

// The kind decides which role an instance plays and how its fields are read
class ConfigHolder {
    @JvmField
    val kind: Int

    @JvmField
    var enabled: Boolean = false

    @JvmField
    val value: Any?

    @JvmField
    val owner: Any?

    @JvmField
    var state: Boolean = false

    @JvmField
    val target: Any?

    constructor() {
        kind = 0
        val mode = DiscriminatorMode.POLYMORPHIC
        enabled = true
        value = "    "
        owner = "type"
        state = true
        target = mode
    }

    override fun toString(): String {
        // Only kind 0 produces the settings text. Any other kind falls back to the default object
        // string, though the constructor never sets another kind.
        return when (kind) {
            0 -> "JsonConfiguration(encodeDefaults=false, ignoreUnknownKeys=false, isLenient=false, allowStructuredMapKeys=false, prettyPrint=false, explicitNulls=" +
                enabled + ", prettyPrintIndent='" + value +
                "', coerceInputValues=false, useArrayPolymorphism=false, classDiscriminator='" + owner +
                "', allowSpecialFloatingPointValues=false, useAlternativeNames=" + state +
                ", namingStrategy=null, decodeEnumsCaseInsensitive=false, allowTrailingComma=false, allowComments=false, classDiscriminatorMode=" +
                target + ")"
            else -> super.toString()
        }
    }
}
