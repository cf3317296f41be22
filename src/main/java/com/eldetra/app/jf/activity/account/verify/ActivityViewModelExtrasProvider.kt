package com.eldetra.app.jf.activity.account.verify

class ActivityViewModelExtrasProvider(private val fragment: VerifyFragmentTwo) :
    Function0<d0.b_2> {
    private val extrasProducer: Function0<d0.b_2?>? =
        null

    /**
     * Uses the activity's default creation extras when there is no producer or it returns null.
     */
    override fun invoke(): d0.b_2 {
        val factoryExtras = extrasProducer != null
        val extras = if (factoryExtras)
            extrasProducer!!.invoke()
        else
            null
        return extras
            ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
