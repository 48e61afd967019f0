package com.obraren.tool.base.viewmodel

import androidx.lifecycle.ViewModel

/** Base of the screens' view models. */
abstract class AbstractViewModel : ViewModel()
