package app.json

/** How the JSON configuration of [ConfigHolder] writes the class discriminator. */
enum class DiscriminatorMode {
    POLYMORPHIC
}
