package nl.pellatix.common.observer

class ObservableBase : Observable {
    private val observerList = ArrayList<() -> Unit>()

    /**
     * Synchronized together with notifyObservers so adding never overlaps iteration.
     */
    @Synchronized
    override fun addObserver(observer: () -> Unit) {
        observerList.add(observer)
    }

    @Synchronized
    override fun notifyObservers() {
        // Runs newest observer first; the same lambda added twice runs twice.
        for (i in observerList.size - 1 downTo 0) {
            observerList[i].invoke()
        }
    }
}
