package home

/** What ControllerFactory is given; nothing else uses it. */
interface Controller
