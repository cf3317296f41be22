/*
 * Lists countries grouped under headers, using a LoginViewModel held in the view-model store kept
 * under the "login" key. onCreate binds the views and sets up the edge bars. It fills the list
 * once if the view model already holds countries, then wires the search input, the index bar, the
 * back button and the error messages. showCountries flattens the grouped data into the
 * header-and-item list that both CountryAdapter and IndexBar read.
 */
package com.eldetra.app.jf.activity.login

import app.jf.listener.ActivityClickHandler
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.SharedHelpers
import androidx.lifecycle.EmptyExtrasProducer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.collection.UiCallback
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.login.widget.IndexBar
import com.eldetra.app.jf.bean.Country
import com.eldetra.app.jf.login.LoginViewModel
import com.eldetra.app.jf.tools.edge.EdgeBar
import com.eldetra.app.jf.tools.edge.EdgeBarConfig
import androidx.lifecycle.ViewModelLazy
import listener.AuctionMineType
import app.listener2.ObserverFunctionWrapper
import app.util.CacheHolder
import app.util.HostViewModelStore
import app.util.ViewModelFactory
import app.util.ViewModelStoreSupplier
import app.listener3.CountrySelectCallback
import app.listener3.InputWatcher

class JYCountrySelectActivity : AppCompatActivity(), AuctionMineType {
    lateinit var countryListView: RecyclerView
    lateinit var searchEditText: EditText
    lateinit var mBackIv: ImageView
    lateinit var searchLl: LinearLayout
    var indexBar: IndexBar? = null


    // Looks up or creates the view-model store kept under "login" and registers this activity with it
    val viewModelLazy = run {
        val stores = CacheHolder.cache
        val store: HostViewModelStore = if (stores.keys.contains("login")) {
            stores["login"]!! as HostViewModelStore
        } else {
            SharedHelpers.createStore("login", stores)
        }
        store.register(this)
        ViewModelLazy(LoginViewModel::class, ViewModelStoreSupplier(store), ViewModelFactory(), EmptyExtrasProducer.INSTANCE)
    }

    fun getViewModel(): LoginViewModel {
        // The first call resolves the lazy, which creates the view model through ViewModelFactory
        // in the shared store. The cast assumes that the result is a LoginViewModel.
        return viewModelLazy.value as LoginViewModel
    }

    @SuppressLint("NotifyDataSetChanged")
    fun showCountries(list: ArrayList<Country>) {
        countryListView.layoutManager = LinearLayoutManager(
            this, RecyclerView.VERTICAL, false
        )

        // Headers and items are interleaved in order. For example, groups "A" (items a1, a2) and
        // "B" (item b1) give ["A", a1, a2, "B", b1]. The String entries become header rows, and
        // IndexBar finds a letter by matching them.
        val sortList: MutableList<Any> = ArrayList()
        for (country in list) {
            sortList.add(country.header)
            val items = country.items
            sortList.addAll(items)
        }
        val adapter = CountryAdapter(R.layout.adapter_country_select_item_header, sortList)
        adapter.clickListener = CountrySelectCallback(this,0)
        countryListView.adapter = adapter

    }

    companion object{
        /**
         * showCountries runs in onCreate only when the list is larger than this, i.e. it holds at
         * least one group.
         */
        const val INITIAL_STATE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_countory_select_recyclerview)
        // The lateinit views must be bound here before EdgeBar setup and showCountries, which read
        // them.
        countryListView = findViewById<RecyclerView>(R.id.country_select_rv)!!
        searchEditText = findViewById<EditText>(R.id.country_select_tv_search)!!
        mBackIv = findViewById<ImageView>(R.id.country_select_iv_back)!!
        indexBar = findViewById(R.id.index_bar)
        searchLl = findViewById<LinearLayout>(R.id.country_select_title)!!
        val config = EdgeBarConfig(true, false, searchLl, false)
        EdgeBar.setupWithRoot(this, config, searchLl.parent as View, searchLl, countryListView)

        // Only a non-null, non-empty countryList is shown. Otherwise the RecyclerView gets no
        // adapter, and IndexBar's lookup returns early.
        if (getViewModel().countryList.value != null) {
            val list = getViewModel().countryList.value as ArrayList<Country>
            if (list.size > INITIAL_STATE) {
                showCountries(getViewModel().countryList.value as ArrayList<Country>)
            }
        }
        searchEditText.addTextChangedListener(InputWatcher(this, 0))

        // IndexBar casts this listener back to JYCountrySelectActivity to reach countryListView,
        // so it has to be this activity. No listener is set when the layout has no index_bar.
        indexBar?.setMOnIndexPressListener(this)

        mBackIv.setOnClickListener(ActivityClickHandler(this, 5))

        getViewModel().errorMessage.observe(this, ObserverFunctionWrapper(
            UiCallback(
                this, 2
            ), 1
        ))
    }
}
