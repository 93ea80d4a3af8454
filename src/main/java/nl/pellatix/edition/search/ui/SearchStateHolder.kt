package nl.pellatix.edition.search.ui

import kotlinx.coroutines.flow.StateFlow

interface SearchStateHolder {
    val state: StateFlow<SearchState>

    fun search(query: String)
}
