// Stand-in for Firebase's component registrar, as app.utils.Helpers implements it.
package components

interface ComponentRegistrar {
    fun create(container: ComponentContainer): Any?
}
