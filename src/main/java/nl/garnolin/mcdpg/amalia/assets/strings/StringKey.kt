package nl.garnolin.mcdpg.amalia.assets.strings

/**
 * Root of every string key in the app. The hierarchy is sealed, so a `when` over any branch can be
 * exhaustive without an `else`. A new key then fails to compile until every exhaustive `when` over
 * its branch handles it. Plain objects compare by identity; data classes compare by their field,
 * so two keys with equal values are equal.
 */
public sealed interface StringKey {
    public sealed interface Car : StringKey {
        public sealed interface Error : Car {
            public object Default : Error
            public object Network : Error
        }
        public sealed interface Tab : Car {
            public object Home : Tab
            public object RecentlyPlayed : Tab
            public object Radio : Tab
        }
        public sealed interface Header : Car {
            public object Featured : Header
            public object Podcasts : Header
        }
        public sealed interface MediaMetadata : Car {
            public object Episodes : MediaMetadata
            public object NewEpisodes : MediaMetadata
            public object RadioAdbreak : MediaMetadata
        }
    }
    public sealed interface Common : StringKey {
        /**
         * These are data objects, so their toString gives the object name. The plain objects
         * elsewhere in this file fall back to the default class-and-hash form.
         */
        public sealed interface Label : Common {
            public data object GoBack : Label
            public data object Retry : Label
            public data object Understood : Label
            public data object Confirm : Label
            public data object Disabled : Label
            public data object Minutes : Label
            public data object Hours : Label
            public data object Seconds : Label
            public data object Days : Label
        }
        public sealed interface Error : Common {
            public object Geoblock : Error
            public object AudioEpisodePlayback : Error
            public object VideoNotFound : Error
            public object Generic : Error
            public object NetworkShort : Error
            public object NetworkLong : Error
        }

        public sealed interface ContentDescription : Common {

            public object Menu : ContentDescription
            public object Options : ContentDescription
            public object Share : ContentDescription
            public object Close : ContentDescription
            public object Loading : ContentDescription
            public object Reload : ContentDescription
            public object Watch : ContentDescription
            public object OpenEpisodeList : ContentDescription
            public object OpenQueue : ContentDescription
            public object Feedback : ContentDescription
            public object Drag : ContentDescription
            public object Back : ContentDescription
            public object Premium : ContentDescription
            public sealed interface Bookmark : ContentDescription {
                public object Add : Bookmark
                public object Remove : Bookmark
                public object IsBookmarked : Bookmark
                public object IsNotBookmarked : Bookmark
            }
            public sealed interface Favorite : ContentDescription {
                public object Add : Favorite
                public object Remove : Favorite
                public object IsFavorited : Favorite
                public object IsNotFavorited : Favorite
            }
            public sealed interface Follow : ContentDescription {
                public object Add : Follow
                public object Remove : Follow
            }
            public sealed interface MediaAction : ContentDescription {
                public object Play : MediaAction
                public object Pause : MediaAction
                public object Replay : MediaAction
                public object Stop : MediaAction
                public object ChangeSpeed : MediaAction
                public object OpenAudioPlayer : MediaAction
            }
            public sealed interface MediaState : ContentDescription {
                public object Playing : MediaState
                public object Paused : MediaState
            }
            /**
             * The Int is the unit count that the resolved text describes, e.g. Minutes(5) for five
             * minutes. The caller picks the unit and the split; nothing here converts between
             * units.
             */
            public sealed interface Duration : ContentDescription {
                public data class Hours(val value: Int) : Duration
                public data class Minutes(val value: Int) : Duration
                public data class Seconds(val value: Int) : Duration
            }
            /**
             * The speed is passed as an already formatted String (e.g. "1.5"), so the key does no
             * number formatting itself.
             */
            public data class Speed(val value: String) : ContentDescription
        }
    }
    public sealed interface Destination : StringKey {
        public sealed interface Podcast : Destination {
            public sealed interface Common : Podcast {
                public sealed interface Error : Common {
                    public object DetailNotFound : Error
                }
                /**
                 * An enum rather than objects, so callers can iterate the entries or map a
                 * relative day to a key by ordinal or name.
                 */
                public enum class Date : Common {
                    Today, Yesterday;
                }
                public object ShowMore : Common
                public object Play : Common
                public sealed interface Bookmarks : Common {
                    public sealed interface Empty : Bookmarks {
                        public object Title : Empty
                        public object Body : Empty
                    }
                }
                public sealed interface Favourites : Common {
                    public object Add : Favourites
                    public object Remove : Favourites
                }
                public object OptionOpenPodcast : Common
                public object OptionResetProgress : Common
            }
            public sealed interface Home:Podcast{
                public object MyList : Home
                public object OpenEpisode : Home
                public object Favourites : Home
                public object OpenSeries : Home
                public object FavouritesInstruction : Home
            }
        }
        public sealed interface Video : Destination {
            public sealed interface Common : Video {
                public data object ReadMore : Common
                public data object Notifications : Common
                public sealed interface Favourites : Common {
                    public object Add : Favourites
                    public object Remove : Favourites
                }
            }

            public sealed interface Type: Video
            public sealed interface Error:Video{
                public object PageNotFound: Error
                public object ShowNotFound : Error
                public object PlaylistNotFound : Error
            }
            public sealed interface LiveSport: Video
                {public object UpcomingEvent:LiveSport}
            public sealed interface Home : Video {
                public sealed interface FeedbackDialog : Home {
                    public object Title : FeedbackDialog
                    public object Body : FeedbackDialog
                    public object Cta : FeedbackDialog
                }
                public object FavouriteShows : Home
            }

            public sealed interface Live : Video{
                public sealed interface WithinMinutes: Live
                public sealed interface WithinHours: Live
            }
        }

        public sealed interface Common : Destination {
            /**
             * EpisodesCount itself does not extend StringKey; it only groups the two cases. The
             * caller chooses Singular or Plural from the count, e.g. count 1 gives Singular(1).
             */
            public sealed interface EpisodesCount {
                public data class Singular(val count: Int) : Common
                public data class Plural(val count: Int) : Common
            }
        }

        public sealed interface Game : Destination {
            /**
             * Values in Result keys are preformatted Strings, so the resolved text shows them
             * exactly as given, with no locale formatting applied here.
             */
            public sealed interface Result : Game {
                public sealed interface Points : Result {
                    public data class Singular(val point: String) : Points
                    public data class Plural(val points: String) : Points
                }

                public sealed interface Attempts : Result {
                    public data class Singular(val attempt: String) : Attempts
                    public data class Plural(val attempts: String) : Attempts
                }

                /**
                 * The caller builds the "mm:ss" text, e.g. 95 seconds becomes "01:35".
                 */
                public data class TimeInMMSS(val mmss: String) : Result
                public data class Rank(val rank: String) : Result
            }

            public sealed interface Progress : Game {

                /**
                 * As with Result.Points, the caller chooses Singular or Plural from the value
                 * before building the key.
                 */
                public sealed interface Points : Progress {
                    public data class Singular(val point: String) : Points
                    public data class Plural(val points: String) : Points
                }

                public sealed interface Attempts : Progress {
                    public data class Singular(val attempt: String) : Attempts
                    public data class Plural(val attempts: String) : Attempts
                }

                public data class Rank(val rank: String) : Progress
                public data class TimeInMMSS(val mmss: String) : Progress
            }

            public object CompletedSubtitle : Game
            public object PausedSubtitle : Game
            public object NotPlayedYetSubtitle : Game
            public object ContinueGameCta : Game
            public object PlayGameCta : Game
            public object NotFound : Game

            public sealed interface Push : Game {
                public object SubscribedDialogTitle : Push
                public object SubscribedDialogMessage : Push
                public object SubscribedDialogClose : Push
            }
            public sealed interface GameStuckDialog : Game {
                public object Title : GameStuckDialog
                public object Message : GameStuckDialog
                public object Report : GameStuckDialog
                public object StopAsking : GameStuckDialog
                public object ReportConfirmation : GameStuckDialog
            }

            public object PlaylistsHeader : Game

            public sealed interface Feedback : Game {
                public object RequestTitle : Feedback
                public object RequestMessage : Feedback
                public object RequestCta : Feedback
                public object IconContentDescription : Feedback
            }
            public sealed interface CoachMark : Game {
                public sealed interface SubscribeGamePush : CoachMark {
                    public object Title : SubscribeGamePush
                    public object Description : SubscribeGamePush
                }
            }
            public sealed interface Home : Game {
                public object TabToday : Home
                public object TabExplore : Home

                public sealed interface Today : Home {
                    public object ExploreAnnouncementTitle : Today
                    public object ExploreAnnouncementMessage : Today
                    public object ExploreAnnouncementCta : Today
                    public object ExploreCta : Today
                }
            }
            public object RecentlyPlayedHeader : Game
            public object SeeAllBundle : Game

            public sealed interface DynamicTouchPoint : Game {
                public object AllGamesCta : DynamicTouchPoint
            }
        }
    }
    public sealed interface GamePlayer: StringKey{
        public sealed interface Error : GamePlayer {
            public object Title : StringKey.GamePlayer.Error
            public object NetworkMessage : StringKey.GamePlayer.Error
            public object Retry : StringKey.GamePlayer.Error

            /**
             * Carries the code as text so it can be shown in the error message as given; the other
             * Error keys take no argument.
             */
            public data class ErrorCode(val code: String) :
                StringKey.GamePlayer.Error
        }
    }
    public sealed interface Media : StringKey {
        public sealed interface Audio : Media {
            /**
             * Enum entries name the audio control actions, one string per control. Speed is the
             * label for the speed control; the current speed value comes from Current.Speed.
             */
            public enum class Control : Audio {
                SeekForwards,
                SeekBackwards,
                SkipToPrevious,
                SkipToNext,
                Speed;
            }

            /**
             * Media.Audio.Bookmark is separate from Common.ContentDescription.Bookmark. Matching
             * one does not match the other, since they share no parent below StringKey.
             */
            public sealed interface Bookmark : Media.Audio {
                public object Add : Bookmark
                public object Remove : Bookmark
            }

            public sealed interface Queue: Audio {
                public object CurrentPlaying : Queue
                public object UpNext : Queue
            }
            public sealed interface Embed : Audio {
                public sealed interface Podcast: Embed{
                    public object Error : Podcast
                    public object Loading : Podcast
                    public object Description : Podcast
                    public object Episodes : Podcast
                }
                public sealed interface Article: Embed{
                    public object Start : Article
                    public object Error : Article
                }
            }
            public sealed interface Current : Audio {
                /**
                 * Holds the active playback speed as a preformatted String for display, kept apart
                 * from the Speed control entry above.
                 */
                public data class Speed(val value: String) : Current
            }
            /**
             * The title is inserted into the miniplayer text as given.
             */
            public data class Miniplayer(val title: String) : Audio
        }

        public sealed interface Game : Media {
            public object Close : Game
            public object ConfirmExitGame : Game
            public object LegacyCompletedSuccessTitle : Game
            public object LegacyCompletedSuccessSubtitle : Game
            public object PrerollLeadingText : Game
            public object RewardedAdLeadingText : Game
            public sealed interface Error : Game {
                public object RewardRejected : Error
                public object NotFound : Error
            }
        }

        public sealed interface Playback : Media {
            public sealed interface Error : Playback {
                /**
                 * Both error keys are spelled with their full path; they resolve to the same types
                 * as the short form Error would.
                 */
                public object MediasessionTitle : StringKey.Media.Playback.Error
                public object MediasessionBody : StringKey.Media.Playback.Error
            }
            public object Live : Playback
        }

        public sealed interface Video : Media {
            public sealed interface Quality : Video {
                public object Title : Quality
                public object Auto : Quality
            }
            public object CurrentVideo : Video
            public object Subtitles : Video
            public object Replay : Video
            public object UnMute : Video
            public object Live : Video
        }
    }
}
