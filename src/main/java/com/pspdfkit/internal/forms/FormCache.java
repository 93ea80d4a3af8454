package com.pspdfkit.internal.forms;

import android.util.SparseArray;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.WidgetAnnotation;
import com.pspdfkit.forms.FormElement;
import com.pspdfkit.forms.FormField;
import com.pspdfkit.internal.jni.NativeFormField;
import com.pspdfkit.internal.jni.NativeFormManager;
import com.pspdfkit.internal.jni.NativeTabOrder;
import com.pspdfkit.internal.model.InternalPdfDocument;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Caches fields, elements and tab order per document source, indexed by provider index; every
 * per-provider list holds exactly providersCount entries.
 */
public final class FormCache {

    @NonNull
    private final InternalFormProvider formProvider;

    @NonNull
    private final InternalPdfDocument document;

    @NonNull
    private final NativeFormManager nativeFormManager;

    @IntRange
    private final int providersCount;

    @NonNull
    private final List<Map<String, FormField>> formFieldsCache;

    @NonNull
    private final List<FormField> formFields;

    @NonNull
    private final List<SparseArray<FormElement>> formElementsCache;

    @NonNull
    private final List<FormElement> formElements;

    @NonNull
    private final List<List<FormElement>> tabOrderCache;

    public FormCache(
            @NonNull InternalFormProvider formProvider,
            @NonNull InternalPdfDocument document,
            @NonNull NativeFormManager nativeFormManager) {
        this.formProvider = formProvider;
        this.document = document;
        this.nativeFormManager = nativeFormManager;

        providersCount = document.getDocumentSources().size();

        formFieldsCache = new ArrayList<>(providersCount);
        formFields = new ArrayList<>();
        formElementsCache = new ArrayList<>(providersCount);
        formElements = new ArrayList<>();
        tabOrderCache = new ArrayList<>(providersCount);

        for (int providerIndex = 0; providerIndex < providersCount; providerIndex++) {
            formFieldsCache.add(new HashMap<>());
            formElementsCache.add(new SparseArray<>());
            tabOrderCache.add(Collections.emptyList());
        }

        // Order matters: elements need every field already read, and tab order looks elements up
        // by widget object number.
        readNativeFormFields();
        createFormElements();
        calculateTabOrder();
    }

    private void readNativeFormFields() {
        final ArrayList<ArrayList<NativeFormField>> nativeFormFieldLists = nativeFormManager.getFormFields();
        if (nativeFormFieldLists == null) {
            //we do have provider, but document has no form fields
            return;
        }

        // Assumes the native list has no more entries than providersCount, since
        // formFieldsCache.get would otherwise throw.
        for (int providerIndex = 0; providerIndex < nativeFormFieldLists.size(); providerIndex++) {
            final List<NativeFormField> nativeFormFieldsForProvider = nativeFormFieldLists.get(providerIndex);
            final Map<String, FormField> formFieldCacheForProvider = formFieldsCache.get(providerIndex);
            for (NativeFormField nativeFormField : nativeFormFieldsForProvider) {
                final FormField formField = formProvider.createFormField(providerIndex, nativeFormField);
                // A later field with the same fully qualified name replaces the map entry, while
                // formFields keeps both.
                formFieldCacheForProvider.put(formField.getFullyQualifiedName(), formField);
                formFields.add(formField);
            }
        }
    }

    private void createFormElements() {
        //now read all widgets (and create elements for them in the process)
        //mind the order - we first read all fields from all providers, then handle the widgets
        for (int providerIndex = 0; providerIndex < providersCount; providerIndex++) {
            // Iterates over a copy, because fields without widgets are removed from the map during
            // the loop.
            final List<FormField> formFieldsForProvider = getFormFields(providerIndex);
            createFormElements(formFieldsForProvider, providerIndex);
        }
    }

    private void createFormElements(@NonNull List<FormField> formFieldsForProvider, int providerIndex) {
        if (formFieldsForProvider.isEmpty()) {
            return;
        }

        // prepare a list of related widget annotations, if there are none then remove the field.
        final SparseArray<FormElement> formElementsForProvider = formElementsCache.get(providerIndex);
        for (FormField formField : formFieldsForProvider) {
            final List<WidgetAnnotation> annotations = document.getAnnotationProvider().getWidgetAnnotations(formField);
            final List<FormElement> elements = new ArrayList<>(annotations.size());
            for (WidgetAnnotation annotation : annotations) {
                if (annotation == null) {
                    continue;
                }
                //a single form field can be backed by multiple annotations, so we need to reuse already created FormElements
                //if they exist
                FormElement existingFormElement = formElementsForProvider.get(annotation.getObjectNumber());
                if (existingFormElement == null) {
                    final FormElement element = formProvider.createFormElement(formField, annotation);
                    formElementsForProvider.put(annotation.getObjectNumber(), element);
                    formElements.add(element);
                    existingFormElement = element;
                }
                elements.add(existingFormElement);
            }
            // A field with no non-null widget annotation is dropped from both the list and the
            // name map, so lookups return null for it.
            if (!elements.isEmpty()) {
                formProvider.attachFormElement(formField, elements);
            } else {
                formFields.remove(formField);
                formFieldsCache.get(providerIndex).remove(formField.getFullyQualifiedName());
            }
        }
    }

    @Nullable
    public FormField getFieldByFullyQualifiedName(int providerIndex, @NonNull String fullyQualifiedName) {
        final Map<String, FormField> formFieldsCacheForProvider = formFieldsCache.get(providerIndex);
        // formFieldsCache always holds a map for every valid index, so an out-of-range index
        // throws rather than returning null.
        return (formFieldsCacheForProvider != null) ? formFieldsCacheForProvider.get(fullyQualifiedName) : null;
    }

    @NonNull
    private List<FormField> getFormFields(int providerIndex) {
        final Map<String, FormField> formFieldsCacheForProvider = formFieldsCache.get(providerIndex);
        return (formFieldsCacheForProvider != null) ? new ArrayList<>(formFieldsCacheForProvider.values()) : Collections.emptyList();
    }

    @NonNull
    public List<FormField> getFormFields() {
        // Returns the live list, not a copy; callers see later additions and removals.
        return formFields;
    }

    @NonNull
    public List<FormElement> getFormElements() {
        return formElements;
    }

    @Nullable
    public FormElement getFormElementForAnnotation(@NonNull final WidgetAnnotation annotation) {
        // Page index is mapped to the provider first, since object numbers are only unique within
        // one provider.
        int provider = document.getProviderIndex(annotation.getPageIndex());
        return getFormElementForAnnotation(provider, annotation.getObjectNumber());
    }

    @Nullable
    public FormElement getFormElementForAnnotation(int provider, int annotationObjectNumber) {
        final SparseArray<FormElement> formElementsForProvider = formElementsCache.get(provider);
        return formElementsForProvider.get(annotationObjectNumber);
    }

    @NonNull
    public List<FormElement> getTabOrder() {
        // Concatenates providers in index order; a new list is built on every call.
        final List<FormElement> tabOrder = new ArrayList<>();
        for (List<FormElement> tabOrderForProvider : tabOrderCache) {
            tabOrder.addAll(tabOrderForProvider);
        }
        return tabOrder;
    }

    @NonNull
    public FormField onFormFieldAdded(int providerIndex, @NonNull NativeFormField nativeFormField) {
        // The index is used unchanged for both cache lookup and field creation.
        final int providerNormalizedIndex = providerIndex;
        FormField formField = formFieldsCache.get(providerNormalizedIndex).get(nativeFormField.getFQN());
        if (formField == null) {
            formField = formProvider.createFormField(providerIndex, nativeFormField);
            formFieldsCache.get(providerNormalizedIndex).put(formField.getFullyQualifiedName(), formField);
            formFields.add(formField);
        }
        // Also runs for an existing field, so widgets added to it get elements; elements already
        // cached are reused.
        createFormElements(Collections.singletonList(formField), providerNormalizedIndex);
        return formField;
    }

    public void onFormFieldRemoved(int providerIndex, @NonNull NativeFormField nativeFormField) {
        final int providerNormalizedIndex = providerIndex;
        // Only the field is dropped; its elements stay in formElements and the element cache.
        final FormField formField = formFieldsCache.get(providerNormalizedIndex).get(nativeFormField.getFQN());
        if (formField != null) {
            formFieldsCache.get(providerNormalizedIndex).remove(formField.getFullyQualifiedName());
            formFields.remove(formField);
        }
    }

    private void calculateTabOrder() {
        //tab order from each provider is treated the same, as a separate (linked) list
        //it keeps tab order inside each document, when they overlap in screen space
        //this means it does NOT sort all widgets visually and then create tab order from that
        for (int providerIndex = 0; providerIndex < providersCount; providerIndex++) {
            onTabOrderChanged(providerIndex);
        }
    }

    /**
     * Rebuilds the tab order of the given provider from the native tab order and links it
     * with the tab orders of the neighbouring providers.
     *
     * @param providerIndex provider array index.
     */
    public void onTabOrderChanged(int providerIndex) {
        final NativeTabOrder nativeTabOrder = nativeFormManager.getTabOrderForProvider(providerIndex);
        // Returning early keeps the previous cached order for this provider and skips relinking
        // neighbours.
        if (nativeTabOrder.getWidgetIDs() == null || nativeTabOrder.getWidgetIDs().isEmpty()) {
            //provider has no widgets in its tab order
            return;
        }
        FormElement previousElement = null;

        // Widgets without a known form element are skipped.
        final SparseArray<FormElement> formElementsMap = formElementsCache.get(providerIndex);
        final List<FormElement> providersOrderedElements = new ArrayList<>(nativeTabOrder.getWidgetIDs().size());

        for (Integer id : nativeTabOrder.getWidgetIDs()) {
            final FormElement formElement = formElementsMap.get(id);
            // Widget IDs without a cached element are skipped and the chain links straight past
            // them.
            if (formElement == null) {
                continue;
            }

            // Setting previous to null on the first element breaks any old link left from a
            // neighbour; joinTabOrders restores it afterwards.
            formElement.setPreviousElement(previousElement);
            if (previousElement != null) {
                previousElement.setNextElement(formElement);
            }

            providersOrderedElements.add(formElement);
            previousElement = formElement;
        }

        if (previousElement != null) {
            previousElement.setNextElement(null);
        }

        tabOrderCache.set(providerIndex, providersOrderedElements);
        // Relinks both sides, since this provider's first and last elements may have changed.
        joinTabOrders(providerIndex - 1, providerIndex);
        joinTabOrders(providerIndex, providerIndex + 1);
    }

    private void joinTabOrders(int earlierProviderIndex, int laterProviderIndex) {
        // Make sure indexes are in bounds of providers.
        if (earlierProviderIndex < 0 || laterProviderIndex >= providersCount) {
            return;
        }

        // Find closest fragment of tab order, which has elements.
        List<FormElement> earlierProviderOrders = tabOrderCache.get(earlierProviderIndex);
        // Walks back over providers with empty tab orders so the chain spans them, e.g. providers
        // 0 and 2 join when 1 has no widgets.
        while (earlierProviderIndex > 0 && earlierProviderOrders.isEmpty()) {
            earlierProviderOrders = tabOrderCache.get(--earlierProviderIndex);
        }
        if (earlierProviderOrders.isEmpty()) {
            return;
        }

        // Find closest fragment of tab order, which has elements.
        List<FormElement> laterProviderOrders = tabOrderCache.get(laterProviderIndex);
        // Walks forward over empty providers in the same way, stopping at the last provider.
        while (laterProviderIndex < providersCount - 1 && laterProviderOrders.isEmpty()) {
            laterProviderOrders = tabOrderCache.get(++laterProviderIndex);
        }
        if (laterProviderOrders.isEmpty()) {
            return;
        }

        FormElement lastEarlierProviderFormElement = earlierProviderOrders.get(earlierProviderOrders.size() - 1);
        FormElement firstLaterProviderFormElement = laterProviderOrders.get(0);

        // Only the ends are linked; the first element overall keeps a null previous and the last a
        // null next.
        lastEarlierProviderFormElement.setNextElement(firstLaterProviderFormElement);
        firstLaterProviderFormElement.setPreviousElement(lastEarlierProviderFormElement);
    }
}
