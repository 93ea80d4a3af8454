package nl.garnolin.mcdpg.amalia.assets.strings.providers

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider

/**
 * Dutch implementation of StringProvider. Every text is a fixed literal or a template built from
 * the fields of the key, so results depend only on the key passed in.
 */
public class StringProviderNl : StringProvider {

    /**
     * The single exhaustive when below is long and branchy by nature, with one branch per key.
     * These detekt rules are silenced so it can stay one flat mapping.
     */
    @Suppress(
        "LongMethod",
        "CyclomaticComplexMethod",
    )
    /**
     * Used as an expression returning String, this when must cover every StringKey case. A new key
     * added elsewhere will not compile here until it gets a branch. Keys that carry data are
     * matched with `is` so their fields can be read through smart casting. Object keys are matched
     * by equality.
     */
    override fun getString(key: StringKey): String = when (key) {
        // Common
        StringKey.Common.Error.Generic -> "Er ging iets mis, probeer het later opnieuw."
        StringKey.Common.Error.NetworkLong -> "Helaas, het lijkt erop dat er verbindingsproblemen zijn. Probeer het later opnieuw, of via een andere internetverbinding."
        StringKey.Common.Error.NetworkShort -> "Je hebt geen internetverbinding. Controleer je verbinding en probeer het opnieuw."
        StringKey.Common.Error.AudioEpisodePlayback -> "Helaas, we kunnen de aflevering op dit moment niet afspelen. Kom later terug om het opnieuw te proberen."
        StringKey.Common.Error.VideoNotFound -> "Deze video is niet (meer) beschikbaar"
        StringKey.Common.Error.Geoblock -> "Helaas, deze video is niet beschikbaar op uw huidige locatie."
        StringKey.Common.Label.Retry -> "Opnieuw"
        StringKey.Common.Label.GoBack -> "Ga terug"
        StringKey.Common.Label.Confirm -> "OK"
        StringKey.Common.Label.Disabled -> "Uitgeschakeld"
        StringKey.Common.Label.Understood -> "Ik begrijp het"
        StringKey.Common.Label.Days -> "Dagen"
        StringKey.Common.Label.Hours -> "Uren"
        StringKey.Common.Label.Minutes -> "Minuten"
        StringKey.Common.Label.Seconds -> "Seconden"
        StringKey.Common.ContentDescription.Back -> "Vorige"
        StringKey.Common.ContentDescription.Share -> "Delen"
        StringKey.Common.ContentDescription.Close -> "Sluiten"
        StringKey.Common.ContentDescription.Drag -> "Slepen"
        StringKey.Common.ContentDescription.Feedback -> "Feedback"
        StringKey.Common.ContentDescription.Options -> "Options"
        StringKey.Common.ContentDescription.Reload -> "Herladen"
        StringKey.Common.ContentDescription.Premium -> "Premium"
        StringKey.Common.ContentDescription.Watch -> "Kijken"
        StringKey.Common.ContentDescription.OpenQueue -> "Afspeellijst openen"
        StringKey.Common.ContentDescription.Menu -> "Menu"
        StringKey.Common.ContentDescription.Loading -> "Aan het laden"
        StringKey.Common.ContentDescription.OpenEpisodeList -> "Lijst van afleveringen openen"
        StringKey.Common.ContentDescription.Favorite.Add -> "Toevoegen aan favorieten"
        StringKey.Common.ContentDescription.Favorite.Remove -> "Verwijderen uit favorieten"
        StringKey.Common.ContentDescription.Favorite.IsFavorited -> "Toegevoegd als favoriet"
        StringKey.Common.ContentDescription.Favorite.IsNotFavorited -> "Niet toegevoegd als favoriet"
        StringKey.Common.ContentDescription.Bookmark.Add -> "Toevoegen aan bladwijzer"
        StringKey.Common.ContentDescription.Bookmark.Remove -> "Verwijderen uit bladwijzer"
        StringKey.Common.ContentDescription.Bookmark.IsBookmarked -> "Toegevoegd als bladwijzer"
        StringKey.Common.ContentDescription.Bookmark.IsNotBookmarked -> "Niet toegevoegd als bladwijzer"
        StringKey.Common.ContentDescription.Favorite.Add -> "Toevoegen aan favorieten"
        StringKey.Common.ContentDescription.Favorite.Remove -> "Verwijderen uit favorieten"
        StringKey.Common.ContentDescription.Favorite.IsFavorited -> "Toegevoegd als favoriet"
        StringKey.Common.ContentDescription.Favorite.IsNotFavorited -> "Niet toegevoegd als favoriet"
        StringKey.Common.ContentDescription.Follow.Add -> "Volgen"
        StringKey.Common.ContentDescription.Follow.Remove -> "Niet meer volgen"
        is StringKey.Common.ContentDescription.Speed -> "Afspeelsnelheid: ${key.value} keer"
        is StringKey.Common.ContentDescription.Duration.Hours -> "${key.value} uur"
        is StringKey.Common.ContentDescription.Duration.Minutes ->
            if (key.value == 1) { "${key.value} minuut" } else { "${key.value} minuten" }
        is StringKey.Common.ContentDescription.Duration.Seconds -> if (key.value == 1) { "${key.value} seconde" } else { "${key.value} seconden" }
        // The Duration branches just above choose the singular form only when the value is exactly
        // 1. For example, 1 gives "1 minuut" and 5 gives "5 minuten". Zero and negative values
        // take the plural form. Hours needs no such check because "uur" is used for every count.
        StringKey.Common.ContentDescription.MediaAction.Replay -> "Opnieuw afspelen"
        StringKey.Common.ContentDescription.MediaAction.Play -> "Afspelen"
        StringKey.Common.ContentDescription.MediaAction.Pause -> "Pauzeren"
        StringKey.Common.ContentDescription.MediaAction.Stop -> "Stoppen met afspelen"
        StringKey.Common.ContentDescription.MediaAction.OpenAudioPlayer -> "Openen audiospeler"
        StringKey.Common.ContentDescription.MediaAction.ChangeSpeed -> "Volgende snelheid selecteren"
        StringKey.Common.ContentDescription.MediaState.Playing -> "Aan het afspelen"
        StringKey.Common.ContentDescription.MediaState.Paused -> "Gepauzeerd"

        // Media: audio
        StringKey.Media.Audio.Bookmark.Add -> "Luister later"
        // The Add and Remove texts read as the label for the current bookmark state, not as a verb
        // for the action.
        StringKey.Media.Audio.Bookmark.Remove -> "Bewaard"
        StringKey.Media.Audio.Queue.CurrentPlaying -> "Wordt nu afgespeeld"
        StringKey.Media.Audio.Queue.UpNext -> "Volgende"
        StringKey.Media.Audio.Embed.Article.Error -> "Er is iets fout gegaan..."
        StringKey.Media.Audio.Embed.Article.Start -> "Artikel luisteren"
        StringKey.Media.Audio.Embed.Podcast.Description -> "Over de podcast"
        StringKey.Media.Audio.Embed.Podcast.Episodes -> "Afleveringen"
        StringKey.Media.Audio.Embed.Podcast.Error -> "Helaas, er is iets fout gegaan"
        StringKey.Media.Audio.Embed.Podcast.Loading -> "Podcast laden..."
        StringKey.Media.Audio.Control.SeekForwards -> "Vooruit springen"
        StringKey.Media.Audio.Control.SeekBackwards -> "Terug springen"
        StringKey.Media.Audio.Control.SkipToPrevious -> "Ga naar vorige"
        StringKey.Media.Audio.Control.SkipToNext -> "Ga naar volgende"
        StringKey.Media.Audio.Control.Speed -> "Snelheid"
        is StringKey.Media.Audio.Current.Speed -> "${key.value}x"
        is StringKey.Media.Audio.Miniplayer -> "Huidige audio: ${key.title}"

        // Media: video
        StringKey.Media.Video.CurrentVideo -> "Aan het kijken"
        // Kept uppercase as a badge-style label. Playback.Live further down uses the same literal.
        StringKey.Media.Video.Live -> "LIVE"
        StringKey.Media.Video.Replay -> "Opnieuw afspelen"
        StringKey.Media.Video.Subtitles -> "Ondertiteling"
        StringKey.Media.Video.UnMute -> "Dempen opheffen"
        StringKey.Media.Video.Quality.Title -> "Kwaliteit aanpassen"
        // Kept lowercase, unlike the other labels here.
        StringKey.Media.Video.Quality.Auto -> "auto"

        // Game
        StringKey.Media.Game.Error.NotFound -> "We kunnen het spel helaas niet vinden. Mogelijk bestaat deze niet meer."
        StringKey.Media.Game.Error.RewardRejected -> "Probeer later nog eens om een beloning te ontvangen"
        StringKey.Media.Game.Close -> "Sluiten"
        StringKey.Media.Game.PrerollLeadingText -> "Het spel begint na de advertentie"
        StringKey.Media.Game.RewardedAdLeadingText -> "Het spel gaat verder na de advertentie"
        StringKey.Media.Game.ConfirmExitGame -> "Druk nogmaals op terug om het spel af te sluiten"
        StringKey.Media.Game.LegacyCompletedSuccessTitle -> "Goed gedaan!"
        StringKey.Media.Game.LegacyCompletedSuccessSubtitle -> "Gefeliciteerd, je hebt de puzzel opgelost."

        // Playback
        StringKey.Media.Playback.Error.MediasessionTitle -> "Afspelen kan niet worden hervat"
        StringKey.Media.Playback.Error.MediasessionBody -> "Open de app om afspelen te hervatten."
        // The EpisodesCount keys just below come as separate Singular and Plural keys, so the
        // caller picks the form and this provider only fills in the count.
        StringKey.Media.Playback.Live -> "LIVE"

        // Destination: common
        is StringKey.Destination.Common.EpisodesCount.Singular -> "${key.count} aflevering"
        is StringKey.Destination.Common.EpisodesCount.Plural -> "${key.count} afleveringen"

        // Destination: bookmarks
        StringKey.Destination.Podcast.Common.Bookmarks.Empty.Title -> "Geen bewaarde afleveringen"
        // Refers to "dit icoon" without naming it, so the text relies on an icon being shown next
        // to it.
        StringKey.Destination.Podcast.Common.Bookmarks.Empty.Body -> "Je favorieten podcast afleveringen sla je op door op dit icoon te klikken"

        // Destination: Podcast
        StringKey.Destination.Podcast.Common.Date.Today -> "Vandaag"
        StringKey.Destination.Podcast.Common.Date.Yesterday -> "Gisteren"
        StringKey.Destination.Podcast.Common.Error.DetailNotFound -> "We kunnen de podcast helaas niet vinden. Mogelijk bestaat deze niet meer."
        StringKey.Destination.Podcast.Common.Favourites.Add -> "Volgen"
        StringKey.Destination.Podcast.Common.Favourites.Remove -> "Volgend"
        StringKey.Destination.Podcast.Common.OptionOpenPodcast -> "Naar de podcast"
        StringKey.Destination.Podcast.Common.OptionResetProgress -> "Verwijderen uit deze lijst"
        StringKey.Destination.Podcast.Common.Play -> "Afspelen"
        StringKey.Destination.Podcast.Common.ShowMore -> "...meer weergeven"
        StringKey.Destination.Podcast.Home.Favourites -> "Mijn series"
        // The literal "[icon]" stays in the returned text; nothing in this provider replaces it.
        // Any caller that wants an image in its place must find and swap that exact token.
        StringKey.Destination.Podcast.Home.FavouritesInstruction -> "Volg je favoriete podcasts door op de [icon] te klikken"
        StringKey.Destination.Podcast.Home.MyList -> "Mijn lijst"
        StringKey.Destination.Podcast.Home.OpenSeries -> "Podcast-serie openen"
        StringKey.Destination.Podcast.Home.OpenEpisode -> "Aflevering openen"

        // Destination: Video
        StringKey.Destination.Video.Common.Favourites.Add -> "Serie volgen"
        StringKey.Destination.Video.Common.Favourites.Remove -> "Serie ontvolgen"
        StringKey.Destination.Video.Common.Notifications -> "Notificaties"
        StringKey.Destination.Video.Common.ReadMore -> "...Verder lezen"
        StringKey.Destination.Video.Error.ShowNotFound -> "We kunnen deze serie helaas niet vinden. Mogelijk bestaat deze niet meer."
        StringKey.Destination.Video.Error.PlaylistNotFound -> "We kunnen deze playlist helaas niet vinden. Mogelijk bestaat deze niet meer."
        StringKey.Destination.Video.Error.PageNotFound -> "We kunnen deze pagina helaas niet vinden. Mogelijk bestaat deze niet meer."
        StringKey.Destination.Video.Home.FavouriteShows -> "Mijn favoriete series"
        StringKey.Destination.Video.Home.FeedbackDialog.Title -> "Feedback"
        // The "\n\n" is a paragraph break inside one string. Both newlines reach the UI as they
        // are.
        StringKey.Destination.Video.Home.FeedbackDialog.Body -> "We zouden heel graag willen weten wat je van onze video omgeving vindt!\n\nAls je er nu geen zin in hebt kan je altijd later het feedback icon gebruiken."
        StringKey.Destination.Video.Home.FeedbackDialog.Cta -> "Feedback delen"
        // Ends with a colon because a countdown is expected to follow. The Days, Hours, Minutes
        // and Seconds labels under Common are the matching unit captions.
        StringKey.Destination.Video.LiveSport.UpcomingEvent -> "Deze live sportwedstrijd begint over:"

        // Destination Game
        StringKey.Destination.Game.RecentlyPlayedHeader -> "Recent gespeeld"
        StringKey.Destination.Game.PlaylistsHeader -> "Alle puzzles en spellen"
        StringKey.Destination.Game.PlayGameCta -> "Nu spelen"
        StringKey.Destination.Game.ContinueGameCta -> "Speel verder"
        StringKey.Destination.Game.PausedSubtitle -> "Gepauzeerd"
        StringKey.Destination.Game.CompletedSubtitle -> "Voltooid"
        StringKey.Destination.Game.NotPlayedYetSubtitle -> "Nog niet gespeeld"
        StringKey.Destination.Game.NotFound -> "Het spel kan niet worden gevonden."
        StringKey.Destination.Game.SeeAllBundle -> "Bekijk alle"

        // Destination Game: Home
        StringKey.Destination.Game.Home.Today.ExploreAnnouncementTitle -> "Vandaag scherm"
        StringKey.Destination.Game.Home.Today.ExploreAnnouncementMessage -> "Welkom op het Vandaag scherm. Hier kan je elke dag wat nieuws beleven. Ons volledige aanbod kan je vinden in het Ontdek scherm. Veel plezier!"
        StringKey.Destination.Game.Home.Today.ExploreAnnouncementCta -> "Ontdek het nu"
        // This is the accessibility description for the feedback icon, not a visible label.
        StringKey.Destination.Game.Feedback.IconContentDescription -> "Retour"
        StringKey.Destination.Game.Feedback.RequestTitle -> "Geef ons feedback!"
        // The "\n\n" splits the message into two paragraphs.
        StringKey.Destination.Game.Feedback.RequestMessage -> "Zo kunnen we blijven verbeteren.\n\nMocht je later feedback willen geven, staat het feedback icoon bovenin het menu."
        StringKey.Destination.Game.Feedback.RequestCta -> "Geef feedback"

        // Destination game results
        is StringKey.Destination.Game.Result.Rank -> "Niveau: \"${key.rank}\""
        is StringKey.Destination.Game.Result.TimeInMMSS -> "Voltooid in ${key.mmss} min"
        is StringKey.Destination.Game.Result.Attempts.Singular -> "Voltooid in ${key.attempt} poging"
        is StringKey.Destination.Game.Result.Attempts.Plural -> "Voltooid in ${key.attempts} pogingen"
        is StringKey.Destination.Game.Result.Points.Singular -> "${key.point} punt"
        is StringKey.Destination.Game.Result.Points.Plural -> "${key.points} punten"

        // Destination game progress
        is StringKey.Destination.Game.Progress.Rank -> "Niveau: \"${key.rank}\""
        is StringKey.Destination.Game.Progress.TimeInMMSS -> "Huidige tijd: ${key.mmss} min"
        is StringKey.Destination.Game.Progress.Attempts.Singular -> "${key.attempt} poging"
        is StringKey.Destination.Game.Progress.Attempts.Plural -> "${key.attempts} pogingen"
        is StringKey.Destination.Game.Progress.Points.Singular -> "Huidige score: ${key.point}"
        is StringKey.Destination.Game.Progress.Points.Plural -> "Huidige score: ${key.points}"

        // Destination game push notifications
        StringKey.Destination.Game.Push.SubscribedDialogTitle -> "Meldingen ingeschakeld"
        // The Result and Progress templates above quote the rank in escaped double quotes. For
        // example, a rank of Expert becomes Niveau: "Expert". The mmss value is inserted as given
        // and never formatted here, so the key must already hold the minutes:seconds text.
        // Progress.Points uses the same sentence for Singular and Plural.
        StringKey.Destination.Game.Push.SubscribedDialogMessage -> "Je ontvangt vanaf nu meldingen voor dit spel"
        StringKey.Destination.Game.Push.SubscribedDialogClose -> "Sluiten"

        // Destination game home tabs
        StringKey.Destination.Game.Home.TabToday -> "Vandaag"
        StringKey.Destination.Game.Home.TabExplore -> "Ontdek"
        StringKey.Destination.Game.Home.Today.ExploreCta -> "Alle puzzles en spellen"

        // Destination Game clickable
        StringKey.Destination.Game.DynamicTouchPoint.AllGamesCta -> "Bekijk alle puzzels"

        // Destination game GameStuckDialog
        StringKey.Destination.Game.GameStuckDialog.Title -> "Oeps!"
        StringKey.Destination.Game.GameStuckDialog.Message -> "Het lijkt alsof er iets is misgegaan bij het laden van het spel. Wil je dit melden om ons te helpen verbeteren?"
        StringKey.Destination.Game.GameStuckDialog.StopAsking -> "Vraag niet meer"
        StringKey.Destination.Game.GameStuckDialog.Report -> "Melden"
        StringKey.Destination.Game.GameStuckDialog.ReportConfirmation -> "Bedankt, we gaan ermee aan de slag!"

        // Destination Game coach mark
        StringKey.Destination.Game.CoachMark.SubscribeGamePush.Title -> "Dagelijks een reminder?"
        StringKey.Destination.Game.CoachMark.SubscribeGamePush.Description -> "Zet hier meldingen aan voor dit spel."

        // Car
        StringKey.Car.MediaMetadata.NewEpisodes -> "Nieuwe afleveringen"
        StringKey.Car.Tab.RecentlyPlayed -> "Luister verder"
        StringKey.Car.Tab.Home -> "Home"
        StringKey.Car.Tab.Radio -> "Radio"
        StringKey.Car.Header.Featured -> "Uitgelicht"
        StringKey.Car.Header.Podcasts -> "Podcasts"
        // Lowercase and without a number, so it reads as a unit word placed after a count supplied
        // elsewhere.
        StringKey.Car.MediaMetadata.Episodes -> "afleveringen"
        StringKey.Car.Error.Default -> "Oeps..."
        StringKey.Car.Error.Network -> "U bent offline"
        StringKey.Car.MediaMetadata.RadioAdbreak -> "Reclame speelt af"

        // Mini game player
        StringKey.GamePlayer.Error.Title -> "Oeps!"
        StringKey.GamePlayer.Error.NetworkMessage -> "Mogelijk is er een probleem met de verbinding. Probeer het later opnieuw."
        // The ErrorCode branch below prints the code exactly as the key holds it, with no padding
        // or formatting.
        StringKey.GamePlayer.Error.Retry -> "Probeer opnieuw"
        is StringKey.GamePlayer.Error.ErrorCode -> "Foutcode: ${key.code}"
    }
}
