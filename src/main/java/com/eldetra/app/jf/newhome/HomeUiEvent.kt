package com.eldetra.app.jf.newhome

/**
 * A one-time UI event of the home screen (NewHomeViewModel.events); the app emits none yet.
 */
sealed interface HomeUiEvent
