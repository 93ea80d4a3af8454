package com.pellatix.temptationsdk.di

import com.pellatix.temptationsdk.base.SingletonHolder
import com.pellatix.temptationsdk.data.model.TemptationInitBundle
import com.pellatix.temptationsdk.viewEngine.ViewEngine
import com.pellatix.temptationsdk.viewEngine.base.GenericPolymorphicJsonAdapterFactory
import com.pellatix.temptationsdk.viewEngine.model.Kind
import com.pellatix.temptationsdk.viewEngine.model.TView
import com.pellatix.temptationsdk.viewEngine.model.TViewButton
import com.pellatix.temptationsdk.viewEngine.model.TViewCheckBox
import com.pellatix.temptationsdk.viewEngine.model.TViewContainer
import com.pellatix.temptationsdk.viewEngine.model.TViewImage
import com.pellatix.temptationsdk.viewEngine.model.TViewMultiStyleText
import com.pellatix.temptationsdk.viewEngine.model.TViewRadioButton
import com.pellatix.temptationsdk.viewEngine.model.TViewText
import com.pellatix.temptationsdk.viewEngine.model.TemplateJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * Singleton for initializing the [com.pellatix.temptationsdk.viewEngine.ViewEngine].
 */
internal class ViewEngineModule(private val args: Args) : ViewEngineDependencies {

    class Args(
        val temptationInitBundle: TemptationInitBundle = TemptationInitBundle(null, "", ""),
        val isTesting: Boolean = false
    )

    /**
     * Picks the TView subtype from each node's "kind" field; both container kinds decode to
     * TViewContainer, so orientation must come from other data.
     */
    private val kindMapper = GenericPolymorphicJsonAdapterFactory.Builder(TView::class.java)
        .setKey("kind")
        .map(Kind.text.name, TViewText::class.java)
        .map(Kind.verticalContainer.name, TViewContainer::class.java)
        .map(Kind.horizontalContainer.name, TViewContainer::class.java)
        .map(Kind.button.name, TViewButton::class.java)
        .map(Kind.image.name, TViewImage::class.java)
        .map(Kind.multiStyleText.name, TViewMultiStyleText::class.java)
        .map(Kind.checkbox.name, TViewCheckBox::class.java)
        .map(Kind.radioButton.name, TViewRadioButton::class.java)
        .build()

    /**
     * Built once with the adapter read at that moment; TemptationModule must already be
     * initialised with a real context, since default Args carry a null one.
     */
    override val viewEngine: ViewEngine by lazy {
        ViewEngine(
            context = TemptationModule.getInstance(TemptationModule.Args()).context,
            adapter = adapter,
            temptationInitBundle = args.temptationInitBundle
        )
    }

    /**
     * Polymorphic factory is added before KotlinJsonAdapterFactory so that TView fields resolve
     * through the "kind" mapping first; a fresh Moshi and adapter are built on every read.
     */
    override val adapter: JsonAdapter<TemplateJson>
        get() = Moshi.Builder()
            .add(kindMapper)
            .add(KotlinJsonAdapterFactory())
            .build()
            .adapter(TemplateJson::class.java)

    companion object : SingletonHolder<ViewEngineModule, Args>(::ViewEngineModule)
}
