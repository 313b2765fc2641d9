package ui.base

/** The data source a presenter loads from (what MvpFactory.createModel gives). */
interface MvpModel
