package contract

/** The click handler a home list row holder is handed along with its fragment; rows call nothing on it. */
interface ItemClickListener
