package nl.pellatix.edition.ui

interface InAppReviewWrapper
