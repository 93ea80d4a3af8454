@file:JvmName("EditionResultKt")

package nl.pellatix.edition.domaindata.legacy.edition.domain.model

/**
 * Initial yields null, while Loading and Error give their stored id, which may itself be null for
 * Error.
 */
fun EditionResult.getId(): String? {
    return when (this) {
        EditionResult.Initial -> {
            null
        }

        is EditionResult.Loading -> {
            editionId
        }

        is EditionResult.Success -> {
            edition.id
        }

        is EditionResult.Error -> {
            editionId
        }
    }
}
