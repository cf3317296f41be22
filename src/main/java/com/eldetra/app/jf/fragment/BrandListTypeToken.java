/*
 * Gson TypeToken that captures List<BrandModel> for deserializing JSON arrays.
 */
package com.eldetra.app.jf.fragment;

import com.eldetra.app.jf.model.BrandModel;

import java.util.List;

class BrandListTypeToken extends com.google.gson.reflect.TypeToken<List<BrandModel>> {

	public BrandListTypeToken() {
	}

}
