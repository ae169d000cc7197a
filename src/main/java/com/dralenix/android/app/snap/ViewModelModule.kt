/*
 * Declares the Koin view-model bindings, with each argument resolved by get() from the modules
 * started alongside this one. TransactionsViewModel gets a repository built around one resolved
 * dependency.
 */
package com.dralenix.android.app.snap

import com.dralenix.android.app.snap.ui.login.LoginViewModel
import com.dralenix.android.app.snap.ui.settings.SettingsViewModel
import com.dralenix.android.app.snap.ui.transactions.DefaultTransactionsRepository
import com.dralenix.android.app.snap.ui.transactions.TransactionsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val viewModelModule = module {
    viewModel { TransactionsViewModel(DefaultTransactionsRepository(get())) }
    viewModel { LoginViewModel(get(), get()) }
    viewModel { SettingsViewModel(get(), get(), get()) }
}
