package nl.pellatix.edition.overview.data.dto;

import java.lang.annotation.Annotation;

import kotlinx.serialization.json.JsonClassDiscriminator;

/**
 * Runtime instance of {@code @JsonClassDiscriminator}, passed as a class annotation to the block serializers.
 */
public final class ArchiveDtoSerializerDiscriminator implements JsonClassDiscriminator {
    /**
     * Name of the JSON field that selects the subclass, for example "blockType".
     */
    private final String discriminatorName;

    public ArchiveDtoSerializerDiscriminator(String discriminatorName) {
        this.discriminatorName = discriminatorName;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return JsonClassDiscriminator.class;
    }

    @Override
    public String discriminator() {
        return discriminatorName;
    }

    @Override
    public int hashCode() {
        // Mixes the name's hash with a fixed constant so equal discriminators always give equal
        // hashes, as equals requires.
        return discriminatorName.hashCode() ^ 0x2a300764;
    }

    @Override
    public boolean equals(Object other) {
        // Compares against any JsonClassDiscriminator, not only this class, so it can equal a
        // compiler-made annotation with the same name.
        if (!(other instanceof JsonClassDiscriminator))
            return false;

        return discriminator().equals(((JsonClassDiscriminator) other).discriminator());
    }

    @Override
    public String toString() {
        return "@kotlinx.serialization.json.JsonClassDiscriminator(discriminator=" + discriminatorName + ")";
    }
}
