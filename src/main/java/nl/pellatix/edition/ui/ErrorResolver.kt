package nl.pellatix.edition.ui

interface ErrorResolver
