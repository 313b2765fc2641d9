/*
 * Supplies the view, presenter and model that the MVP base classes wire together.
 */
package ui.base

interface MvpFactory {
    fun createView(): MvpView?
    fun createPresenter(): BasePresenter<MvpModel?, MvpView?>?
    fun createModel(): MvpModel?
}
