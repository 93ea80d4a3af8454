package nl.garnolin.mcdpg.amalia.assets.strings.providers

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider

/**
 * French implementation of StringProvider. Every key maps to a fixed string or a template filled
 * from the key's own fields; nothing is looked up at runtime, so adding a string means adding a
 * branch here and in every other provider.
 */
internal class StringProviderFr : StringProvider {
    /**
     * The when is used as an expression over the StringKey hierarchy and has no else branch, so
     * the compiler requires every key to be covered. A key added to StringKey without a branch
     * here stops the build instead of failing at runtime. The nested whens narrow the key step by
     * step so the inner branches only have to cover one subtree each.
     */
    override fun getString(key: StringKey): String = when (key) {
        is StringKey.Common.Error -> when (key) {
            is StringKey.Common.Error.Generic -> "Une erreur est survenue, merci de réessayer plus tard."
            is StringKey.Common.Error.NetworkLong -> "Désolé, il semblerait que vous rencontriez des problèmes de connexion. Veuillez réessayer plus tard ou à partir d'une autre connexion internet."
            is StringKey.Common.Error.NetworkShort -> "Vous n'avez pas de connexion Internet. Vérifiez votre connexion et réessayez."
            is StringKey.Common.Error.AudioEpisodePlayback -> "Impossible de lire l'épisode pour l'instant. Veuillez réessayer plus tard."
            is StringKey.Common.Error.VideoNotFound -> "Cette vidéo n'est pas / n'est plus disponible"
            is StringKey.Common.Error.Geoblock -> "Désolé, cette vidéo n'est pas disponible dans votre région."
        }

        is StringKey.Common.Label -> when (key) {
            is StringKey.Common.Label.Retry -> "Réessayer"
            is StringKey.Common.Label.GoBack -> "Retourner"
            is StringKey.Common.Label.Confirm -> "D'accord"
            is StringKey.Common.Label.Understood -> "J'ai compris"
            is StringKey.Common.Label.Disabled -> "Désactivé"
            is StringKey.Common.Label.Days -> "Jours"
            is StringKey.Common.Label.Hours -> "Heures"
            is StringKey.Common.Label.Minutes -> "Minutes"
            is StringKey.Common.Label.Seconds -> "Secondes"
        }

        is StringKey.Common.ContentDescription -> when (key) {
            is StringKey.Common.ContentDescription.Back -> "Retour"
            is StringKey.Common.ContentDescription.Share -> "Partager"
            is StringKey.Common.ContentDescription.Close -> "Fermer"
            is StringKey.Common.ContentDescription.Drag -> "Glisser"
            is StringKey.Common.ContentDescription.Feedback -> "Retour"
            is StringKey.Common.ContentDescription.Options -> "Opties"
            is StringKey.Common.ContentDescription.Reload -> "Recharger"
            is StringKey.Common.ContentDescription.Premium -> "Premium"
            is StringKey.Common.ContentDescription.Watch -> "Regarder"
            is StringKey.Common.ContentDescription.OpenQueue -> "Ouvrir la liste de lecture"
            is StringKey.Common.ContentDescription.Menu -> "Menu"
            is StringKey.Common.ContentDescription.Loading -> "En cours de chargement"
            is StringKey.Common.ContentDescription.OpenEpisodeList -> "Ouvrir la liste des épisodes"
            is StringKey.Common.ContentDescription.Favorite.Add -> "Ajouter aux favoris"
            is StringKey.Common.ContentDescription.Favorite.Remove -> "Retirer des favoris"
            is StringKey.Common.ContentDescription.Favorite.IsFavorited -> "Enregistré comme favori"
            is StringKey.Common.ContentDescription.Favorite.IsNotFavorited -> "Non enregistré comme favori"
            is StringKey.Common.ContentDescription.Bookmark.Add -> "Ajouter aux signets"
            is StringKey.Common.ContentDescription.Bookmark.Remove -> "Retirer des signets"
            is StringKey.Common.ContentDescription.Bookmark.IsBookmarked -> "Enregistré comme signet"
            is StringKey.Common.ContentDescription.Bookmark.IsNotBookmarked -> "Non enregistré comme signet"
            is StringKey.Common.ContentDescription.Follow.Add -> "Suivre"
            is StringKey.Common.ContentDescription.Follow.Remove -> "Ne plus suivre"
            is StringKey.Common.ContentDescription.Speed -> "Vitesse de lecture: ${key.value} fois"
            is StringKey.Common.ContentDescription.Duration.Hours -> "${key.value} heure${if (key.value == 1) "" else "s"}"
            is StringKey.Common.ContentDescription.Duration.Minutes -> "${key.value} minute${if (key.value == 1) "" else "s"}"
            is StringKey.Common.ContentDescription.Duration.Seconds -> "${key.value} seconde${if (key.value == 1) "" else "s"}"
            is StringKey.Common.ContentDescription.MediaAction.Replay -> "Relecture"
            is StringKey.Common.ContentDescription.MediaAction.Play -> "Lire"
            is StringKey.Common.ContentDescription.MediaAction.Pause -> "Pause"
            is StringKey.Common.ContentDescription.MediaAction.Stop -> "Arrêter la lecture"
            is StringKey.Common.ContentDescription.MediaAction.OpenAudioPlayer -> "Ouvrir le lecteur audio"
            is StringKey.Common.ContentDescription.MediaAction.ChangeSpeed -> "Sélectionner la vitesse suivante"
            is StringKey.Common.ContentDescription.MediaState.Playing -> "En cours de lecture"
            is StringKey.Common.ContentDescription.MediaState.Paused -> "En pause"
        }

        is StringKey.Media -> when (key) {
            is StringKey.Media.Audio -> when (key) {
                is StringKey.Media.Audio.Bookmark.Add -> "Écoutez plus tard"
                is StringKey.Media.Audio.Bookmark.Remove -> "Conservé"
                is StringKey.Media.Audio.Queue.CurrentPlaying -> "En cours de lecture"
                is StringKey.Media.Audio.Queue.UpNext -> "Prochain"
                is StringKey.Media.Audio.Embed.Article.Error -> "Une erreur est survenue..."
                is StringKey.Media.Audio.Embed.Article.Start -> "Écouter l'article"
                is StringKey.Media.Audio.Embed.Podcast.Description -> "Sur le podcast"
                is StringKey.Media.Audio.Embed.Podcast.Episodes -> "Episodes"
                is StringKey.Media.Audio.Embed.Podcast.Error -> "Désolé, quelque chose s'est mal passé"
                is StringKey.Media.Audio.Embed.Podcast.Loading -> "Charger le player..."
                // These control keys are matched by equality, not with "is", so they must be
                // single objects rather than classes with fields. If one of them is turned into a
                // class carrying data, the branch has to switch to "is" or it will no longer
                // match.
                StringKey.Media.Audio.Control.SeekForwards -> "Avancer"
                // Matched by equality like the branch above; the same rule applies.
                StringKey.Media.Audio.Control.SeekBackwards -> "Reculer"
                // Matched by equality; it must stay a single object for this branch to match.
                StringKey.Media.Audio.Control.SkipToPrevious -> "Passer au précédent"
                // Matched by equality; it must stay a single object for this branch to match.
                StringKey.Media.Audio.Control.SkipToNext -> "Passer au prochain"
                // Matched by equality. This control label is separate from Current.Speed just
                // below, which formats the value, so for example a value of 1.5 gives "1.5x".
                StringKey.Media.Audio.Control.Speed -> "Vitesse"
                is StringKey.Media.Audio.Current.Speed -> "${key.value}x"
                is StringKey.Media.Audio.Miniplayer -> "Audio actuelle: ${key.title}"
            }

            is StringKey.Media.Video -> when (key) {
                is StringKey.Media.Video.CurrentVideo -> "En cours de lecture"
                is StringKey.Media.Video.Live -> "EN DIRECT"
                is StringKey.Media.Video.Replay -> "Rejouer"
                is StringKey.Media.Video.Subtitles -> "Sous-titres"
                is StringKey.Media.Video.UnMute -> "Remettre le son"
                is StringKey.Media.Video.Quality.Title -> "Ajuster la qualité"
                is StringKey.Media.Video.Quality.Auto -> "auto"
            }

            is StringKey.Media.Game -> when (key) {
                is StringKey.Media.Game.Error.NotFound -> "Désolé, nous ne trouvons pas le jeu. Il n'existe peut-être plus."
                is StringKey.Media.Game.Error.RewardRejected -> "Veuillez réessayer plus tard pour recevoir une récompense"
                is StringKey.Media.Game.Close -> "Fermer"
                is StringKey.Media.Game.PrerollLeadingText -> "Le jeu commence après la publicité"
                is StringKey.Media.Game.RewardedAdLeadingText -> "Le jeu continue après la publicité"
                is StringKey.Media.Game.ConfirmExitGame -> "Appuyez à nouveau sur retour pour fermer le jeu"
                is StringKey.Media.Game.LegacyCompletedSuccessTitle -> "Bien joué!"
                is StringKey.Media.Game.LegacyCompletedSuccessSubtitle -> "Félicitations, vous avez résolu le puzzle."
            }

            is StringKey.Media.Playback -> when (key) {
                is StringKey.Media.Playback.Error -> when (key) {
                    is StringKey.Media.Playback.Error.MediasessionTitle -> "La lecture ne peut pas être reprise"
                    is StringKey.Media.Playback.Error.MediasessionBody -> "Ouvrez l'application pour reprendre la lecture."
                }

                is StringKey.Media.Playback.Live -> "EN DIRECT"
            }
        }

        is StringKey.Destination -> when (key) {
            is StringKey.Destination.Common -> when (key) {
                is StringKey.Destination.Common.EpisodesCount.Singular -> "${key.count} épisode"
                is StringKey.Destination.Common.EpisodesCount.Plural -> "${key.count} épisodes"
            }

            is StringKey.Destination.Podcast -> when (key) {
                is StringKey.Destination.Podcast.Common -> when (key) {
                    is StringKey.Destination.Podcast.Common.Bookmarks.Empty -> when (key) {
                        is StringKey.Destination.Podcast.Common.Bookmarks.Empty.Title -> "Pas d'épisodes enregistrés"
                        is StringKey.Destination.Podcast.Common.Bookmarks.Empty.Body -> "Vous pouvez enregistrer vos épisodes de podcast préférés en cliquant sur cette icône"
                    }

                    is StringKey.Destination.Podcast.Common.Date -> when (key) {
                        // Today and Yesterday are matched by equality, so both must stay objects.
                        // The when covers only these two keys, which means Date must offer no
                        // other subtypes or this branch no longer compiles.
                        StringKey.Destination.Podcast.Common.Date.Today -> "Aujourd'hui"
                        // Matched by equality like Today; adding another Date key requires a new
                        // branch here.
                        StringKey.Destination.Podcast.Common.Date.Yesterday -> "Hier"
                    }

                    is StringKey.Destination.Podcast.Common.Favourites -> when (key) {
                        is StringKey.Destination.Podcast.Common.Favourites.Add -> "Suivre"
                        is StringKey.Destination.Podcast.Common.Favourites.Remove -> "Suivant"
                    }

                    is StringKey.Destination.Podcast.Common.Error -> when (key) {
                        is StringKey.Destination.Podcast.Common.Error.DetailNotFound -> "Désolé, nous ne trouvons pas le podcast. Il n'existe peut-être plus."
                    }

                    is StringKey.Destination.Podcast.Common.OptionOpenPodcast -> "Aller au podcast"
                    is StringKey.Destination.Podcast.Common.OptionResetProgress -> "Supprimer de cette liste"
                    is StringKey.Destination.Podcast.Common.Play -> "Lire"
                    is StringKey.Destination.Podcast.Common.ShowMore -> "...voir plus"
                }

                is StringKey.Destination.Podcast.Home -> when (key) {
                    is StringKey.Destination.Podcast.Home.Favourites -> "Mes séries"
                    is StringKey.Destination.Podcast.Home.FavouritesInstruction -> "Suivez vos podcasts préférés en cliquant sur le [icon]"
                    is StringKey.Destination.Podcast.Home.MyList -> "Ma liste"
                    is StringKey.Destination.Podcast.Home.OpenSeries -> "Ouvrir la série"
                    is StringKey.Destination.Podcast.Home.OpenEpisode -> "Ouvrir l’épisode"
                }
            }

            is StringKey.Destination.Video -> when (key) {
                is StringKey.Destination.Video.Common -> when (key) {
                    is StringKey.Destination.Video.Common.Favourites -> when (key) {
                        is StringKey.Destination.Video.Common.Favourites.Add -> "Suivre la série"
                        is StringKey.Destination.Video.Common.Favourites.Remove -> "Ne plus suivre"
                    }

                    is StringKey.Destination.Video.Common.Notifications -> "Notifications"
                    is StringKey.Destination.Video.Common.ReadMore -> "...Lire la suite"
                }

                is StringKey.Destination.Video.Error -> when (key) {
                    is StringKey.Destination.Video.Error.ShowNotFound -> "Désolé, nous ne trouvons pas cette série. Il n'existe peut-être plus."
                    is StringKey.Destination.Video.Error.PlaylistNotFound -> "Désolé, nous ne trouvons pas cette liste de lecture. Il n'existe peut-être plus."
                    is StringKey.Destination.Video.Error.PageNotFound -> "Désolé, nous ne trouvons pas cette page. Il n'existe peut-être plus."
                }

                is StringKey.Destination.Video.Home -> when (key) {
                    is StringKey.Destination.Video.Home.FavouriteShows -> "Mes séries préférées"
                    is StringKey.Destination.Video.Home.FeedbackDialog -> when (key) {
                        is StringKey.Destination.Video.Home.FeedbackDialog.Title -> "Retour"
                        is StringKey.Destination.Video.Home.FeedbackDialog.Body -> "Nous aimerions beaucoup savoir ce que vous pensez de notre environnement vidéo!\n\nSi vous n'avez pas envie de le faire maintenant, vous pouvez toujours utiliser l'icône de retour plus tard."
                        is StringKey.Destination.Video.Home.FeedbackDialog.Cta -> "Donnez votre avis"
                    }
                }

                is StringKey.Destination.Video.LiveSport -> when (key) {
                    is StringKey.Destination.Video.LiveSport.UpcomingEvent -> "Cet événement sportif en direct commence dans :"
                }
            }

            is StringKey.Destination.Game -> when (key) {
                is StringKey.Destination.Game.RecentlyPlayedHeader -> "Joué récemment"
                is StringKey.Destination.Game.PlaylistsHeader -> "Tous les jeux et casse-tête"
                is StringKey.Destination.Game.PlayGameCta -> "Joue maintenant"
                is StringKey.Destination.Game.ContinueGameCta -> "Jouer sur"
                is StringKey.Destination.Game.PausedSubtitle -> "En pause"
                is StringKey.Destination.Game.CompletedSubtitle -> "Terminé"
                is StringKey.Destination.Game.NotPlayedYetSubtitle -> "Pas encore joué"
                is StringKey.Destination.Game.NotFound -> "Le jeu ne peut pas être trouvé"
                is StringKey.Destination.Game.SeeAllBundle -> "Voir tout"
                is StringKey.Destination.Game.Home -> when (key) {
                    is StringKey.Destination.Game.Home.Today -> when (key) {
                        is StringKey.Destination.Game.Home.Today.ExploreAnnouncementTitle -> "Prêt pour le prochain niveau? \uD83C\uDF89"
                        is StringKey.Destination.Game.Home.Today.ExploreAnnouncementMessage -> "Découvrez notre nouvelle section puzzles. Avec vos jeux de confiance dans un aperçu pratique. Beaucoup de plaisir!"
                        is StringKey.Destination.Game.Home.Today.ExploreAnnouncementCta -> "Découvrez-le maintenant"
                        is StringKey.Destination.Game.Home.Today.ExploreCta -> "Tous les jeux et casse-tête"
                    }

                    is StringKey.Destination.Game.Home.TabToday -> "Aujourd'hui"
                    is StringKey.Destination.Game.Home.TabExplore -> "Découvrir"
                }

                is StringKey.Destination.Game.Feedback -> when (key) {
                    is StringKey.Destination.Game.Feedback.IconContentDescription -> "Retour"
                    is StringKey.Destination.Game.Feedback.RequestTitle -> "Donnez-nous vos commentaires!"
                    is StringKey.Destination.Game.Feedback.RequestMessage -> "De cette façon, nous pouvons continuer à nous améliorer.\n\nSi vous souhaitez fournir des commentaires ultérieurement, l'icône de commentaires se trouve en haut du menu."
                    is StringKey.Destination.Game.Feedback.RequestCta -> "Donnez votre avis"
                }

                is StringKey.Destination.Game.Result -> when (key) {
                    is StringKey.Destination.Game.Result.Rank -> "Niveau: \"${key.rank}\""
                    is StringKey.Destination.Game.Result.TimeInMMSS -> "Terminé en ${key.mmss} min"
                    is StringKey.Destination.Game.Result.Attempts.Singular -> "Terminé en ${key.attempt} tentative"
                    is StringKey.Destination.Game.Result.Attempts.Plural -> "Terminé en ${key.attempts} tentatives"
                    is StringKey.Destination.Game.Result.Points.Singular -> "${key.point} point"
                    is StringKey.Destination.Game.Result.Points.Plural -> "${key.points} points"
                }

                is StringKey.Destination.Game.Progress -> when (key) {
                    is StringKey.Destination.Game.Progress.Rank -> "Niveau: \"${key.rank}\""
                    is StringKey.Destination.Game.Progress.TimeInMMSS -> "Temps actuel: ${key.mmss} min"
                    is StringKey.Destination.Game.Progress.Attempts.Singular -> "${key.attempt} tentative"
                    is StringKey.Destination.Game.Progress.Attempts.Plural -> "${key.attempts} tentatives"
                    is StringKey.Destination.Game.Progress.Points.Singular -> "Score actuel: ${key.point}"
                    is StringKey.Destination.Game.Progress.Points.Plural -> "Score actuel: ${key.points}"
                }

                is StringKey.Destination.Game.Push -> when (key) {
                    is StringKey.Destination.Game.Push.SubscribedDialogTitle -> "Notifications activées"
                    is StringKey.Destination.Game.Push.SubscribedDialogMessage -> "Vous recevrez désormais des notifications pour ce jeu"
                    is StringKey.Destination.Game.Push.SubscribedDialogClose -> "Fermer"
                }

                is StringKey.Destination.Game.DynamicTouchPoint.AllGamesCta -> "Voir tous les puzzles"
                is StringKey.Destination.Game.GameStuckDialog -> when (key) {
                    is StringKey.Destination.Game.GameStuckDialog.Title -> "Oups!"
                    is StringKey.Destination.Game.GameStuckDialog.Message -> "Il semble qu'il y ait eu un problème lors du chargement du jeu. Souhaitez-vous le signaler pour nous aider à améliorer?"
                    is StringKey.Destination.Game.GameStuckDialog.StopAsking -> "Ne plus demander"
                    is StringKey.Destination.Game.GameStuckDialog.Report -> "Signaler"
                    is StringKey.Destination.Game.GameStuckDialog.ReportConfirmation -> "Merci, nous allons nous en occuper!"
                }

                is StringKey.Destination.Game.CoachMark -> when (key) {
                    is StringKey.Destination.Game.CoachMark.SubscribeGamePush -> when (key) {
                        is StringKey.Destination.Game.CoachMark.SubscribeGamePush.Title -> "Un rappel quotidien?"
                        is StringKey.Destination.Game.CoachMark.SubscribeGamePush.Description -> "Activez ici les notifications pour ce jeu."
                    }
                }
            }
        }

        is StringKey.Car -> when (key) {
            is StringKey.Car.Tab -> when (key) {
                is StringKey.Car.Tab.RecentlyPlayed -> "Continuer à écouter"
                is StringKey.Car.Tab.Home -> "Home"
                is StringKey.Car.Tab.Radio -> "Radio"
            }

            is StringKey.Car.Header -> when (key) {
                is StringKey.Car.Header.Featured -> "Mis en exergue"
                is StringKey.Car.Header.Podcasts -> "Podcasts"
            }

            is StringKey.Car.MediaMetadata -> when (key) {
                is StringKey.Car.MediaMetadata.NewEpisodes -> "Nouveaux épisodes"
                is StringKey.Car.MediaMetadata.Episodes -> "épisodes"
                is StringKey.Car.MediaMetadata.RadioAdbreak -> "Jeux publicitaires"
            }

            is StringKey.Car.Error -> when (key) {
                is StringKey.Car.Error.Default -> "Oops..."
                is StringKey.Car.Error.Network -> "U plié hors ligne"
            }
        }

        is StringKey.GamePlayer -> when (key) {
            is StringKey.GamePlayer.Error -> when (key) {
                is StringKey.GamePlayer.Error.Title -> "Oups!"
                is StringKey.GamePlayer.Error.NetworkMessage -> "Il pourrait y avoir un problème de connexion. Veuillez réessayer plus tard."
                is StringKey.GamePlayer.Error.Retry -> "Réessayer"
                is StringKey.GamePlayer.Error.ErrorCode -> "Code d'erreur: ${key.code}"
            }
        }
    }
}
