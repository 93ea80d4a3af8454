package nl.pellatix.edition.search.ui

import nl.pellatix.domain.base.DomainError
import nl.pellatix.edition.search.model.SearchResultViewData

/**
 * Empty means no query yet. NoResults means a query that returned nothing.
 */
sealed class SearchState {
    data object Empty : SearchState()
    data object NoResults : SearchState()
    data object Loading : SearchState()
    /**
     * Equality is by the results list, so two Success states with equal lists compare equal and
     * need not trigger recomposition.
     */
    class Success(val results: List<SearchResultViewData>) : SearchState() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is Success && results == other.results
        }

        override fun hashCode(): Int {
            return results.hashCode()
        }

        override fun toString(): String {
            return "Success(results=$results)"
        }
    }

    /**
     * lastValidState keeps what was shown before the failure, so the UI can keep it on screen. It
     * is null when there was nothing to keep.
     */
    class Error(
        val error: DomainError,
        val lastValidState: SearchState?,
    ) : SearchState() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is Error && error == other.error && lastValidState == other.lastValidState
        }

        override fun hashCode(): Int {
            var result = error.hashCode()
            // A null lastValidState hashes as 0, matching equals, which treats two nulls as equal.
            result = 31 * result + (lastValidState?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Error(error=$error, lastValidState=$lastValidState)"
        }
    }
}
