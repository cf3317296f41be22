package viewtag

/**
 * The two view-tag ids a tagging run uses: the tag set to the run's time, and the tag cleared;
 * -1 means none.
 */
class ViewTagHolder(val tagIdToSet: Int, val tagIdToClear: Int)
