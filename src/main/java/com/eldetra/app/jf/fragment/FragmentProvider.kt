/*
 * Returns one fixed ShoppingCartFragment whenever it is invoked as a Fragment supplier.
 */
package com.eldetra.app.jf.fragment

import androidx.fragment.app.Fragment

class FragmentProvider(val fragment: ShoppingCartFragment): () -> Fragment {

  override fun invoke(): Fragment {
    return fragment
  }
}
