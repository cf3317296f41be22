package com.eldetra.app.jf.fragment;

import com.eldetra.app.jf.model.BrandModel;

import java.util.List;

/**
 * Subclass that binds the superclass's type argument to List<BrandModel>.
 */
class BrandListTypeToken extends U5.a_2<List<BrandModel>> {

	public BrandListTypeToken() {
	}

}
