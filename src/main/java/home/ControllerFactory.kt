/*
 * Constructed from a ShadowLayoutBinding and a Controller, but keeps neither parameter as a
 * property.
 */
package home

import app.binding.ShadowLayoutBinding

class ControllerFactory(binding: ShadowLayoutBinding, controller: Controller)
