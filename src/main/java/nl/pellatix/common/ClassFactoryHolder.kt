package nl.pellatix.common

interface ClassFactoryHolder {

    fun <T> add(type: Class<T>, factory: ClassFactory<out T>)

    interface TestInterface

    /**
     * The companion delegates to a single ClassFactoryHolderImpl, so calls made through
     * ClassFactoryHolder share one registry.
     */
    companion object : ClassFactoryHolder by ClassFactoryHolderImpl()
}
