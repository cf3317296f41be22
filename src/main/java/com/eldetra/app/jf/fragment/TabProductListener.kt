package com.eldetra.app.jf.fragment

/** Ties the drawer filter (ProductSizeFragment) back to the product tab that holds it. */
class TabProductListener(@JvmField val tabFragment: TabProductFragment)
