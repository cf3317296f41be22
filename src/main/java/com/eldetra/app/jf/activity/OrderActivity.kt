package com.eldetra.app.jf.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.eldetra.app.jf.R
import com.eldetra.app.jf.fragment.accountdistribution.distribution.OrderDistributionTabFragment

/**
 * The distribution order list: the order tabs page, which brings its own title bar.
 */
class OrderActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.order_content, OrderDistributionTabFragment())
                .commitNow()
        }
    }
}
