/*
 * Parses push sections from JSON with Moshi and checks the list extensions that read subscription
 * state from them. It also checks that deepCopy gives independent copies, and that
 * PushBoxViewDataMapper decides which box items to show. The mapper's decision depends on
 * notification permission and on the categories that were subscribed when the screen started.
 */
package nl.pellatix.edition.push.extensions

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import nl.pellatix.edition.push.data.model.PushSection
import nl.pellatix.edition.push.data.model.toSubscriptionStatus
import nl.pellatix.edition.push.ui.box.PushBoxItemState
import nl.pellatix.edition.push.ui.box.PushBoxState
import nl.pellatix.edition.push.ui.box.PushBoxViewDataMapper
import nl.pellatix.pushbox.model.PushBox
import nl.pellatix.pushbox.model.PushBoxCategory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class PushCategoriesTest {
    /**
     * Covers the input edge cases: subscribed is true for "breaking", null for "sport" and false
     * for "eom". The second section also has a null title and a category with no description.
     */
    private val sectionsJson = """[
        {"title":"Nieuws","categories":[
            {"id":"breaking","title":"Breaking","description":"Groot nieuws","subscribed":true},
            {"id":"sport","title":"Sport","description":null,"subscribed":null,"isHighlighted":true}]},
        {"title":null,"categories":[{"id":"eom","title":"Krant","subscribed":false}]}]"""

    /**
     * Each call parses the text again, so every test and every mapper call works on objects no
     * other call shares.
     */
    private fun parse(): List<PushSection> {
        val type = Types.newParameterizedType(List::class.java, PushSection::class.java)
        return Moshi.Builder().build().adapter<List<PushSection>>(type).fromJson(sectionsJson)!!
    }

    @Test
    fun subscriptionsFromTheServerGiveTheSubscribedCategories() {
        val sections = parse()

        // Categories come out flattened across sections, in JSON order.
        assertEquals(listOf("breaking", "sport", "eom"), sections.getAllCategories().map { it.id })
        // Only subscribed true counts; both null and false are left out.
        assertEquals(listOf("breaking"), sections.getSubscribedCategories().map { it.id })
        assertTrue(sections.isCategoryEnabled("breaking"))
        // A null subscribed value reads as not subscribed.
        assertFalse(sections.isSubscribedTo("sport"))
        // summary returns the category's description.
        assertEquals("Groot nieuws", sections[0].categories[0].summary)
        // Null maps to false in the status list sent to the server, giving [true, false, false].
        assertEquals(listOf(true, false, false), sections.getAllCategories().toSubscriptionStatus.map { it.subscribed })
    }

    @Test
    fun deepCopyKeepsTheStoredSectionsUnchanged() {
        val sections = parse()
        val copy = sections.map { it.deepCopy() }
        // Setting checked on all three copied categories changes the copies only.
        copy.getAllCategories().forEach { it.checked = true }

        assertEquals(listOf("breaking"), sections.getSubscribedCategories().map { it.id })
        // All three copies now count as subscribed, so getSubscribedCategories follows the checked
        // flag. The originals still report only "breaking".
        assertEquals(3, copy.getSubscribedCategories().size)
    }

    @Test
    fun pushBoxInFeedShowsCategoriesNotSubscribedOnStart() {
        val box = PushBox(
            title = "Blijf op de hoogte",
            description = "Kies je meldingen",
            pushCategories = listOf(PushBoxCategory("breaking", "Breaking"), PushBoxCategory("sport", "Sport")),
        )
        val mapper = PushBoxViewDataMapper()

        // "breaking" was subscribed at start, so only "sport" is offered. With permission granted,
        // the item is enabled and no permission prompt is requested.
        val shown = mapper(box, parse(), hasPushPermission = true, subscribedCategoriesOnStart = listOf("breaking"))
        val items = (shown as PushBoxState.Shown).data.items
        assertEquals(listOf("sport"), items.map { it.id })
        assertEquals(PushBoxItemState.IdleEnabled, items[0].itemState)
        assertFalse(shown.data.askForPermissions)

        // Without permission, both items come out disabled. "breaking" still shows as selected
        // because its parsed section says subscribed true, and "sport" shows idle.
        val noPermission = mapper(box, parse(), hasPushPermission = false, subscribedCategoriesOnStart = emptyList())
        assertEquals(
            listOf(PushBoxItemState.SelectedDisabled, PushBoxItemState.IdleDisabled),
            (noPermission as PushBoxState.Shown).data.items.map { it.itemState },
        )
        // When every box category was subscribed at start, nothing is left to offer and the box is
        // Hidden.
        assertEquals(PushBoxState.Hidden, mapper(box, parse(), true, listOf("breaking", "sport")))
    }
}
