package app.listener2

/**
 * Posted when a complaint changed (e.g. closed from its detail page), so the complaint list reloads.
 */
class ComplainRefreshEvent
