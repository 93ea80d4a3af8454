package nl.pellatix.edition.viewmodel

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import nl.pellatix.domain.RepositoryException
import nl.pellatix.domain.RepositoryResult
import nl.pellatix.edition.ui.mapper

@Deprecated("This functionality will be replaced")
class ViewModelLiveData<T>(
    private val bindingModel: LiveBindingModel<T> = LiveBindingModel(),
    private val errorMapperBuilder: (RepositoryException) -> (OptionalErrorMapper?) = { null }
) : LiveData<ViewModelResult<T>>() {

    // Overridden as public so a value set directly on the main thread also refreshes the binding
    // model, which holds the unwrapped result or null when there is none.
    public override fun setValue(value: ViewModelResult<T>?) {
        super.setValue(value)
        bindingModel.value = lastResult()
    }

    fun getBindingModel() = bindingModel

    fun setResult(result: RepositoryResult<T>) {
        // Skips posting when the result equals the current one. The check reads the last set
        // value, so a result posted but not yet delivered is not seen here.
        if (value?.repositoryResult != result) {
            // postValue is safe from background threads; observers and the binding model update
            // later on the main thread.
            postValue(ViewModelResult.of(result))
        }
    }

    // The handler runs only when the result carries an error; results with a value and no error
    // are ignored.
    private fun handleError(result: ViewModelResult<T>, handler: ((error: ViewModelError) -> Unit)) {
        val repositoryError =
            result.repositoryResult.transform { _, error -> error }
        repositoryError?.let {
            handler.invoke(ViewModelError(it, errorMapperBuilder(it)))
        }
    }

    fun onErrorCustom(
        lifecycleOwner: LifecycleOwner,
        customErrorHandlers: CustomErrorHandlers? = null,
        resolver: (ErrorDisplayInformation) -> Unit = {}
    ) {
        observe(lifecycleOwner) { result ->
            result?.let {
                handleError(it) { error ->
                    val displayError = ErrorDisplayInformationImpl(error, error.mapper())
                    // Custom handlers take precedence for their error kind, otherwise the resolver is used
                    val errorHandler = when {
                        // API-error and no-connection handlers override the resolver only for
                        // their own kind; a missing handler falls back to the resolver.
                        result.isCausedByApiError() -> customErrorHandlers?.apiError ?: resolver
                        result.isCausedByNoConnection() -> customErrorHandlers?.noConnection ?: resolver
                        else -> resolver
                    }
                    errorHandler(displayError)
                }
            }
        }
    }

    fun onResult(owner: LifecycleOwner, handler: (T) -> Unit) {
        // The handler is called only for results that carry a value, so errors and empty results
        // never reach it.
        observe(owner) { result ->
            result?.repositoryResult?.transform { value, _ ->
                value
            }?.let {
                handler(it)
            }
        }
    }

    private fun lastResult(): T? =
        value?.repositoryResult?.transform { value, _ -> value }

    open class LiveBindingModel<T> : BaseObservable() {

        @Bindable
        var value: T? = null
            set(value) {
                // Equal values are ignored, so neither afterSetValue nor a binding notification
                // fires for a repeated value.
                if (field != value) {
                    field = value
                    afterSetValue(value)
                    // data binding id of the value property
                    notifyPropertyChanged(12)
                }
            }

        @get:Bindable
        var loading: Boolean = false
            private set

        @Bindable
        private var loadingReason: Any = Any()

        open fun afterSetValue(result: T?) {
            // optional override
        }
    }
}
