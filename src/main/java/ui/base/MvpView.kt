package ui.base

/** The view a presenter reports to (what MvpFactory.createView gives). */
interface MvpView
