package nl.pellatix.edition.feature.edition.shared.mapper

import android.content.Context
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import javax.inject.Inject
import nl.pellatix.common.dateformatter.DateTimeUtil
import nl.pellatix.edition.feature.edition.R
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight

/**
 * Builds the uppercase paper title shown on covers, with a bold lead word and plain date.
 */
class PaperTitleMapper @Inject constructor(
    @ApplicationContext context: Context
) {

    private val plainTitleTextStyle: TextStyle = TextStyle(
        fontFamily = AppFontFamily.Unbranded.roboto,
        fontWeight = FontWeight.Normal,
        fontSize = FontSize.x85,
        lineHeight = LineHeight.x100,
    )

    private val boldTitleTextStyle: TextStyle = plainTitleTextStyle.copy(
        fontWeight = FontWeight.Bold
    )

    /**
     * Read once at construction from the application context, so a later locale change is not
     * picked up by this instance.
     */
    private val todayString = context.getString(R.string.PaperLandingPage_classicPaper_title_today)

    operator fun invoke(
        date: String,
        title: String? = null,
        isToday: Boolean = DateTimeUtil.isToday(date)
    ) = buildAnnotatedString {
        val dayInMonthAndYear = DateTimeUtil.toDayInMonthAndYear(date)
        val dayOfTheWeek = DateTimeUtil.toDayOfTheWeek(date)

        // A non-empty title replaces the date layout entirely; an empty string counts as no title.
        if (!title.isNullOrEmpty()) {
            withStyle(boldTitleTextStyle.toSpanStyle()) {
                // Locale.ROOT keeps uppercasing independent of the device locale.
                append(title.uppercase(Locale.ROOT))
            }
        } else {
            if (isToday) {
                withStyle(boldTitleTextStyle.toSpanStyle()) {
                    // The trailing space separates the bold lead word from the plain date that
                    // follows.
                    append("${todayString.uppercase(Locale.ROOT)} ")
                }
                withStyle(plainTitleTextStyle.toSpanStyle()) {
                    append(dayInMonthAndYear.uppercase(Locale.ROOT))
                }
            } else {
                withStyle(boldTitleTextStyle.toSpanStyle()) {
                    append("${dayOfTheWeek.uppercase(Locale.ROOT)} ")
                }
                withStyle(plainTitleTextStyle.toSpanStyle()) {
                    append(dayInMonthAndYear.uppercase(Locale.ROOT))
                }
            }
        }
    }
}
