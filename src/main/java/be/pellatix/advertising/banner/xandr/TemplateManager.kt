package be.pellatix.advertising.banner.xandr

import be.pellatix.advertising.banner.xandr.model.Condition
import be.pellatix.advertising.banner.xandr.model.NativeAdModel
import be.pellatix.advertising.banner.xandr.model.NativeTemplate
import be.pellatix.advertising.banner.xandr.model.Product
import be.pellatix.advertising.banner.xandr.model.Template

class TemplateManager(
	private val products : List<Product>,
	private val templates : List<NativeTemplate>
)
{

	/**
	 * The cleaned product name is tried first. The fallback is used only when that finds no
	 * template, and the fallback is not cleaned.
	 */
	fun getTemplate(slotName : String, productName : String?, fallbackProductName : String? = null) : NativeAdModel? {

		productName?.let { productName ->
			val cleanedProductName = getCleanProductName(productName)

			val template = findNativeTemplate(slotName, cleanedProductName)?.template

			if (template != null)
				return template
		}

		fallbackProductName?.let { fallbackProductName ->
			return findNativeTemplate(slotName, fallbackProductName)?.template
		}

		return null
	}

	/**
	 * Only one trailing "!" is removed, so "x!!" becomes "x!".
	 */
	private fun getCleanProductName(productName : String) = if (productName.endsWith("!")) productName.removeSuffix("!") else productName

	/**
	 * Takes the first product with the name, then its first template whose conditions pass. If
	 * that template name is not in templates, the result is null and later templates are not
	 * tried.
	 */
	private fun findNativeTemplate(slotName : String, productName : String) : NativeTemplate? = this.products
		.find { it.name == productName }
		?.templates
		?.find { this.validateConditions(slotName, it.conditions) }
		?.template
		?.let { templateName -> this.templates.find { it.name == templateName } }

	/**
	 * Groups are ORed and the conditions inside a group are ANDed. An empty list matches any slot.
	 */
	private fun validateConditions(slotName: String, conditions : List<List<Condition>>) : Boolean =
		if (conditions.isNotEmpty())
			conditions.any { this.validateConditionGroup(slotName, it) }
		else
			true

	private fun validateConditionGroup(slotName: String, conditionGroup : List<Condition>) : Boolean =
		conditionGroup.all {
			// Any field other than "slot" fails its group. An empty group matches, since all() is
			// true on empty input.
			if (it.field == "slot")
				it.value == slotName
			else
				false
		}

	companion object

}
