package nl.pellatix.edition.ui

import nl.pellatix.edition.viewmodel.ErrorMapper
import nl.pellatix.edition.viewmodel.ViewModelError

fun ViewModelError.mapper(): ErrorMapper = obtainErrorMapper()
