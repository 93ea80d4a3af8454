package be.pellatix.tracking.base.model

sealed class TrackingResponse {

    /**
     * Codes are unique only within Info or within Failure: Info.SdkIsInitialised and
     * Failure.UnreadableInitConfig both use 1, so check the subtype before the code.
     */
    abstract val message: String
    abstract val code: Int

    sealed class Info : TrackingResponse() {

        /**
         * The extra message is appended after a space, so an empty one leaves a trailing space.
         */
        class SdkIsInitialised(extraMessage: String) : Info() {
            override val message = "InitConfig successfully initialized $extraMessage"
            override val code = 1
        }

        object PageViewTracked : Info() {
            override val message = "Page view tracked"
            override val code = 2
        }

        object StructuredEventTracked : Info() {
            override val message = "Structured event tracked"
            override val code = 3
        }

        object ConsentChanged : Info() {
            override val message = "Consent has been changed"
            override val code = 4
        }

        object UnstructuredEventTracked : Info() {
            override val message = "Unstructured event tracked"
            override val code = 5
        }

        object DeepLinkEventTracked : Info() {
            override val message = "Deep link event tracked"
            override val code = 6
        }
    }

    sealed class Failure : TrackingResponse() {

        /**
         * Null when the failure has no underlying exception, as for EmptyDeepLinkUrl.
         */
        abstract val throwable: Throwable?

        class UnreadableInitConfig(extraMessage: String, override val throwable: Throwable) : Failure() {
            override val message = "InitConfig couldn't be read $extraMessage"
            override val code = 1
        }

        class UnparsableInitConfig(extraMessage: String, override val throwable: Throwable) : Failure() {
            override val message = "InitConfig couldn't be parsed $extraMessage"
            override val code = 2
        }

        /**
         * A class rather than an object, so each failure is a separate instance and never equal to
         * another by reference.
         */
        class EmptyDeepLinkUrl : Failure() {
            override val throwable: Throwable? = null
            override val message = "Deep link url is empty"
            override val code = 3
        }
    }
}
