package nl.garnolin.mcdpg.amalia.destination.games.data.usecase.push

object AmaliaGamePushDisabledException : Exception("Game push notification subscription is disabled")
