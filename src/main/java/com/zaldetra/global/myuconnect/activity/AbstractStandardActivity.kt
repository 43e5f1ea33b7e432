package com.zaldetra.global.myuconnect.activity

import android.os.Bundle
import androidx.navigation.NavGraph
import androidx.navigation.NavInflater
import androidx.navigation.fragment.NavHostFragment
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity
import com.zaldetra.global.myuconnect.databinding.ActivityAbstractStandardBinding

/**
 * A screen made of one navigation graph under a toolbar title: the subclass names the graph
 * ([onCreateNavGraph]) and the arguments of its start destination ([onCreateStartDestinationArgs]).
 */
abstract class AbstractStandardActivity : MyBaseActivity() {

    lateinit var binding: ActivityAbstractStandardBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAbstractStandardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val navController = binding.absNavHost.getFragment<NavHostFragment>().navController
        navController.setGraph(onCreateNavGraph(navController.navInflater), onCreateStartDestinationArgs())
    }

    abstract fun onCreateNavGraph(navInflater: NavInflater): NavGraph

    open fun onCreateStartDestinationArgs(): Bundle? = null
}
