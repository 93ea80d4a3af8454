package nl.pellatix.edition.component.toolbar.ui

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Dp
import nl.pellatix.edition.viewdata.ViewDataColor

/**
 * Represents the content and actions displayed in a toolbar component.
 *
 * This data class defines the toolbar content configuration that will be
 * rendered by the toolbar UI component. It encapsulates the visual content,
 * optional navigation elements, and action buttons.
 *
 * @property toolbarNavigation The navigation action (e.g., back, close, none)
 * @property content The main toolbar content (title, image, or none)
 * @property actions Optional action buttons or custom composable
 * @property decoration Optional decorative element (e.g., underline)
 * @property backgroundColor The background color of the toolbar
 */
data class ToolbarViewData(
    val toolbarNavigation: ToolbarNavigation = ToolbarNavigation.None,
    val content: Content,
    val actions: Actions = Actions.None,
    val decoration: Decoration = Decoration.None,
    val backgroundColor: ToolbarBackgroundColor = ToolbarBackgroundColor.AppThemeColor,
) {

    /**
     * Defines the main content area of the toolbar.
     */
    sealed class Content {

        /**
         * Toolbar displays a text title.
         *
         * @property text The title text to display
         */
        data class Title(
            val text: AnnotatedString,
        ) : Content() {
            /**
             * Secondary constructor so callers can pass a plain String; the text is wrapped in an
             * AnnotatedString with no spans or styles, so Title("News") and
             * Title(AnnotatedString("News")) hold equal text and compare equal as data classes.
             */
            constructor(text: String) : this(AnnotatedString(text))
        }

        /**
         * Toolbar displays an image.
         *
         * @property drawable Resource ID of the drawable to display
         */
        data class Image(
            @DrawableRes val drawable: Int,
        ) : Content()

        /**
         * Toolbar displays no content (empty).
         */
        data object None : Content()
    }

    /**
     * Defines the action buttons displayed on the toolbar.
     */
    sealed class Actions {

        /**
         * List of icon-based action buttons.
         *
         * @property actions List of ToolbarAction items to render as buttons
         */
        data class Icons(
            val actions: List<ToolbarAction>,
        ) : Actions() {
            /**
             * Shorthand for a single icon: Icons(Share) builds Icons(listOf(Share)), which is
             * equal to the list form because data class equality compares the wrapped list. The
             * list order given here is kept, and an empty list is accepted by the primary
             * constructor, so a caller can still build Icons with no actions, distinct from
             * Actions.None.
             */
            constructor(action: ToolbarAction) : this(listOf(action))
        }

        /**
         * A custom composable for complex actions.
         *
         * @property composable The composable content to render in the actions area
         */
        data class Custom(val composable: @Composable () -> Unit) : Actions()

        /**
         * Toolbar displays no actions.
         */
        data object None : Actions()
    }

    /**
     * Defines decorative elements displayed on the toolbar.
     */
    sealed class Decoration {

        /**
         * Toolbar has no extra decoration.
         */
        data object None : Decoration()

        /**
         * Toolbar has an underline under the content.
         *
         * @property padding Padding around the underline
         * @property color Color of the underline
         * @property height Height / thickness of the underline
         */
        data class Underline(
            val padding: Dp? = null,
            val color: ViewDataColor? = null,
            val height: Dp? = null,
        ) : Decoration()
    }

    /**
     * Navigation actions available in the toolbar.
     */
    enum class ToolbarNavigation {
        /** No navigation button is displayed */
        None,

        /** Back navigation button is displayed */
        Back,

        /** Close/dismiss button is displayed */
        Close,

        /** Search button is displayed */
        Search,
    }

    /**
     * Represents the background color of the toolbar.
     */
    sealed class ToolbarBackgroundColor {

        /**
         * Uses the theme's background color.
         */
        data object AppThemeColor : ToolbarBackgroundColor()

        /**
         * Uses a custom background color.
         *
         * @property color The custom background color to use
         */
        data class Custom(val color: ViewDataColor) : ToolbarBackgroundColor()
    }

    /**
     * Represents individual toolbar action buttons.
     */
    sealed class ToolbarAction {

        /**
         * Share action.
         */
        data object Share : ToolbarAction()

        /**
         * Text-to-speech action.
         */
        data object TextToSpeech : ToolbarAction()

        /**
         * Bookmark action.
         */
        data object Bookmark : ToolbarAction()

        /**
         * Unbookmark action.
         */
        data object Unbookmark : ToolbarAction()

        /**
         * Overview action.
         */
        sealed class Overview : ToolbarAction() {

            /**
             * Overview button is unselected.
             */
            data object Unselected : Overview()

            /**
             * Overview button is selected.
             */
            data object Selected : Overview()
        }

        /**
         * User profile action.
         */
        sealed class Profile : ToolbarAction() {

            /**
             * Toolbar contains icon for the guest profile.
             */
            data object ProfileGuest : Profile()

            /**
             * Toolbar contains icon for the regular user profile.
             */
            data object ProfileUser : Profile()
        }
    }
}
