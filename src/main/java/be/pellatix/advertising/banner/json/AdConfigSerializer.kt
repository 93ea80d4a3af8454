package be.pellatix.advertising.banner.json

import be.pellatix.advertising.banner.model.Condition
import be.pellatix.advertising.banner.model.ConditionalConfig

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.modules.subclass

/**
 * Serializer to deserialize an ad configuration file.
 */
class AdConfigSerializer(
    private val instance: Json = Json {
        /**
         * Unknown keys are skipped so configuration files can carry fields this model lacks
         * without failing to parse.
         */
        ignoreUnknownKeys = true
        isLenient = true
        /**
         * The "provider" field, not "type", selects which Condition or ConditionalConfig subclass
         * a JSON object decodes into.
         */
        classDiscriminator = "provider"
        serializersModule = SerializersModule {
            polymorphic(Condition::class) {
                subclass(Condition.Equals::class)
                subclass(Condition.NotEquals::class)
                subclass(Condition.Contains::class)
                subclass(Condition.DoesNotContain::class)
                subclass(Condition.LessThan::class)
                subclass(Condition.LessThanOrEqual::class)
                subclass(Condition.GreaterThan::class)
                subclass(Condition.GreaterThanOrEqual::class)
                subclass(Condition.RegularExpression::class)
                subclass(Condition.StartsWith::class)
                subclass(Condition.EndsWith::class)
                subclass(Condition.Before::class)
                subclass(Condition.After::class)
                subclass(Condition.VersionLessThan::class)
                subclass(Condition.VersionLessThanOrEqual::class)
                subclass(Condition.VersionGreaterThan::class)
                subclass(Condition.VersionGreaterThanOrEqual::class)
                // A Condition with no provider field or an unregistered provider decodes as Equals
                // instead of failing.
                default { Condition.Equals.serializer() }
            }
            // ConditionalConfig has no default, so an unknown or absent provider here makes
            // decoding throw.
            polymorphic(ConditionalConfig::class) {
                subclass(ConditionalConfig.ArrayChange::class)
                subclass(ConditionalConfig.Deletion::class)
                subclass(ConditionalConfig.New::class)
                subclass(ConditionalConfig.Edit::class)
            }
        }
    }
) {
    fun <T> parse(deserializer: DeserializationStrategy<T>, string: String) =
        instance.decodeFromString(deserializer, string)

    fun <T> parse(deserializer: DeserializationStrategy<T>, jsonElement: JsonElement) =
        instance.decodeFromJsonElement(deserializer, jsonElement)

    // Returns a raw JsonElement, letting callers inspect or alter the tree before decoding it with
    // parse.
    fun parseToJsonElement(staticConfig: String) = instance.parseToJsonElement(staticConfig)
}
