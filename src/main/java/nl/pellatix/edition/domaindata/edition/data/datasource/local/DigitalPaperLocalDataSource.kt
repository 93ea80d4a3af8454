package nl.pellatix.edition.domaindata.edition.data.datasource.local

import javax.inject.Inject
import nl.pellatix.edition.domaindata.edition.data.datasource.dto.DigitalPaperDto
import nl.pellatix.edition.domaindata.edition.data.datasource.dto.DigitalPaperSectionDto
import nl.pellatix.edition.domaindata.edition.data.datasource.dto.DigitalPaperTrackingInfoDto
import nl.pellatix.edition.teasers.data.remote.teasers.ImageTeaserDto
import nl.pellatix.edition.teasers.data.remote.teasers.TeaserTextPositionDto
import nl.pellatix.edition.teasers.data.remote.teasers.elements.ColorRgbaResponse
import nl.pellatix.edition.teasers.data.remote.teasers.elements.ImageTeaserTextResponse
import nl.pellatix.edition.teasers.data.remote.teasers.elements.TeaserIntroElementDto
import nl.pellatix.edition.teasers.data.remote.teasers.elements.TeaserLabelElementDto
import nl.pellatix.edition.teasers.data.remote.teasers.elements.TeaserTitleElementDto
import nl.pellatix.edition.teasers.data.remote.tiles.TeaserTileDto
import nl.pellatix.edition.teasers.data.remote.tiles.TileDto

/**
 * Serves a fixed digital paper built in code; nothing is read from storage or the network, so
 * every call returns an equal structure and only the id changes.
 */
class DigitalPaperLocalDataSource @Inject constructor() {

    /**
     * Always succeeds, so callers never see the failure branch of the Result from this source; the
     * id is echoed back unchanged, whatever its value, including empty.
     */
    fun getDigitalPaper(id: String): Result<DigitalPaperDto> = Result.success(getDigitalPaperMock(id))

    /**
     * Builds a single "Nieuws" section holding one image teaser tile. The ImageTeaserDto arguments
     * are positional, so their order must follow its constructor; reordering that constructor
     * would silently swap the booleans and nullable values here. The image map keys name size
     * variants, and the fill sizes in each URL give the pixel box, for example "reg_md" is 600 by
     * 391 and "wide_sm" is 560 by 280. The "wide_md" entry points to the same URL as "reg_lg", a
     * 920 by 600 image, not a 2:1 one like the other wide keys. The title text carries markdown
     * bold and "&shy;" soft hyphen entities, so whatever renders it has to handle both. Only alpha
     * is set on the text background colour. The name and the tracking date are fixed to
     * one day and do not follow the requested id.
     */
    private fun getDigitalPaperMock(id: String): DigitalPaperDto {
        // A new instance is built on every call, with mutable ArrayLists, so a caller changing the
        // sections or tiles does not affect later calls.
        return DigitalPaperDto(
            sections = arrayListOf(
                DigitalPaperSectionDto(
                    title = "Nieuws",
                    tiles = arrayListOf<TileDto>(
                        TeaserTileDto(
                            ImageTeaserDto(
                                "9033dba",
                                null,
                                false,
                                null,
                                false,
                                mapOf(
                                    "square_80" to "https://images.example/rcs/4CP5r2BElRR47XdCqde_x8-ysss/diocontent/250039460/_focus/0.5/0.5/_fill/80/80?appId=YOUR_APP_ID&quality=0.85",
                                    "square_95" to "https://images.example/rcs/nECkbheioULdOUvKq1J-jHeO3A0/diocontent/250039460/_focus/0.5/0.5/_fill/95/95?appId=YOUR_APP_ID&quality=0.85",
                                    "square_160" to "https://images.example/rcs/jU6wQtb2Nn-Rbb_CAVlJs2BXcps/diocontent/250039460/_focus/0.5/0.5/_fill/160/160?appId=YOUR_APP_ID&quality=0.85",
                                    "square_280" to "https://images.example/rcs/epkdecUsbXez2qWbD3L0b7opeSQ/diocontent/250039460/_focus/0.5/0.5/_fill/280/280?appId=YOUR_APP_ID&quality=0.85",
                                    "square_320" to "https://images.example/rcs/Yn5Ic0u2vbJE9ua9SeG9io7x7ns/diocontent/250039460/_focus/0.5/0.5/_fill/320/320?appId=YOUR_APP_ID&quality=0.85",
                                    "square_375" to "https://images.example/rcs/fI9RGiHlwI79XZr3-3Vj4H_LYyk/diocontent/250039460/_focus/0.5/0.5/_fill/375/375?appId=YOUR_APP_ID&quality=0.85",
                                    "square_600" to "https://images.example/rcs/mC-9jEroeXHm78bNexgqB-m-IoI/diocontent/250039460/_focus/0.5/0.5/_fill/600/600?appId=YOUR_APP_ID&quality=0.85",
                                    "reg_xs" to "https://images.example/rcs/Y8q_C7BkI4CVlx34iYL4CMb7Tx0/diocontent/250039460/_focus/0.5/0.5/_fill/290/189?appId=YOUR_APP_ID&quality=0.85",
                                    "reg_sm" to "https://images.example/rcs/pjelLYHR62B4ost3lnXHLysy0ns/diocontent/250039460/_focus/0.5/0.5/_fill/345/225?appId=YOUR_APP_ID&quality=0.85",
                                    "reg_md" to "https://images.example/rcs/N_ESOYIq7IHQrYhUSXwgrU98BJc/diocontent/250039460/_focus/0.5/0.5/_fill/600/391?appId=YOUR_APP_ID&quality=0.85",
                                    "reg_lg" to "https://images.example/rcs/ldZLLVTPHZj7lFZA7vu4nOK5HT4/diocontent/250039460/_focus/0.5/0.5/_fill/920/600?appId=YOUR_APP_ID&quality=0.85",
                                    "wide_xxs" to "https://images.example/rcs/wmFb7D4hve69aF8kgpfg74gTc7c/diocontent/250039460/_focus/0.5/0.5/_fill/280/140?appId=YOUR_APP_ID&quality=0.85",
                                    "wide_xs" to "https://images.example/rcs/SwtSgJIm9Xzgav4h1LHCuAo6ukA/diocontent/250039460/_focus/0.5/0.5/_fill/290/145?appId=YOUR_APP_ID&quality=0.85",
                                    "wide_sm" to "https://images.example/rcs/2TeVAitylMp6VuHPJ00fwYkdkqs/diocontent/250039460/_focus/0.5/0.5/_fill/560/280?appId=YOUR_APP_ID&quality=0.85",
                                    "wide_md" to "https://images.example/rcs/ldZLLVTPHZj7lFZA7vu4nOK5HT4/diocontent/250039460/_focus/0.5/0.5/_fill/920/600?appId=YOUR_APP_ID&quality=0.85",
                                    "wide_lg" to "https://images.example/rcs/TRdf9eDWVjYBa5NgtH18WAOSXHI/diocontent/250039460/_focus/0.5/0.5/_fill/940/470?appId=YOUR_APP_ID&quality=0.85",
                                    "wide_xl" to "https://images.example/rcs/hfYlHw_w_KSUWgeH8ZChJsp-UV4/diocontent/250039460/_focus/0.5/0.5/_fill/1240/600?appId=YOUR_APP_ID&quality=0.85",
                                    "orig_md" to "https://images.example/rcs/fD1DD6plqtF8Z4dwJWbW8q2L_lY/diocontent/250039460/_fitwidth/600/?appId=YOUR_APP_ID&quality=0.85",
                                ),
                                ImageTeaserTextResponse(
                                    position = TeaserTextPositionDto(
                                        horizontal = "LEFT",
                                        vertical = "BOTTOM",
                                    ),
                                    gradientColorRgba = ColorRgbaResponse(
                                        alpha = 0.4000000059604645,
                                    ),
                                    labels = TeaserLabelElementDto(
                                        label = "Nieuws",
                                        labelColor = "#FFFFFF",
                                        subLabel = "",
                                        subLabelColor = "#FFFFFF",
                                        typographySet = "Basic",
                                        subLabelOnNewLine = false,
                                        width = 1.0,
                                    ),
                                    title = TeaserTitleElementDto(
                                        value = "**Helft slachtof&shy;fers van ongeluk&shy;ken met fatbike is jonger dan 16 jaar, bijna niemand draagt een helm**",
                                        textColor = "#FFFFFF",
                                        typographySet = "Basic",
                                        width = 1.0,
                                    ),
                                    intro = TeaserIntroElementDto(
                                        value = null,
                                        textColor = "#FFFFFF",
                                        width = 1.0,
                                    ),
                                    alignment = "LEFT",
                                ),
                                false,
                                null,
                                null,
                            ),
                        ),
                    ),
                ),
            ),
            name = "Woensdag 30 oktober",
            trackingInfo = DigitalPaperTrackingInfoDto(
                trackingId = "f3095885-9394-45bd-aab9-cc4b44e54c2b",
                trackingDate = "2024-10-30",
            ),
            id = id,
        )
    }
}
