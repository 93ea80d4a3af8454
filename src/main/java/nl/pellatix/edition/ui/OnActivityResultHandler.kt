package nl.pellatix.edition.ui

interface OnActivityResultHandler
