package app.contract

import android.content.Context
import app.session.PaymentSession
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType

/**
 * Two small helpers kept under one name: the upper bound that stands for a type parameter, and
 * the store of the string values a payment brings back.
 */
object ViewFinder {

    private const val PREFS = "payment_session"

    /** The bound that is a class, else the first of the parameter's upper bounds. */
    @JvmStatic
    fun upperBound(typeParameter: TypeParameterDescriptor): KotlinType {
        val bounds = typeParameter.upperBounds
        return bounds.firstOrNull {
            (it.constructor.declarationDescriptor as? ClassDescriptor)?.kind == ClassKind.CLASS
        } ?: bounds.first()
    }

    /** Keeps value under key in the payment preferences of the app. */
    @JvmStatic
    fun saveString(session: PaymentSession, context: Context, key: String, value: String?) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply()
    }
}
